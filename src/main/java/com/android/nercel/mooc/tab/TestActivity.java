/*
 * Only registers with TaskManager and logs; it does not read the "courseid" extra that
 * MenuActivity sends.
 */
package com.android.nercel.mooc.tab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.manager.TaskManager;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		Log.i("test", "---------------TestActivity-----");
	}
}
