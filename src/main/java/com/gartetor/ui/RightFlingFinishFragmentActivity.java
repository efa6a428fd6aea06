/*
 * Base activity whose touches all pass first through a gesture detector with MyGestureListener, so
 * a rightward fling triggers the activity's back handling.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.gartetor.util.MyGestureListener;

/**
 * A fling to the right does what back does.
 */
public class RightFlingFinishFragmentActivity extends FragmentActivity {
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the fling is handled, the event stops here and the views never receive that final
		// touch.
		return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}
}
