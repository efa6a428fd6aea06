/*
 * Robolectric tests of scan handling: the link and ISBN patterns, what each kind of scanned text
 * opens, and the download confirmation screen that records a confirm status.
 */
package com.gartetor.huaian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.download.DownloadManager;
import com.chaoxing.download.DownloadTask;
import com.gartetor.huaian.ui.ShuoZhouMainActivity;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.upload.book.AlertDialogActivity;
import com.gartetor.util.RegexUtils;
import com.google.zxing.client.android.CaptureActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Test
	public void regexFindsLinksAndIsbns() {
		// checkUrl must match the whole text, so a link after other words fails, and only http and
		// https count.
		assertTrue(RegexUtils.checkUrl("https://m.example/book?id=1"));
		assertFalse(RegexUtils.checkUrl("ftp://m.example/book"));
		assertFalse(RegexUtils.checkUrl("see http://m.example"));
		assertEquals("9787020002207", RegexUtils.getISBN("ISBN 978-7-02-000220-7"));
		// Hyphens are removed before matching, and a trailing x is upper-cased.
		assertEquals("711112345X", RegexUtils.getISBN("isbn:7-111-12345-x"));
		// Fourteen digits hold no ISBN, since a match may not touch another digit on either side.
		assertNull(RegexUtils.getISBN("12345678901234"));
		assertNull(RegexUtils.getISBN("书名"));
	}

	@Test
	public void scanResultsOpenTheBookshelfBrowserOpacOrToast() throws Exception {
		// The splash seeds the school record whose OPAC address the ISBN case expects; the screen
		// it started is taken off its queue.
		shadowOf(TestSupport.startLogo()).getNextStartedActivity();
		ShuoZhouMainActivity main = TestSupport.startMain(null);
		SaveLoginInfo.save(main, "reader", "secret", SaveLoginInfo.LOGIN_ONLINE);

		ShadowActivity shadow = TestSupport.scan(main, "BORROWMACHINE:三体");
		CaptureISBNLoading loading = TestSupport.next(main);
		// Borrow-machine text goes through the ISBN loading screen, which returns result code 1
		// and passes the whole text on as the id extra.
		assertEquals(1, shadowOf(loading).getResultCode());
		assertEquals("BORROWMACHINE:三体", shadowOf(loading).getNextStartedActivity().getStringExtra("id"));
		// Result 1 shows the added-to-bookshelf dialog; cancel opens the bookshelf listing the
		// title after the prefix, and OK opens the scanner again.
		shadow.receiveResult(loading.getIntent(), 1, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.already_add_to_bookshelf),
				((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
		dialog.findViewById(R.id.btnCancel).performClick();
		BookShelf shelf = TestSupport.next(main);
		ListView books = (ListView) ((ViewGroup) shelf.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("三体", books.getAdapter().getItem(0));
		shadow.receiveResult(loading.getIntent(), 1, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertTrue(TestSupport.next(main) instanceof CaptureActivity2);

		TestSupport.scan(main, "http://m.example/book/1");
		// A link opens the browser through an ACTION_VIEW intent that carries it as data.
		Intent browser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://m.example/book/1", browser.getDataString());

		TestSupport.scan(main, "ISBN 978-7-02-000220-7");
		// An ISBN opens two screens in turn; the second gets the seeded OPAC address with the
		// digits as its isbn parameter.
		Activity opac = TestSupport.next(TestSupport.next(main));
		assertEquals("http://203.0.113.36:8099/sms/opac/search/showiphoneSearch.action?isbn=9787020002207",
				opac.getIntent().getStringExtra("url"));

		TestSupport.scan(main, "hello");
		// Unrecognised text starts nothing and shows a toast instead.
		assertNull(shadow.getNextStartedActivity());
		assertEquals(main.getString(R.string.scan_result_cannot_process), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmationSetsTheTaskStatusAndAlwaysCloses() throws Exception {
		// The bookshelf activity is only built, not set up, and serves as the context for starting
		// the confirmations.
		Activity loading = Robolectric.buildActivity(BookShelf.class).get();
		String[] ids = { "yes", "no", "back" };
		for (int i = 0; i < ids.length; i++) {
			DownloadManager.addTask(loading, new DownloadTask(ids[i], ids[i]));
			AlertDialogActivity dialog = TestSupport.next(loading);
			// OK records status 1; cancel and back both record 2 and close the screen.
			if (i == 2) {
				dialog.onBackPressed();
			} else {
				dialog.findViewById(i == 0 ? R.id.btnOk : R.id.btnCancel).performClick();
			}
			assertTrue(dialog.isFinishing());
			assertEquals(i == 0 ? 1 : 2, DownloadManager.getDownloadTask(ids[i]).getConfirmStatus());
		}
		// An id with no task behind it still closes on OK.
		AlertDialogActivity gone = Robolectric.buildActivity(AlertDialogActivity.class,
				new Intent(loading, AlertDialogActivity.class).putExtra("id", "gone")).setup().get();
		gone.findViewById(R.id.btnOk).performClick();
		assertTrue(gone.isFinishing());
	}
}
