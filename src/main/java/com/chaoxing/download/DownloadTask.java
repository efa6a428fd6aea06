package com.chaoxing.download;

/**
 * A book to download; the user confirms it (status 1) or declines it (status 2).
 */
public class DownloadTask {
	private String id;
	private String title;
	/**
	 * Stays 0 until the user answers; BookShelf hides only status 2.
	 */
	private int confirmStatus;

	public DownloadTask(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getConfirmStatus() {
		return confirmStatus;
	}

	public void setConfirmStatus(int confirmStatus) {
		this.confirmStatus = confirmStatus;
	}
}
