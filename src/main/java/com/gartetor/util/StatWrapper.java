package com.gartetor.util;

import android.content.Context;

/**
 * No statistics service can be had here: events are logged.
 */
public class StatWrapper {

	public static void onScanBarcode(Context context) {
		// Each event becomes one info line under the shared log tag.
		L.i("stat: scan barcode");
	}
}
