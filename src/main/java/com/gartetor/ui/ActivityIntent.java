package com.gartetor.ui;

import android.content.Intent;

/**
 * An intent to start, with its enter and exit animations.
 */
public class ActivityIntent {
	private Intent intent;
	private int enterAnim;
	private int exitAnim;

	/**
	 * The animations are only kept here; starting the intent and running them is up to the caller.
	 */
	public ActivityIntent(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
