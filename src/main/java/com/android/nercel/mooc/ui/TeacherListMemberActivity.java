/*
 * Lists the teachers of the current course site. init fetches a JSON object over HTTP on a worker
 * thread, sending the course id as siteid along with the logged-in user name. It stores the body
 * in mResult_memberteacherlistInfo and posts MSG_SETTEXT_VIEW only when a body arrived. The
 * handler then calls setText on the main thread, which reads the myTeacherList array, fills the
 * name and id arrays and builds the adapter rows. A null response posts nothing, so the list stays
 * empty; an empty array shows one placeholder row.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherListMemberActivity extends Activity {
	private String coursetoolsmemberusername;
	private String coursetoolsmembersiteid;
	/**
	 * This is the only message code the handler acts on; any other code goes straight to the base
	 * Handler.
	 */
	private static final int MSG_SETTEXT_VIEW = 1;
	private String mResult_memberteacherlistInfo = null;
	private static final String URI = "http://203.0.113.20:21563/ws/basic/department/course/site/info/with-user-relation";
	private String[] courseToolsMemberTeacherName;
	private String[] courseToolsMemberTeacherId;
	/**
	 * A single icon is shown beside every teacher row; setText always reads index 0.
	 */
	private int[] courseToolsMemberTeacher = new int[] { R.drawable.coursemember_teacher };
	/**
	 * Holds the element count of the last parsed myTeacherList and sizes both the name and id
	 * arrays.
	 */
	private int JSONArrayLength;
	class Teacher {
		String id;
		String name;

		public Teacher(String id, String name) {
			this.id = id;
			this.name = name;
		}

	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				Log.i("Hometest", "------MSG_SETTEXT_VIEW----------"
						+ MSG_SETTEXT_VIEW);
				setText();
				break;

			}
			super.handleMessage(msg);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("devHometest", "----------------");
		setContentView(R.layout.coursetools_member_teacherlist);
		TaskManager.getInstance().addActivity(this);
		init();
	}

	private void init() {
		final String courseid = CourseManager.getInstance().getCourseid();
		final String username = UserManager.getInstance().getUserName();
		new Thread() {
			public void run() {
				mResult_memberteacherlistInfo = HttpManager
						.doHttpGetTwoPara(URI, "siteid", courseid, "username",
								username);
				Log.i("Hometest", "------mResult_memberteacherlistInfo----------"
								+ mResult_memberteacherlistInfo);
				// The message is sent only for a non-null body, so setText is never asked to parse
				// null.
				if (mResult_memberteacherlistInfo != null) {
					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
				}
			};
		}.start();
	}

	private void setText() {
		try {
			Log.i("devHometest","----------------");
			// Expects a top-level object holding a myTeacherList array. A missing key or malformed
			// body throws JSONException, which skips the whole display, including the placeholder.
			JSONArray obj = new JSONObject(mResult_memberteacherlistInfo).getJSONArray("myTeacherList");
			JSONArrayLength = obj.length();
			Log.i("myTeacherList", "----------------" + obj.length());
			courseToolsMemberTeacherName = new String[JSONArrayLength];
			courseToolsMemberTeacherId = new String[JSONArrayLength];
			JSONObject jsonObject;
			Log.i("devHometest","----------------");
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
			// Name and id are both read with getString, so one element missing either field throws
			// and aborts the whole list.
			for (int i = 0; i < JSONArrayLength; i++) {
				jsonObject = obj.getJSONObject(i);
				Map<String, Object> listItem = new HashMap<String, Object>();
				courseToolsMemberTeacherName[i] = jsonObject.getString("name");
				courseToolsMemberTeacherId[i] = jsonObject.getString("id");
				listItem.put("teachernameString",
						courseToolsMemberTeacherName[i]);
				listItem.put("courseToolsMemberTeacher",
						courseToolsMemberTeacher[0]);
				listItems.add(listItem);
			}

			ListView list = (ListView) findViewById(R.id.teacherlist);
			if(listItems.size()==0){
				String[] title = { "暂无教师信息"};
				int[] photo={R.drawable.coursemember_teacher};
				List<Map<String, Object>> Items = new ArrayList<Map<String, Object>>();
				Map<String, Object> listItem = new HashMap<String, Object>();
				for (int i = 0; i < title.length; i++) {
					listItem.put("title", title[i]);
					listItem.put("photo", photo[i]);
					Items.add(listItem);
				}
				SimpleAdapter NoResourceAdapter= new SimpleAdapter(
						getApplicationContext(), Items,
						R.layout.noinformation_list_item, new String[] {
								"title", "photo" }, new int[] {
								R.id.no_inform_text, R.id.no_inform_image });
				list.setAdapter(NoResourceAdapter);
			}else{
			// The keys teachernameString and courseToolsMemberTeacher map to each row's name text
			// and icon views.
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
					R.layout.coursetools_member_teacherlist_item, new String[] {
							"teachernameString", "courseToolsMemberTeacher" },
					new int[] { R.id.memberteachername,
							R.id.coursemember_image });
			list.setAdapter(simpleAdapter);}
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

}
