/*
 * Robolectric tests that open home grid cells and check each screen's title, loaded page, tabs and
 * swipes, and shake loading, plus back stepping through page history before closing.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gartetor.WebInterfaces;
import com.gartetor.huaian.ui.ScrollPagerActivity;
import com.gartetor.huaian.widget.SelectBar2Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {

	/**
	 * Starts the main screen without an intent, clicks the cell at position (passing position as
	 * the id too) and returns TestSupport.next for the main screen.
	 */
	private <T extends Activity> T open(int position) throws Exception {
		GridView grid = (GridView) TestSupport.startMain(null).findViewById(R.id.gvContent);
		grid.performItemClick(grid.getChildAt(position), position, position);
		return TestSupport.next((Activity) grid.getContext());
	}

	/** The page in root, after following one link. */
	private WebView followLink(View root) {
		WebView web = (WebView) root.findViewById(R.id.webView);
		// Two history entries let the WebView go back once; the shadow's last loaded URL still
		// names the first page, as the tests check.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory("http://link.example/");
		return web;
	}

	/** Back goes back in the page history first, then closes. */
	private void assertBackGoesThroughHistory(Activity activity, View back) {
		// The first back only leaves the followed link, so the activity stays; the next back has
		// no history left and finishes it.
		back.performClick();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webItemOpensItsPageWithTitle() throws Exception {
		Activity viewer = open(0);
		assertEquals(viewer.getString(R.string.huaitu_service), ((TextView) viewer.findViewById(R.id.tvTitle)).getText());
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.titleBar).getVisibility());
		WebView web = followLink(viewer.getWindow().getDecorView());
		assertEquals("https://course.example/mobile/mooc/tocourse/200480307", shadowOf(web).getLastLoadedUrl());
		assertBackGoesThroughHistory(viewer, viewer.findViewById(R.id.btnBack));
	}

	@Test
	public void tabbedPagesFollowTabsAndSwipes() throws Exception {
		ScrollPagerActivity pager = open(4);
		SelectBar2Menu topMenu = (SelectBar2Menu) pager.findViewById(R.id.topMenu);
		ViewGroup tabs = topMenu.getContainer();
		assertEquals("动态资讯", ((TextView) pager.findViewById(R.id.tvTitle)).getText());
		assertEquals("业界动态", ((TextView) tabs.getChildAt(1)).getText());
		int red = pager.getResources().getColor(R.color.rb_red);
		assertEquals(red, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

		// Tab 2 moves the pager to page 2 and takes the red colour from tab 0.
		tabs.getChildAt(2).performClick();
		ViewPager vp = (ViewPager) pager.findViewById(R.id.vpContent);
		assertEquals(2, vp.getCurrentItem());
		assertEquals(red, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
		assertFalse(red == ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
		// Half way from page 0 to page 1 the indicator moves half a tab: with three tabs across
		// the width that is widthPixels / 6, within 1 px.
		pager.onPageScrolled(0, 0.5f, 0);
		float halfTab = pager.getResources().getDisplayMetrics().widthPixels / 6f;
		assertEquals(halfTab, topMenu.getChildAt(1).getTranslationX(), 1f);

		followLink(vp.getChildAt(0));
		assertBackGoesThroughHistory(pager, pager.findViewById(R.id.btnBack));
	}

	@Test
	public void digitalReadingShowsSubscriptionAndScannerCloses() throws Exception {
		Activity sub = open(2);
		assertEquals(View.GONE, sub.findViewById(R.id.ibtnSetting).getVisibility());
		WebView web = followLink(sub.getWindow().getDecorView());
		assertEquals(WebInterfaces.SUBSCRIPTION, shadowOf(web).getLastLoadedUrl());
		// With a followed link, back returns to the subscription page and keeps the activity.
		sub.onBackPressed();
		assertFalse(sub.isFinishing());
		// Opening the scanner from this screen finishes it.
		sub.findViewById(R.id.ibtnScanner).performClick();
		assertTrue(sub.isFinishing());
	}

	@Test
	public void shakeLoadsBooksOncePerShakeAndFlingGoesBack() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the shake screen starts, so the screen finds it.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Activity shake = open(6);
		ViewFlipper flipper = (ViewFlipper) shake.findViewById(R.id.vfContainer);
		// The assert inside the loop shows that a reading with x 18 leaves the first child shown;
		// x 25 counts as a shake and shows the second.
		for (float x : new float[] { 18, 25 }) {
			assertEquals(0, flipper.getDisplayedChild());
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setValues(new float[] { x, 9.8f, 0 }).build());
			TestSupport.idle();
		}
		assertEquals(1, flipper.getDisplayedChild());
		// The shake vibrates for 300 ms and unregisters the listener until two seconds pass, so
		// one shake loads once.
		assertEquals(300, shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(shadowOf(sensors).getListeners().isEmpty());

		WebView web = followLink(shake.getWindow().getDecorView());
		assertEquals(WebInterfaces.SHAKE, shadowOf(web).getLastLoadedUrl());
		long t = android.os.SystemClock.uptimeMillis();
		// A 190 px move to the right in 20 ms with no vertical movement gives a positive velocityX
		// and zero velocityY, which MyGestureListener takes as back.
		shake.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		shake.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
		shake.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 200, 0));
		// The fling already took the history step, so the decor click must not close the activity,
		// and the back press after it does.
		assertBackGoesThroughHistory(shake, shake.getWindow().getDecorView());
	}
}
