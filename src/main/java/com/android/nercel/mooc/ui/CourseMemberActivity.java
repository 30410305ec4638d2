/*
 * Builds a two-tab member screen labelled 教师 and 学生, whose tabs host TeacherListMemberActivity and
 * StudentListMemberActivity as embedded activities. The layout is set first, so getTabHost then
 * finds the host declared in it.
 */
package com.android.nercel.mooc.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class CourseMemberActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_course_member);
		setTitle("成员");
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("Tab 1").setIndicator("教师")
				.setContent(new Intent(this, TeacherListMemberActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("Tab 2").setIndicator("学生")
				.setContent(new Intent(this, StudentListMemberActivity.class)));
	}
}
