/*
 * Shows a course screen as eleven tabs. Each tab hosts its own activity, and every one of them
 * gets the "courseid" extra from the intent that started this screen. The screen registers itself
 * with TaskManager before building its layout and tabs.
 */
package com.android.nercel.mooc.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class MenuActivity extends TabActivity {
	private String mCourseId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens first, before the layout is set and the tabs are built.
		TaskManager.getInstance().addActivity(this);
		// This must come before initTabView, because getTabHost looks for the TabHost inside this
		// content view.
		setContentView(R.layout.menu);
		Log.i("test", "---------------MenuActivity-----");
		setTitle("课堂");
		// This is null when the launching intent carries no "courseid" extra, and each tab then
		// receives that null.
		mCourseId = getIntent().getStringExtra("courseid");
		initTabView();
	}

	/**
	 * Each TabSpec's content is an Intent, so the TabHost starts that tab's activity itself when
	 * the tab is shown. Every tag from "Tab 1" to "Tab 11" is distinct, which is what lets the
	 * host tell the tabs apart.
	 */
	private void initTabView() {
		TabHost tabHost = getTabHost();

		TabSpec tabSpec1 = tabHost
				.newTabSpec("Tab 1")
				.setIndicator("资源")
				.setContent(
						new Intent(this, ResourceActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec2 = tabHost
				.newTabSpec("Tab 2")
				.setIndicator("通知")
				.setContent(
						new Intent(this, NotificationActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec3 = tabHost
				.newTabSpec("Tab 3")
				.setIndicator("大纲")
				.setContent(
						new Intent(this, OutlineActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec4 = tabHost
				.newTabSpec("Tab 4")
				.setIndicator("日历")
				.setContent(
						new Intent(this, CalendarActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec5 = tabHost
				.newTabSpec("Tab 5")
				.setIndicator("作业")
				.setContent(
						new Intent(this, WorkActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec6 = tabHost
				.newTabSpec("Tab 6")
				.setIndicator("成员")
				.setContent(
						new Intent(this, MemberActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec7 = tabHost
				.newTabSpec("Tab 7")
				.setIndicator("团队")
				.setContent(
						new Intent(this, TeamActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec8 = tabHost
				.newTabSpec("Tab 8")
				.setIndicator("论坛")
				.setContent(
						new Intent(this, ForumActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec9 = tabHost
				.newTabSpec("Tab 9")
				.setIndicator("测验")
				.setContent(
						new Intent(this, TestActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec10 = tabHost
				.newTabSpec("Tab 10")
				.setIndicator("统计")
				.setContent(
						new Intent(this, StatisticActivity.class).putExtra(
								"courseid", mCourseId));
		TabSpec tabSpec11 = tabHost
				.newTabSpec("Tab 11")
				.setIndicator("设置")
				.setContent(
						new Intent(this, SettingActivity.class).putExtra(
								"courseid", mCourseId));

		// The order of the addTab calls sets the tab order on screen, and the first tab added
		// becomes the current tab.
		tabHost.addTab(tabSpec1);
		tabHost.addTab(tabSpec2);
		tabHost.addTab(tabSpec3);
		tabHost.addTab(tabSpec4);
		tabHost.addTab(tabSpec5);
		tabHost.addTab(tabSpec6);
		tabHost.addTab(tabSpec7);
		tabHost.addTab(tabSpec8);
		tabHost.addTab(tabSpec9);
		tabHost.addTab(tabSpec10);
		tabHost.addTab(tabSpec11);
	}
}
