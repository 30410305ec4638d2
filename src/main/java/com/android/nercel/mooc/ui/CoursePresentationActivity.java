/*
 * Lists the modules (subfolders) of the topic chosen earlier, with the course name, topic title
 * and topic id taken from CourseManager. init fetches the folder list on a worker thread and posts
 * a message. On the main thread, updateView parses the subfolder array into mModuleList and binds
 * it to the grid through ModuleAdapter; a tap stores that module in CourseManager and opens
 * CoursewareActivity. A null reply shows a 暂无信息 toast instead.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.ModuleAdapter;
import com.android.nercel.mooc.data.ModuleItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePresentationActivity extends Activity {

	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFolderList";
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_INFO_FAIL = 2;
	private String mTopicId;
	private String mResult = null;
	private GridView mGridView;
	/**
	 * Filled from the reply and indexed by grid position in the click handler, so its order must
	 * match the order the adapter shows.
	 */
	private ArrayList<ModuleItem> mModuleList = new ArrayList<ModuleItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_presentation_activity);
		TaskManager.getInstance().addActivity(this);
		((TextView) findViewById(R.id.course_presentation_coursename1))
				.setText(CourseManager.getInstance().getCoursename());
		((TextView) findViewById(R.id.course_presentation_topicname1))
				.setText(CourseManager.getInstance().getTopicTitle());
		mTopicId = CourseManager.getInstance().getTopicId();
		init();
	}

	private void init() {
		new Thread() {
			@Override
			public void run() {
				// The topic id is read in onCreate. A null id makes URLEncoder throw inside open;
				// doGet catches that and returns null, so the user sees the no-info toast.
				mResult = HttpManager.doHttpGet(URI, "folderid", mTopicId);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}
		}.start();
	}

	private void updateView() {
		try {
			// A reply {"subfolder":[{"id":"7","title":"Intro"}]} yields one ModuleItem with id 7
			// and title Intro. An entry missing id or title throws, which leaves the grid without
			// an adapter; entries parsed before it stay in mModuleList.
			JSONArray jsonArray = new JSONObject(mResult).getJSONArray("subfolder");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				ModuleItem module = new ModuleItem();
				module.setId(item.getString("id"));
				module.setTitle(item.getString("title"));
				mModuleList.add(module);
			}
			mGridView = (GridView) findViewById(R.id.course_presentation_gridview);
			mGridView.setAdapter(new ModuleAdapter(this, mGridView, mModuleList));
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped position, which indexes mModuleList directly.
					CourseManager.getInstance().setModuleId(mModuleList.get(arg2).getId());
					CourseManager.getInstance().setModuleTitle(mModuleList.get(arg2).getTitle());
					startActivity(new Intent(CoursePresentationActivity.this,
							CoursewareActivity.class));
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_INFO_FAIL:
				// Uses the same custom toast layout as the login screen, 110 px above the bottom
				// edge.
				View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView tv = (TextView) layout.findViewById(R.id.mytoast);
				tv.setText("暂无信息");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
