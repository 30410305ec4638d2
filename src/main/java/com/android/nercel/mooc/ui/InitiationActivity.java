package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.List;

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
			ll.addView(new ImageView(this));
		}
		viewpager.setAdapter(new MyPagerAdapter(list));
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setDot(position);
			}
		});
		setDot(0);

		login_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(InitiationActivity.this,
						BksLoginActivity.class));
				finish();
			}
		});
	}

	private void setDot(int position) {
		for (int i = 0; i < ll.getChildCount(); i++) {
			((ImageView) ll.getChildAt(i))
					.setImageResource(i == position ? R.drawable.dot_selected
							: R.drawable.dot_unselected);
		}
	}

	public class MyPagerAdapter extends PagerAdapter {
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
