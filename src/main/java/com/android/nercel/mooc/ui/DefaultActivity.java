package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class DefaultActivity extends Activity {

	private Button tab_button1, tab_button2, tab_button3, tab_button4, tab_button5;
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_activity);
		TaskManager.getInstance().addActivity(this);
		initTabGroupView();
	}

	private void initTabGroupView() {
		tab_button1 = (Button) findViewById(R.id.tab_mycourse);
		tab_button2 = (Button) findViewById(R.id.tab_coursecenter);
		tab_button3 = (Button) findViewById(R.id.tab_clouddisk);
		tab_button4 = (Button) findViewById(R.id.tab_campusmessage);
		tab_button5 = (Button) findViewById(R.id.tab_more);
		tab_button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);
			}
		});
		tab_button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CourseCenterActivity.class);
				startActivity(intent);
			}
		});
		tab_button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);
			}
		});
		tab_button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CampusMessageActivity.class);
				startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MoreActivity.class);
				startActivity(intent);
			}
		});
	}
}
