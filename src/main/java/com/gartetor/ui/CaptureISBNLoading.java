package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chaoxing.download.DownloadManager;
import com.chaoxing.download.DownloadTask;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.util.RegexUtils;
import com.superlib.R;

/**
 * Handles a scanned code ("CaptureIsbn"): a book at a lending machine is added to the bookshelf
 * and the result code is 1; an ISBN opens the school's OPAC search for it.
 */
public class CaptureISBNLoading extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra makes code null, and the next line then throws.
		String code = getIntent().getStringExtra("CaptureIsbn");
		if (code.contains("BORROWMACHINE:") || code.contains("GEDE:")) {
			// The whole code is the task id, and the text after the last colon is the title. For
			// example, "GEDE:123" gives the title "123".
			DownloadManager.addTask(this, new DownloadTask(code, code.substring(code.lastIndexOf(':') + 1)));
			// Result 1 tells the caller that a bookshelf task was added.
			setResult(1);
		} else {
			// school_id must name a school that is already stored; otherwise school is null.
			SchoolInfo school = SqliteSchoolsDao.getInstance(this).get(
					Integer.parseInt(getString(R.string.school_id)));
			Intent intent = new Intent(this, WebAppWebViewer.class);
			intent.putExtra("url", school.opacUrl + "?isbn=" + RegexUtils.getISBN(code));
			intent.putExtra("useClientTool", 1);
			startActivity(intent);
		}
		// Finishes on both paths, since this screen only passes the code on.
		finish();
	}
}
