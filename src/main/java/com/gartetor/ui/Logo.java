package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;

import com.superlib.R;

/**
 * Splash screen: prepares the school records, then moves on after its own delay.
 */
public abstract class Logo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo);
		// The school records are updated before the delayed start is scheduled.
		updateSchools();
		delayStart();
	}

	protected abstract void updateSchools();

	protected abstract void delayStart();
}
