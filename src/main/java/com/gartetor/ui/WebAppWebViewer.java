/*
 * Builds WebViewerParams from the launch intent and shows them in a WebAppViewerFragment that
 * fills the content area. On back it steps through the page history and closes only once none is
 * left.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gartetor.document.WebViewerParams;

/**
 * Opens the page of the extras "url", "title" and "useClientTool".
 */
public class WebAppWebViewer extends FragmentActivity {
	private WebAppViewerFragment mWebViewerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebViewerParams params = new WebViewerParams();
		params.setUrl(getIntent().getStringExtra("url"));
		params.setTitle(getIntent().getStringExtra("title"));
		// A missing extra gives 0, so the fragment skips its title bar setup.
		params.setUseClientTool(getIntent().getIntExtra("useClientTool", 0));
		mWebViewerFragment = WebAppViewerFragment.newInstance(params);
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, mWebViewerFragment).commit();
	}

	@Override
	public void onBackPressed() {
		if (mWebViewerFragment.canGoBack()) {
			mWebViewerFragment.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
