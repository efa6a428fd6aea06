package com.gartetor.school;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

import com.gartetor.huaian.ui.ShuoZhouLoginActivity;

/**
 * Tells whether a login is needed, opens the login screen when it is, and signs an offline login
 * in again once the network is back.
 */
public class LoginService extends Service {
	public static final String ACTION = "com.gartetor.school.LoginService";
	private final LoginServiceBinder mBinder = new LoginServiceBinder();

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Only a network that is actually connected counts.
		return info != null && info.isConnected();
	}

	public class LoginServiceBinder extends Binder {

		/**
		 * True when nobody is logged in; the login screen is then opened for requestCode.
		 */
		public boolean checkNeedLogin(Activity activity, int requestCode) {
			if (SaveLoginInfo.getUserName(activity) != null) {
				return false;
			}
			// When the login screen closes, the caller's onActivityResult gets requestCode.
			activity.startActivityForResult(new Intent(activity, ShuoZhouLoginActivity.class),
					requestCode);
			return true;
		}

		/**
		 * Signs an offline login in again when the network is back; when that can't be done, the
		 * login screen is opened if showLogin is true. Says whether a login is still needed.
		 */
		public boolean checkNeedLogin(Activity activity, boolean showLogin) {
			String name = SaveLoginInfo.getUserName(activity);
			int mode = SaveLoginInfo.getMode(activity);
			// An online login needs nothing more.
			if (name != null && mode == SaveLoginInfo.LOGIN_ONLINE) {
				return false;
			}
			// An offline login is signed in again once there is a network.
			if (name != null && isNetworkAvailable(activity)) {
				String password = SaveLoginInfo.getPassword(activity);
				// The saved name becomes whatever SignInServer.signIn returns, and the mode
				// becomes online.
				SaveLoginInfo.save(activity, SignInServer.signIn(name, password), password,
						SaveLoginInfo.LOGIN_ONLINE);
				return false;
			}
			// Reached when there is no saved name, or when an offline login has no network.
			if (showLogin) {
				activity.startActivity(new Intent(activity, ShuoZhouLoginActivity.class));
			}
			return true;
		}
	}
}
