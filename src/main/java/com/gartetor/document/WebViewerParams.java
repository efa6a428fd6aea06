/*
 * Carries a web viewer's URL, title and title-bar flag. Being Serializable, an instance can travel
 * in an intent or bundle.
 */
package com.gartetor.document;

import java.io.Serializable;

/**
 * What a web viewer opens; useClientTool 1 shows its title bar.
 */
public class WebViewerParams implements Serializable {
	private String url;
	private String title;
	/**
	 * Starts at 0, so the title bar stays off unless this is set to 1.
	 */
	private int useClientTool = 0;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getUseClientTool() {
		return useClientTool;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}
}
