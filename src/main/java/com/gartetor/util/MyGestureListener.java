/*
 * Calls the given activity's back handling on a fling whose rightward speed beats its vertical
 * speed.
 */
package com.gartetor.util;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling mostly to the right does what back does.
 */
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
	private Activity activity;

	public MyGestureListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Leftward flings have a negative velocityX and never pass; 500 to the right with 400 up
		// does pass.
		if (velocityX > Math.abs(velocityY)) {
			activity.onBackPressed();
			return true;
		}
		return false;
	}
}
