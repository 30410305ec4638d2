/*
 * Shows the resource layout as a TabActivity of its own, registers with TaskManager and keeps the
 * "courseid" extra that MenuActivity passes; it adds no tabs itself.
 */
package com.android.nercel.mooc.tab;

import android.app.TabActivity;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class ResourceActivity extends TabActivity {
	private String mCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.resource);
		Log.i("test", "---------------ResourceActivity-----");
		mCourseId = getIntent().getStringExtra("courseid");
	}
}
