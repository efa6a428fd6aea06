/*
 * Keeps a list of open activities and a duplicate-free list of service actions. This lets exit
 * finish every listed activity and stop each recorded service by action within this app's package.
 */
package com.gartetor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that can close the whole app: every open activity and the recorded services.
 */
public class BaseRoboApplication extends Application {
	protected List<Activity> activities = new ArrayList<Activity>();
	private List<String> serviceActions = new ArrayList<String>();

	public void addService(String action) {
		if (!serviceActions.contains(action)) {
			serviceActions.add(action);
		}
	}

	public void exit() {
		// Walks a copy, so removals from activities while they finish can't break the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		for (String action : serviceActions) {
			stopService(new Intent(action).setPackage(getPackageName()));
		}
	}
}
