/*
 * Robolectric tests of the login screen: field checks, online or offline saving by network state,
 * and back behaviour depending on whether the splash opened it. They also check how the home sends
 * logged-out actions through login and resumes them.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.gartetor.huaian.ui.ShuoZhouLoginActivity;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.CaptureISBNLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * setup runs the activity through create, start and resume, so its views are ready for
	 * TestSupport.fillLogin.
	 */
	private ShuoZhouLoginActivity login(boolean fromLogo) {
		Intent intent = new Intent(app, ShuoZhouLoginActivity.class);
		intent.putExtra(ShuoZhouLoginActivity.KEY_IS_FROM_LOGO, fromLogo);
		return Robolectric.buildActivity(ShuoZhouLoginActivity.class, intent).setup().get();
	}

	@Test
	public void formNeedsBothFieldsAndSavesAnOnlineOrOfflineLogin() {
		ShuoZhouLoginActivity login = login(false);
		// When opened from anywhere but the splash, the screen hides its back button.
		assertEquals(View.GONE, login.findViewById(R.id.btnBack).getVisibility());
		// An empty password keeps the screen open and shows the empty-input toast.
		TestSupport.fillLogin(login, "reader", "");
		assertEquals(app.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		TestSupport.fillLogin(login, "reader", "secret");
		// A filled form finishes with RESULT_OK and saves the user in online mode.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
		assertEquals("reader", SaveLoginInfo.getUserName(app));
		assertEquals(SaveLoginInfo.LOGIN_ONLINE, SaveLoginInfo.getMode(app));

		// With no active network, the next login is still accepted but saved in offline mode.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TestSupport.fillLogin(login(false), "guest", "pw");
		assertEquals("guest", SaveLoginInfo.getUserName(app));
		assertEquals(SaveLoginInfo.LOGIN_OFFLINE, SaveLoginInfo.getMode(app));
		login = login(false);
		// When not opened from the splash, back closes at once without asking.
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}

	@Test
	public void fromSplashBackAsksBeforeExitingAndLoginOpensMainScreen() throws Exception {
		ShuoZhouLoginActivity login = login(true);
		// The negative button only dismisses the dialog, as the finishing check at the start of
		// the next pass shows; the positive one exits.
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			assertFalse(login.isFinishing());
			login.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(button).performClick();
			TestSupport.idle();
			assertFalse(dialog.isShowing());
		}
		assertTrue(login.isFinishing());

		login = login(true);
		TestSupport.fillLogin(login, "reader", "secret");
		assertTrue(login.isFinishing());
		// From the splash, logging in finishes this screen and opens the main screen.
		assertTrue(TestSupport.next(login) instanceof ShuoZhouMainActivity);
	}

	@Test
	public void homeOpensLoginFirstAndStartsThePendingScreenAfterIt() throws Exception {
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		main.findViewById(R.id.ivSearch).performClick();
		ShadowActivity shadow = shadowOf(main);
		// Searching while logged out starts exactly one activity, the login screen.
		assertEquals(ShuoZhouLoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertNull(shadow.getNextStartedActivity());

		TestSupport.scan(main, "ISBN 978-7-02-000220-7");
		ShuoZhouLoginActivity login = TestSupport.next(main);
		TestSupport.fillLogin(login, "reader", "secret");
		// Handing the login result back makes the home start the scan it held, which is the ISBN
		// loading screen.
		shadow.receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
		assertEquals(CaptureISBNLoading.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineLoginIsSignedInAgainWhenTheHomeConnects() {
		SaveLoginInfo.save(app, "reader", "secret", SaveLoginInfo.LOGIN_OFFLINE);
		TestSupport.startMain(null);
		// Starting the home with a network signs a saved offline login in again and switches it to
		// online mode.
		assertEquals(SaveLoginInfo.LOGIN_ONLINE, SaveLoginInfo.getMode(app));
	}
}
