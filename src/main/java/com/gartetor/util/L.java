/*
 * Writes info-level log lines under one fixed tag.
 */
package com.gartetor.util;

import android.util.Log;

public class L {
	private static final String TAG = "gartetor";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
