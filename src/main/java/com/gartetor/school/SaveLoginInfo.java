/*
 * Reads and writes one account in the private login_info preferences file, with name, password and
 * mode written together.
 */
package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved account and how it was logged in; no saved name means nobody is logged in.
 */
public class SaveLoginInfo {
	public static final int LOGIN_ONLINE = 0;
	public static final int LOGIN_OFFLINE = 1;

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
	}

	public static void save(Context context, String name, String password, int mode) {
		// commit writes synchronously, so the values are stored before save returns.
		getPreferences(context).edit().putString("name", name).putString("password", password)
				.putInt("mode", mode).commit();
	}

	public static String getUserName(Context context) {
		return getPreferences(context).getString("name", null);
	}

	public static String getPassword(Context context) {
		return getPreferences(context).getString("password", null);
	}

	public static int getMode(Context context) {
		// With nothing saved, the mode reads as LOGIN_ONLINE (0).
		return getPreferences(context).getInt("mode", LOGIN_ONLINE);
	}
}
