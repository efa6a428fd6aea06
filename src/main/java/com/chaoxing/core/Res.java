package com.chaoxing.core;

import android.content.Context;

/**
 * Looks resources up by name in the app's package.
 */
public class Res {

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	/**
	 * Gives 0 when the package has no resource of that type and name.
	 */
	public static int getResourceId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
