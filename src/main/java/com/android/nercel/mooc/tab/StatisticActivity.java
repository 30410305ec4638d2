/*
 * Registers with TaskManager, sets the title and stores the "courseid" extra from MenuActivity's
 * tab intent; it sets no content view.
 */
package com.android.nercel.mooc.tab;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.manager.TaskManager;

public class StatisticActivity extends Activity {

	private String mCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		Log.i("test", "---------------StatisticActivity-----");
		setTitle("统计");
		mCourseId = getIntent().getStringExtra("courseid");
	}
}
