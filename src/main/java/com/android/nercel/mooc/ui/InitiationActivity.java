/*
 * Intro screen that pages through the pics images, with one dot per page in ll, and leaves for
 * BksLoginActivity when the login button is tapped. setDot refreshes the dots on every page change
 * and once at start.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;

public class InitiationActivity extends Activity {

	private int[] pics = { R.drawable.initiation1, R.drawable.initiation2,
			R.drawable.initiation3, R.drawable.initiation4 };
	private ViewPager viewpager;
	private LinearLayout ll;
	private Button login_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initiation_activity);
		TaskManager.getInstance().addActivity(this);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ll = (LinearLayout) findViewById(R.id.ll);
		login_button = (Button) findViewById(R.id.login_button);

		ArrayList<View> list = new ArrayList<View>();
		for (int i = 0; i < pics.length; i++) {
			ImageView page = new ImageView(this);
			page.setImageResource(pics[i]);
			list.add(page);
			// One dot per page, so child i of ll stands for page i; setDot treats every child of
			// ll as a dot.
			ll.addView(new ImageView(this));
		}
		viewpager.setAdapter(new CoursewareActivity.MyPagerAdapter(list));
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setDot(position);
			}
		});
		// The listener does not fire for the initial page, so the first dot is marked here.
		setDot(0);

		login_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(InitiationActivity.this,
						BksLoginActivity.class));
				// Finishing removes the intro from the back stack, so Back from the login screen
				// does not return to it.
				finish();
			}
		});
	}

	/**
	 * With four dots and position 2, dot 2 gets dot_selected and dots 0, 1 and 3 get
	 * dot_unselected.
	 */
	private void setDot(int position) {
		for (int i = 0; i < ll.getChildCount(); i++) {
			((ImageView) ll.getChildAt(i))
					.setImageResource(i == position ? R.drawable.dot_selected
							: R.drawable.dot_unselected);
		}
	}
}
