/*
 * Hosts two child screens, LearningExercisingActivity and ResourceExpandingActivity, as swipeable
 * pages under a header that shows the course, topic and module titles from CourseManager. onCreate
 * creates the LocalActivityManager before initPagerViewer, because that method starts both
 * children through it and uses their window decor views as the page views. Two text labels then
 * jump straight to page 0 or page 1.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class CoursewareActivity extends Activity {

	private ViewPager pager;
	private LocalActivityManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.courseware_activity);
		TaskManager.getInstance().addActivity(this);
		((TextView) findViewById(R.id.courseware_activity_coursename1))
				.setText(CourseManager.getInstance().getCoursename());
		((TextView) findViewById(R.id.courseware_activity_topicname1))
				.setText(CourseManager.getInstance().getTopicTitle());
		((TextView) findViewById(R.id.courseware_activity_modulename1))
				.setText(CourseManager.getInstance().getModuleTitle());
		// The true flag puts the manager in single mode, where at most one embedded activity is
		// kept resumed.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		initPagerViewer();
		initTextView();
	}

	private void initPagerViewer() {
		pager = (ViewPager) findViewById(R.id.courseware_viewpager);
		ArrayList<View> list = new ArrayList<View>();
		// The order in which the decor views are added fixes the page indices, learning as 0 and
		// resources as 1, which initTextView relies on.
		list.add(manager.startActivity("LearningExercisingActivity",
				new Intent(this, LearningExercisingActivity.class)).getDecorView());
		list.add(manager.startActivity("ResourceExpandingActivity",
				new Intent(this, ResourceExpandingActivity.class)).getDecorView());
		pager.setAdapter(new MyPagerAdapter(list));
		pager.setCurrentItem(0);
	}

	private void initTextView() {
		TextView t1 = (TextView) findViewById(R.id.courseware_viewpager_txt1);
		TextView t2 = (TextView) findViewById(R.id.courseware_viewpager_txt2);
		t1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pager.setCurrentItem(0);
			}
		});
		t2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pager.setCurrentItem(1);
			}
		});
	}

	/**
	 * Adapter over ready-made views: instantiateItem attaches the view for a position and returns
	 * that view as its page key, isViewFromObject compares by identity, and destroyItem detaches
	 * it, so the same view objects come back each time a page returns.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		List<View> list;

		public MyPagerAdapter(List<View> list) {
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(list.get(position));
			return list.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
