/*
 * Shows the campus message layout, builds its tab bar through DefaultActivity.initTabGroupView and
 * registers with TaskManager so the app-wide exit finishes it.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class CampusMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campusmessage_activity);
		TaskManager.getInstance().addActivity(this);
		DefaultActivity.initTabGroupView(this);
	}
}
