/*
 * Builds the resource search address from the channel and keyword extras and shows it in a
 * WebAppViewerFragment filling the screen. On every finish it returns RESULT_OK with the keyword
 * it was given.
 */
package com.gartetor.scholarship.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gartetor.WebInterfaces;
import com.gartetor.document.WebViewerParams;
import com.gartetor.ui.WebAppViewerFragment;

/**
 * The resources of a channel found for a keyword; returns the keyword when it closes.
 */
public class ResourceChannelActivity extends FragmentActivity {
	private String searchKeyWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchKeyWord = getIntent().getStringExtra("searchKeyWord");
		WebViewerParams params = new WebViewerParams();
		// A missing channel means the book channel (0). A null keyword becomes empty, and the
		// keyword is percent-encoded, so "a b" is sent as a%20b.
		params.setUrl(String.format(WebInterfaces.RESOURCE_SEARCH, getIntent().getIntExtra("channel",
				SearchChannelActivity.CHANNEL_BOOK), Uri.encode(searchKeyWord == null ? "" : searchKeyWord)));
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, WebAppViewerFragment.newInstance(params)).commit();
	}

	@Override
	public void finish() {
		// Set in finish, so a back press also returns the keyword.
		setResult(RESULT_OK, new Intent().putExtra("searchKeyWord", searchKeyWord));
		super.finish();
	}
}
