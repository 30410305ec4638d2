/*
 * Hands out increasing int ids from one process-wide counter: the first getId call returns 1, the
 * next returns 2.
 */
package com.android.nercel.mooc.manager;

import android.util.Log;

public class IDManager {
	private int mId;

	private static IDManager instance;

	private IDManager() {
		Log.i("test", "---------------IDManager-----");
	}

	public synchronized static IDManager getInstance() {
		if (instance == null) {
			instance = new IDManager();
		}
		return instance;
	}

	public int getId() {
		return ++mId;
	}
}
