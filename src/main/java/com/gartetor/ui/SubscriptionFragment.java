package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.gartetor.WebInterfaces;
import com.google.zxing.client.android.CaptureActivity2;
import com.superlib.R;

/**
 * Digital reading: the subscription page under a bar with the setting and scanner buttons.
 */
public class SubscriptionFragment extends Fragment implements View.OnClickListener {
	protected ImageButton ibtnSetting;
	private WebView mWebView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_subscription, container, false);
		ibtnSetting = (ImageButton) view.findViewById(R.id.ibtnSetting);
		// Only the scanner button is wired to onClick; ibtnSetting gets no listener here.
		view.findViewById(R.id.ibtnScanner).setOnClickListener(this);
		mWebView = (WebView) view.findViewById(R.id.webView);
		// A plain WebViewClient makes links load inside this view instead of handing them to a
		// browser.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(WebInterfaces.SUBSCRIPTION);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ibtnScanner) {
			startActivity(new Intent(getActivity(), CaptureActivity2.class));
		}
	}

	/**
	 * Goes back in the page history; false when there is nothing to go back to.
	 */
	public boolean onBackPressed() {
		// Call this only after onCreateView has set mWebView.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return false;
	}
}
