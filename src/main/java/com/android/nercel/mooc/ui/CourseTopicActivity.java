/*
 * Shows the current course's title, chief teacher and term, and embeds LearningSpecialActivity as
 * the only page of a ViewPager. Loading runs in two chained steps. init fetches the course site
 * info on a worker thread; setText then fills the views on the main thread and keeps
 * chiefTeacherId. getTeacherName fetches that user's info, and setTeaName replaces the shown id
 * with the real name. A failed fetch sends no message, so the views keep their layout text.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseTopicActivity extends Activity {

	private static final String COURSE_URI = "http://203.0.113.10:21563/ws/basic/department/course/site/info", USER_URI = "http://203.0.113.11:8080/ws/mooc/lesson/getUserInfo";
	private static final int MSG_SETTEXT_VIEW = 1, MSG_SETTEACHERNAME_VIEW = 2;
	/**
	 * chiefTeacherId is set in setText before getTeacherName starts, so the second request always
	 * carries the id from the first reply.
	 */
	private String mCourseId, mResult_courseInfo = null, mResult_userInfo = null, chiefTeacherId = null;
	private LocalActivityManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_topic_activity);
		TaskManager.getInstance().addActivity(this);
		mCourseId = CourseManager.getInstance().getCourseid();
		// The embedded page runs under this LocalActivityManager; dispatchCreate hands it the
		// saved state so it is restored along with this screen.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		initPagerViewer();
		init();
	}

	private void init() {
		new Thread() {
			public void run() {
				mResult_courseInfo = HttpManager.doHttpGet(COURSE_URI, "siteid",
						mCourseId);
				if (mResult_courseInfo != null)
					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
			}
		}.start();
	}

	private void getTeacherName() {
		new Thread() {
			public void run() {
				mResult_userInfo = HttpManager.doHttpGet(USER_URI, "username",
						chiefTeacherId);
				if (mResult_userInfo != null)
					mHandler.sendEmptyMessage(MSG_SETTEACHERNAME_VIEW);
			}
		}.start();
	}

	private void setText() {
		try {
			JSONObject jsonObject = new JSONObject(mResult_courseInfo);
			String courseTitle = jsonObject.getString("title");
			chiefTeacherId = jsonObject.getString("chiefTeacherId");
			String termCode = jsonObject.getString("termCode");
			CourseManager.getInstance().setCoursename(courseTitle);
			((TextView) findViewById(R.id.course_topic_title1)).setText(courseTitle);
			((TextView) findViewById(R.id.course_topic_teachername)).setText(chiefTeacherId);
			((TextView) findViewById(R.id.course_topic_termcode)).setText(termCode);
			// Runs only after every field parsed; if parsing throws, no second request is made.
			getTeacherName();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setTeaName() {
		try {
			String teachername = new JSONObject(mResult_userInfo).getString("realname");
			((TextView) findViewById(R.id.course_topic_teachername)).setText(teachername);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				setText();
				break;
			case MSG_SETTEACHERNAME_VIEW:
				setTeaName();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void initPagerViewer() {
		ViewPager pager = (ViewPager) findViewById(R.id.coursetopic_viewpager);
		ArrayList<View> list = new ArrayList<View>();
		// startActivity returns the child's Window, and its decor view becomes the single pager
		// page under the key LearningSpecialActivity.
		list.add(manager.startActivity("LearningSpecialActivity",
				new Intent(this, LearningSpecialActivity.class)).getDecorView());
		// Reuses CoursewareActivity's pager adapter over this one-item list.
		pager.setAdapter(new CoursewareActivity.MyPagerAdapter(list));
	}
}
