/*
 * Collects the activities that call addActivity, usually in their onCreate, so that exit can
 * finish every one of them at once. exit then empties the list, and a later exit only finishes
 * activities registered after that.
 */
package com.android.nercel.mooc.manager;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class TaskManager {
	private ArrayList<Activity> mActivityList = new ArrayList<Activity>();

	private static TaskManager instance;

	private TaskManager() {
		Log.i("test", "---------------TaskManager-----");
	}

	public synchronized static TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		mActivityList.add(activity);
	}

	public void exit() {
		for (Activity activity : mActivityList) {
			activity.finish();
		}
		mActivityList.clear();
	}
}
