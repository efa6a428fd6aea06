package com.gartetor.message.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.superlib.R;

/**
 * Posts each push message as a notification; its id is the one the main screen cancels on exit.
 */
public class PushMessageListener {

	public void onMessage(Context context, String message) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String name = context.getString(R.string.this_app_name);
		// Creating a channel that already exists only updates its name, so this can run for every
		// message.
		manager.createNotificationChannel(new NotificationChannel("push", name,
				NotificationManager.IMPORTANCE_DEFAULT));
		// The icon's resource id is also the notification id, so each message replaces the one
		// before.
		manager.notify(R.drawable.video_view_play, new Notification.Builder(context, "push")
				.setSmallIcon(R.drawable.video_view_play).setContentTitle(name)
				.setContentText(message).build());
	}
}
