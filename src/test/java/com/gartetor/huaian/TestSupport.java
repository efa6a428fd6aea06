package com.gartetor.huaian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gartetor.huaian.ui.ShuoZhouLogo;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.LoginService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts screens as the app joins them: the main screen with the real LoginService bound. */
public class TestSupport {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShuoZhouMainActivity startMain(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		// Binding LoginService from the main screen then hands over the binder of a real, created
		// service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoginService.class),
				Robolectric.setupService(LoginService.class).onBind(null));
		ShuoZhouMainActivity main = Robolectric.buildActivity(ShuoZhouMainActivity.class,
				intent == null ? new Intent(app, ShuoZhouMainActivity.class) : intent).setup().get();
		// Runs posted work, such as the service connection, before the test reads the screen.
		idle();
		return main;
	}

	/** Runs the splash until it has opened the next screen. */
	static ShuoZhouLogo startLogo() throws InterruptedException {
		ShuoZhouLogo logo = Robolectric.buildActivity(ShuoZhouLogo.class).setup().get();
		// Waits at most 500 × 10 ms = 5 s. If nothing starts by then, it returns anyway.
		for (int i = 0; i < 500 && shadowOf(logo).peekNextStartedActivity() == null; i++) {
			Thread.sleep(10);
		}
		idle();
		return logo;
	}

	static void fillLogin(Activity login, String name, String password) {
		((EditText) login.findViewById(R.id.etUserName)).setText(name);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
	}

	/** Scans the code from the home: the scanner's result goes back to the home. */
	static ShadowActivity scan(Activity main, String code) {
		main.findViewById(R.id.ivScan).performClick();
		ShadowActivity shadow = shadowOf(main);
		// Takes the scanner's intent off the started list and answers it as the scanner would.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("CaptureIsbn", code));
		return shadow;
	}

	/** Builds the screen that the activity started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// Consumes the intent, so each start is built once. If nothing was started, this throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().get();
	}
}
