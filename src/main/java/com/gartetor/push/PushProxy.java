package com.gartetor.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gartetor.message.push.PushMessageListener;

/**
 * No push service can be had here: messages arrive as a broadcast of the app's own push action
 * (package name + ACTION_SUFFIX) with the text in EXTRA_MESSAGE.
 */
public class PushProxy {
	public static final String ACTION_SUFFIX = ".PUSH_MESSAGE";
	public static final String EXTRA_MESSAGE = "message";
	/**
	 * Created when the class loads; getInstance always returns this one.
	 */
	private static PushProxy instance = new PushProxy();

	public static PushProxy getInstance() {
		return instance;
	}

	public void initPushService(Context context, final PushMessageListener listener) {
		// Each call registers one more receiver. With two registered, each message is posted
		// twice.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A broadcast without the extra passes a null message on.
				listener.onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
			}
		}, new IntentFilter(context.getPackageName() + ACTION_SUFFIX), Context.RECEIVER_EXPORTED);
	}
}
