package com.gartetor.huaian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens as the app joins them: the main screen with the real LoginService bound. */
public class TestSupport {

	public static ShuoZhouMainActivity startMain(Intent intent) {
		android.app.Application app = RuntimeEnvironment.getApplication();
		LoginService service = Robolectric.setupService(LoginService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoginService.class),
				service.onBind(null));
		ShuoZhouMainActivity main = Robolectric.buildActivity(ShuoZhouMainActivity.class,
				intent == null ? new Intent(app, ShuoZhouMainActivity.class) : intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Builds the screen that the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
