/*
 * Robolectric tests of the home search bar: choosing a slot sets the hint, the colours and the
 * scroll. A search goes through the channel screen to the resource page and brings the keyword
 * back.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.scholarship.ui.SearchChannelActivity;
import com.gartetor.school.SaveLoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Checks that only the given slot is checked and red, every other slot is gray, and the search
	 * hint is the given string.
	 */
	private void assertChecked(ShuoZhouMainActivity main, int slot, int hint) {
		ViewGroup slots = (ViewGroup) main.findViewById(R.id.selectBarInflate);
		// Each slot holds a radio button first and its label second.
		for (int i = 0; i < slots.getChildCount(); i++) {
			ViewGroup s = (ViewGroup) slots.getChildAt(i);
			assertEquals(i == slot, ((RadioButton) s.getChildAt(0)).isChecked());
			assertEquals(main.getResources().getColor(i == slot ? R.color.rb_red : R.color.rb_gray),
					((TextView) s.getChildAt(1)).getCurrentTextColor());
		}
		assertEquals(main.getString(hint), ((EditText) main.findViewById(R.id.etSearch)).getHint());
	}

	private int scrollAfterIdle(ShuoZhouMainActivity main) {
		// Idling for a second runs what the main looper has queued before the scroll is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View selectBar = main.findViewById(R.id.selectBar);
		selectBar.computeScroll(); // what the next frame does with the scroll animation
		return selectBar.getScrollX();
	}

	@Test
	public void checkingASlotSetsHintColoursAndScrollsAcrossTheBar() {
		// as on a touch screen, where checking does not move the focus
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		assertChecked(main, 0, R.string.please_input_book_keyword);
		main.findViewById(R.id.slot4).performClick();
		assertChecked(main, 4, R.string.please_input_chapter_keyword);
		// Slot 4 sets the chapter hint and scrolls the bar to 160 px.
		assertEquals(160, scrollAfterIdle(main));
		main.findViewById(R.id.selectBar).scrollTo(80, 0); // dragged part way back
		((RadioButton) ((ViewGroup) main.findViewById(R.id.slot2)).getChildAt(0)).setChecked(true);
		assertChecked(main, 2, R.string.please_input_newspaper_keyword);
		assertEquals(0, scrollAfterIdle(main));
	}

	@Test
	public void searchRoundTripPutsTheKeywordBackIntoTheHome() throws Exception {
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		SaveLoginInfo.save(main, "reader", "secret", SaveLoginInfo.LOGIN_ONLINE);
		// Slot 1 is the journal channel, as the channel extra below shows.
		main.findViewById(R.id.slot1).performClick();
		EditText etSearch = (EditText) main.findViewById(R.id.etSearch);
		etSearch.setText("红楼梦");
		main.findViewById(R.id.ivSearch).performClick();
		ShadowActivity shadow = shadowOf(main);
		SearchChannelActivity search = TestSupport.next(main);
		// peek leaves the resource screen's intent queued for the later TestSupport.next call.
		assertEquals(ResourceChannelActivity.class.getName(), shadow.peekNextStartedActivity().getComponent().getClassName());
		assertEquals(SearchChannelActivity.CHANNEL_JOURNAL, search.getIntent().getIntExtra("channel", -1));
		EditText etKeyword = (EditText) search.findViewById(R.id.etKeyword);
		assertEquals("红楼梦", etKeyword.getText().toString());
		// A blank keyword counts as empty: the journal hint is toasted and the screen stays open.
		etKeyword.setText(" ");
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(main.getString(R.string.please_input_journal_keyword), ShadowToast.getTextOfLatestToast());
		assertFalse(search.isFinishing());
		etKeyword.setText("三国 演义");
		search.findViewById(R.id.btnSearch).performClick();
		// Passing the search screen's result back makes the home open the resource page.
		shadow.receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

		ResourceChannelActivity resource = TestSupport.next(main);
		// The keyword is UTF-8 percent-encoded, with the space as %20, after channel=2.
		assertEquals("http://qw.library.example/search?channel=2&sw=%E4%B8%89%E5%9B%BD%20%E6%BC%94%E4%B9%89",
				shadowOf((android.webkit.WebView) resource.findViewById(R.id.webView)).getLastLoadedUrl());
		resource.finish();
		// The resource screen's result writes the last keyword back into the home's search field.
		shadow.receiveResult(resource.getIntent(), shadowOf(resource).getResultCode(), shadowOf(resource).getResultIntent());
		assertEquals("三国 演义", etSearch.getText().toString());
		// The delete icon clears the field.
		main.findViewById(R.id.ivDelete).performClick();
		assertEquals("", etSearch.getText().toString());
	}
}
