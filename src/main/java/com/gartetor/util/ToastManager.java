package com.gartetor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows texts in one Toast, so a new text replaces the last one.
 */
public class ToastManager {
	private static Toast sToast;

	public static void showTextToast(Context context, int resId) {
		if (sToast == null) {
			// The application context is used because the static Toast outlives any activity that
			// first called this.
			sToast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
		} else {
			sToast.setText(resId);
		}
		sToast.show();
	}
}
