/*
 * Shows the text from the description intent extra in the introduction view. The screen fetches
 * nothing itself, so callers must supply the text; a missing extra leaves the view empty.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class CourseIntroductionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_introduction_activity);
		TaskManager.getInstance().addActivity(this);
		TextView introduction = (TextView) findViewById(R.id.introduction);
		introduction.setText(getIntent().getStringExtra("description"));
	}
}
