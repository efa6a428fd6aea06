/*
 * Shows one page in a JavaScript-enabled WebView, set up from a WebViewerParams carried in the
 * arguments bundle. newInstance stores the params, and onCreateView reads them back to show the
 * optional title bar and load the URL. The host asks canGoBack before calling onBackPressed.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.gartetor.document.WebViewerParams;
import com.superlib.R;

/**
 * A web page, with a title bar when useClientTool is 1.
 */
public class WebAppViewerFragment extends Fragment {
	private WebView mWebView;

	public static WebAppViewerFragment newInstance(WebViewerParams params) {
		WebAppViewerFragment fragment = new WebAppViewerFragment();
		Bundle args = new Bundle();
		// The key must match the one read in onCreateView.
		args.putSerializable("params", params);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_web_viewer, container, false);
		WebViewerParams params = (WebViewerParams) getArguments().getSerializable("params");
		// Any other value, such as the 0 that WebAppWebViewer uses when the extra is missing,
		// leaves the title bar as the layout has it.
		if (params.getUseClientTool() == 1) {
			view.findViewById(R.id.titleBar).setVisibility(View.VISIBLE);
			view.findViewById(R.id.btnDone).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.tvTitle)).setText(params.getTitle());
			view.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().onBackPressed();
				}
			});
		}
		mWebView = (WebView) view.findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Without a WebViewClient, followed links would be handed to another app instead of
		// loading here.
		mWebView.setWebViewClient(new WebViewClient());
		openUrl(params);
		return view;
	}

	public void openUrl(WebViewerParams params) {
		mWebView.loadUrl(params.getUrl());
	}

	public boolean canGoBack() {
		return mWebView != null && mWebView.canGoBack();
	}

	public void onBackPressed() {
		// There is no null check here, so call this only after canGoBack has returned true.
		mWebView.goBack();
	}
}
