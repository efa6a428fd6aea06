/*
 * Robolectric tests of the main screen's person menu, the double-back exit, push notifications and
 * shared links.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void personCentreTogglesMenuWhichLogsInAndShowsTheName() throws Exception {
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		ViewGroup flMenu = (ViewGroup) main.findViewById(R.id.flMenu);
		// The menu's first entry, which shows either the login label or the logged-in name.
		TextView menu = (TextView) ((ViewGroup) flMenu.getChildAt(0)).getChildAt(0);
		View personCenter = main.findViewById(R.id.ivPersonCenter);
		personCenter.performClick();
		assertTrue(main.getSlidingMenu().isMenuShowing());
		assertEquals(main.getString(R.string.login), menu.getText());

		menu.performClick();
		// After logging in the menu is still open, so the next tap closes it and the one after
		// reopens it showing the user name.
		TestSupport.fillLogin(TestSupport.next(main), "reader", "secret");
		personCenter.performClick();
		assertFalse(main.getSlidingMenu().isMenuShowing());
		personCenter.performClick();
		assertEquals("reader", menu.getText());
	}

	@Test
	public void backTwiceWithinTwoSecondsExitsTheApp() throws Exception {
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		Activity shelf = Robolectric.buildActivity(BookShelf.class).setup().get();
		main.onBackPressed();
		assertEquals(main.getString(R.string.hint_app_exit), ShadowToast.getTextOfLatestToast());
		// Waiting 2.3 s lets the first press's two-second window expire, so the next press only
		// shows the hint again.
		Thread.sleep(2300);
		TestSupport.idle();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		// A second press within two seconds finishes both this screen and the separately built
		// bookshelf.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(shelf.isFinishing());
	}

	@Test
	public void pushMessageIsNotifiedAndExitClearsIt() {
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		// The push broadcast's action is the package name plus ".PUSH_MESSAGE"; its message
		// becomes the notification text, posted under the id R.drawable.video_view_play.
		main.sendBroadcast(new Intent(main.getPackageName() + ".PUSH_MESSAGE").putExtra("message", "新书到馆"));
		TestSupport.idle();
		NotificationManager manager = (NotificationManager) main.getSystemService(Activity.NOTIFICATION_SERVICE);
		assertEquals("新书到馆", shadowOf(manager).getNotification(R.drawable.video_view_play).extras
				.getCharSequence(Notification.EXTRA_TEXT));
		// Exiting with two quick back presses cancels that notification.
		main.onBackPressed();
		main.onBackPressed();
		assertNull(shadowOf(manager).getNotification(R.drawable.video_view_play));
	}

	@Test
	public void sharedLinkOpensInWebViewer() throws Exception {
		// A link shared with ACTION_SEND is passed on as the url extra of the next started screen.
		ShuoZhouMainActivity main = TestSupport.startMain(new Intent(Intent.ACTION_SEND)
				.putExtra(Intent.EXTRA_TEXT, "http://news.example/a").setClassName("com.gartetor.huaian",
						ShuoZhouMainActivity.class.getName()));
		assertEquals("http://news.example/a", TestSupport.next(main).getIntent().getStringExtra("url"));
	}
}
