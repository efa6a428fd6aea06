/*
 * Registers itself for activity lifecycle callbacks when the application is created. It adds each
 * activity to the inherited list on creation and removes it on destruction, so exit sees the
 * activities not yet destroyed. The other callbacks do nothing.
 */
package com.gartetor;

import android.app.Activity;
import android.os.Bundle;

/**
 * Keeps the open activities, added when they are created and removed when they are destroyed.
 */
public class GarteTorRoboApplication extends BaseRoboApplication implements
		android.app.Application.ActivityLifecycleCallbacks {

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering here, before any activity is created, lets onActivityCreated see every
		// activity.
		registerActivityLifecycleCallbacks(this);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		removeActivity(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
