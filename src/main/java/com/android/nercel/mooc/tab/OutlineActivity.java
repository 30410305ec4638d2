/*
 * On creation, registers with TaskManager so that the app-wide exit finishes it, sets the title 大纲
 * and keeps the courseid intent extra, which is null if absent; no content view is set.
 */
package com.android.nercel.mooc.tab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.manager.TaskManager;

public class OutlineActivity extends Activity {

	private String mCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		Log.i("test", "---------------OutlineActivity-----");
		setTitle("大纲");
		mCourseId = getIntent().getStringExtra("courseid");
	}
}
