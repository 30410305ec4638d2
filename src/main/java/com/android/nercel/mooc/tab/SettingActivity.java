/*
 * Registers with TaskManager, sets the title and stores the "courseid" extra from MenuActivity's
 * tab intent; it sets no content view.
 */
package com.android.nercel.mooc.tab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.manager.TaskManager;

public class SettingActivity extends Activity {

	private String mCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		Log.i("test", "---------------SettingActivity-----");
		setTitle("设置");
		mCourseId = getIntent().getStringExtra("courseid");
	}
}
