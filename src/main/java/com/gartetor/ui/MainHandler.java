/*
 * Reads the host activity's intent: shared text for ACTION_SEND, otherwise the data URI. It opens
 * the link in WebAppWebViewer with the title bar on, under request code 990, which
 * onActivityResult recognises.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a link shared with the main screen in the web viewer.
 */
public class MainHandler {
	private static final int REQUEST_SHARE = 990;
	private Activity activity;

	public MainHandler(Activity activity) {
		this.activity = activity;
	}

	public void getIntentData() {
		Intent data = activity.getIntent();
		String url = Intent.ACTION_SEND.equals(data.getAction()) ? data
				.getStringExtra(Intent.EXTRA_TEXT) : data.getDataString();
		if (url != null) {
			Intent intent = new Intent(activity, WebAppWebViewer.class);
			intent.putExtra("url", url);
			intent.putExtra("useClientTool", 1);
			activity.startActivityForResult(intent, REQUEST_SHARE);
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		// True tells the caller the result came from the shared-link viewer.
		return requestCode == REQUEST_SHARE;
	}
}
