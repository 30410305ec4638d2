/*
 * Shows one course's tool screen: a header with the course title, chief teacher and term code, a
 * six-icon grid that opens a screen per tool, and a bottom tab bar. onCreate reads the course id
 * and user role from the manager singletons, checks connectivity, and then starts a worker thread
 * that fetches course info. The worker stores the raw reply in a field and posts a message to
 * mHandler; on the main thread, setText parses it and starts a second fetch for the teacher's user
 * info, which setTeaName then shows. The menu and the exit dialog depend on the user role and on
 * key presses.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseToolsActivity extends Activity {
	/**
	 * Request endpoints: the first takes the course id as "siteid", the second takes the chief
	 * teacher id as "username".
	 */
	private static final String COURSE_URI = "http://203.0.113.10:21563/ws/basic/department/course/site/info", USER_URI = "http://203.0.113.11:8080/ws/mooc/lesson/getUserInfo";
	private Button tab_button1, tab_button2, tab_button3, tab_button4, tab_button5;
	/**
	 * The two result fields are written by worker threads and read only after mHandler has
	 * delivered the matching message on the main thread. chiefTeacherId is filled by setText
	 * before getTeacherName reads it.
	 */
	private String mResult_courseInfo = null, mResult_userInfo = null, courseTitle, mCourseId, chiefTeacherId = null;
	/**
	 * Message codes sent from the worker threads to mHandler to pick the UI update.
	 */
	private static final int MSG_SETTEXT_VIEW = 1, MSG_SETTEACHERNAME_VIEW = 2, MSG_COURSEINFO_FAIL = 3, MSG_USERINFO_FAIL = 4;
	private boolean netThreadFlag = false;
	private ActionBar actionbar;
	private String mUserRole = null;
	private Context context = this;
	private GridView coursetools_gridview;
	private List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
	private CheckWebUtilClass checkWebUtilClass;
	/**
	 * Parallel to tools_name: index i of both arrays makes grid cell i, and the click switch in
	 * initToolsTable relies on this same order (0 to 5).
	 */
	private int[] tools_tab = { R.drawable.coursetools_activity_resource,
			R.drawable.coursetools_activity_inform,
			R.drawable.coursetools_activity_abstract,
			R.drawable.coursetools_activity_homework,
			R.drawable.coursetools_activity_member,
			R.drawable.coursetools_activity_static };
	private String[] tools_name = { "资源", "通知", "大纲", "作业", "成员", "日历" };

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursetools_activity);
		TaskManager.getInstance().addActivity(this);
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("学习工具");
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		Log.i("VersionTest", "*************进入CourseToolsActivity*************");
		// Course id and role are read once here; later changes in the managers are not seen by
		// this screen.
		mCourseId = CourseManager.getInstance().getCourseid();
		mUserRole = UserManager.getInstance().getUserRole();
		netcheck();
		// The fallback is set before init() so the request never sends a null siteid; netcheck
		// above does not use the id.
		if (mCourseId == null)
			mCourseId = "sample-test";
		Log.i("coursetools", "----mCourseId-------------" + mCourseId);
		// The request runs on its own thread, but its reply is handled through the main-thread
		// queue. So setText cannot run before onCreate has finished building the grid and tabs.
		init();
		initToolsTable();
		initTabGroupView();
	}

	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		// Only when no network is found does this show the toast and the settings dialog;
		// otherwise the wifi and mobile checks are made and their results are not used.
		if (!checkWebUtilClass.isNetworkConnected(this)) {
			LayoutInflater inflater = LayoutInflater.from(this);
			final View textEntryView = inflater.inflate(
					R.layout.isexit_alertdialog, null);
			//提示"无网络连接" 
			LayoutInflater factory = getLayoutInflater();
			View layout = factory.inflate(R.layout.mytoast_layout, null);// 使用自定义的mytoast_layout.xml布局
			TextView toast_message = (TextView) layout.findViewById(R.id.mytoast);// 自定义布局中的文本控件
			toast_message.setText("无网络连接");
			Toast toast = new Toast(getApplicationContext());
			// Bottom-centred, lifted 110 pixels so it sits above the tab bar area.
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);// 定义toast显示时间
			toast.setView(layout);
			toast.show();
			//提示"没有可用的网络，或是否进行网络设置?" 
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			// The button labels are swapped against their roles: the positive button reads "取消"
			// (cancel) and only dismisses, while the negative button reads "确定" (confirm) and
			// opens settings in listener2.
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		} else {
			if (!checkWebUtilClass.isWifiConnected(this)) {
				checkWebUtilClass.isMobileConnected(this);
			}
		}
	}

	/**
	 * Handles the no-network dialog: the negative button opens the wireless settings screen, and
	 * the positive button just closes the dialog.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				try {
					// Build.VERSION.SDK is the API level as a string; a parse failure or a missing
					// settings activity ends in the catch below, which only logs it.
					String sdkVersion = Build.VERSION.SDK;
					Intent intent;
					// Example: "19" parses to 19, which is above 10, so the standard
					// ACTION_WIRELESS_SETTINGS action is used. Levels 10 and below target the
					// settings app's WirelessSettings component directly.
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName(
								"com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					startActivity(intent);
				} catch (Exception e) {
					Log.i("MainActivity",
							"open network settings failed, please check...");
					e.printStackTrace();
				}

				break;
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();

				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		netThreadFlag = true;
		super.onPause();
	}

	// 进行网络请求的线程
	private void init() {
		new Thread() {
			public void run() {
				// Blocking network call, so it must stay off the main thread. A null reply counts
				// as failure and shows the "暂无内容" (no content) toast instead.
				mResult_courseInfo = HttpManager.doHttpGet(COURSE_URI,
						"siteid", mCourseId);
				if (mResult_courseInfo != null)
					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
				else
					mHandler.sendEmptyMessage(MSG_COURSEINFO_FAIL);
			}
		}.start();
	}

	// 进行网络请求的线程
	private void getTeacherName() {
		new Thread() {
			public void run() {
				Log.i("coursetools", "----getTeacherName--chiefTeacherId----------"
						+ chiefTeacherId);
				// Only started from setText, after chiefTeacherId has been parsed. A null reply
				// sends no message, so the header keeps the raw teacher id.
				mResult_userInfo = HttpManager.doHttpGet(USER_URI, "username",
						chiefTeacherId);
				Log.i("coursetools", "------mResult_userInfo----------"
						+ mResult_userInfo);
				if (mResult_userInfo != null)
					mHandler.sendEmptyMessage(MSG_SETTEACHERNAME_VIEW);
			}
		}.start();
	}

	private void setTeaName() {
		String teachername;
		try {
			// Replaces the teacher id shown by setText with the "realname" field. If that key is
			// missing or the reply is not JSON, only the stack trace is printed and the id stays
			// on screen.
			teachername = new JSONObject(mResult_userInfo).getString("realname");
			// 获取course_tools_teachername并将它的文本改为teachername
			TextView course_tools_teachername_TextView = (TextView) findViewById(R.id.course_tools_teachername);
			course_tools_teachername_TextView.setText(teachername);
			Log.i("test", "------teachername----------" + teachername);
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setText() {
		try {
			// Any missing key makes getString throw. Keys are read in order, so a missing "title"
			// or "chiefTeacherId" skips the teacher lookup and all three text updates.
			JSONObject jsonObject = new JSONObject(mResult_courseInfo);
			// 获取course_tools_title并将它的文本改为courseTitle
			TextView title_TextView = (TextView) findViewById(R.id.course_tools_title);
			TextView course_tools_teachername_TextView = (TextView) findViewById(R.id.course_tools_teachername);
			TextView course_tools_termcode_TextView = (TextView) findViewById(R.id.course_tools_termcode);
			courseTitle = jsonObject.getString("title");
			chiefTeacherId = jsonObject.getString("chiefTeacherId");
			Log.i("test", "--setText----chiefTeacherId----------"
					+ chiefTeacherId);
			getTeacherName();
			String termCode = jsonObject.getString("termCode");
			title_TextView.setText("课程信息：" + courseTitle);
			// The teacher id is shown as a placeholder until getTeacherName's reply arrives.
			course_tools_teachername_TextView.setText(chiefTeacherId);
			course_tools_termcode_TextView.setText(termCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 进行消息处理的UI线程
	private final Handler mHandler = new Handler() {
		// Runs on the main thread, because the handler is built in a field initializer while the
		// activity is constructed there. So it may touch views, unlike the worker threads that
		// send these messages.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				setText();
				break;
			case MSG_SETTEACHERNAME_VIEW:
				setTeaName();
				break;
			case MSG_COURSEINFO_FAIL:
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);// 布局文件
				TextView toast_message = (TextView) layout
						.findViewById(R.id.mytoast);// 自定义布局中的文本控件
				toast_message.setText("暂无内容");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);// 定义toast显示时间
				toast.setView(layout);
				toast.show();
				break;
			case MSG_USERINFO_FAIL:
				LayoutInflater inflater2 = getLayoutInflater();
				View layout2 = inflater2.inflate(R.layout.mytoast_layout, null);// 布局文件
				TextView toast_message2 = (TextView) layout2
						.findViewById(R.id.mytoast);// 自定义布局中的文本控件
				toast_message2.setText("暂无用户信息");
				Toast toast2 = new Toast(getApplicationContext());
				toast2.setGravity(Gravity.BOTTOM, 0, 110);
				toast2.setDuration(Toast.LENGTH_LONG);// 定义toast显示时间
				toast2.setView(layout2);
				toast2.show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 初始化课程工具表格
	private void initToolsTable() {
		// Loops over tools_tab.length, so tools_name must have at least as many entries.
		for (int i = 0; i < tools_tab.length; i++) {
			HashMap<String, Object> gridItem = new HashMap<String, Object>();
			gridItem.put("image", tools_tab[i]);
			gridItem.put("title", tools_name[i]);
			gridItems.add(gridItem);
		}

		coursetools_gridview = (GridView) findViewById(R.id.coursetools_draggridview);
		// SimpleAdapter binds each map's "image" resource id to coursetools_image and its "title"
		// string to coursetools_text, by position in the two arrays.
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				this,
				gridItems,
				R.layout.coursetools_gridview_item,
				new String[] { "image", "title" },
				new int[] { R.id.coursetools_image, R.id.coursetools_text });
		coursetools_gridview.setAdapter(simpleAdapter);
		coursetools_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// position is the grid index, so case n opens the screen for tools_tab[n] and
				// tools_name[n]. Any position outside 0 to 5 does nothing.
				switch (position) {
				case 0:
					// 单击课程工具的第一项图片时触发的事件，即跳转到讨论区界面
					intent.setClass(CourseToolsActivity.this,
							CourseTopicActivity.class);
					startActivity(intent);
					break;
				case 1:
					// 单击课程工具的第二项图片时触发的事件，即跳转到通告界面
					intent.setClass(CourseToolsActivity.this,
							CourseAnnoucementActivity.class);
					startActivity(intent);
					break;				
					
				case 2:
					// 单击课程工具的第三项图片时触发的事件，即跳转到大纲界面
					intent.setClass(CourseToolsActivity.this,
							CourseOutlineActivity.class);
					startActivity(intent);
					break;
				case 3:
					// 单击课程工具的第四项图片时触发的事件，即跳转到作业界面
					intent.setClass(CourseToolsActivity.this,
							CourseAssignmentActivity.class);
					startActivity(intent);
					break;
				case 4:
					// 单击课程工具的第五项图片时触发的事件，即跳转到课程成员界面
					intent.setClass(CourseToolsActivity.this,
							CourseMemberActivity.class);
					startActivity(intent);
					break;
				case 5:
					// 单击课程工具的第六项图片时触发的事件，即跳转到课程日历界面
					intent.setClass(CourseToolsActivity.this,
							CourseCalendarActivity.class);
					startActivity(intent);
					break;				
				}
			}
		});
	}

	// 实例化菜单资源
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if ("teacher".equals(mUserRole))
			getMenuInflater().inflate(R.menu.course_tools_menu, menu);
		else
			getMenuInflater().inflate(R.menu.course_tools_menu_student, menu);

		// A null role fails the "teacher" comparison without an exception, so it gets the student
		// menu.
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent();
		switch (item.getItemId()) {
		// The action-bar home arrow closes this screen; the call still falls through to super.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		Intent intent = new Intent();
		switch (item.getItemId()) {
		// Opens the user info screen; other ids are passed straight to super.
		case R.id.teacher_student:
			intent.setClass(this, UserInfoActivity.class);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// 底部导航栏的动作监听
	private void initTabGroupView() {
		tab_button1 = (Button) this.findViewById(R.id.tab_mycourse);
		tab_button2 = (Button) this.findViewById(R.id.tab_coursecenter);
		tab_button3 = (Button) this.findViewById(R.id.tab_clouddisk);
		tab_button4 = (Button) this.findViewById(R.id.tab_more);
		tab_button5 = (Button) this.findViewById(R.id.tab_returnindex);

		// Each tab starts a new activity without finishing this one, so Back returns here.
		tab_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 单击我的课程时触发的事件，即跳转到我的课程列表界面
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);
			}
		});
		tab_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 单击课程中心时触发的事件，即跳转到课程中心界面
				intent.setClass(context, CourseCenterActivity.class);
				startActivity(intent);
			}
		});
		tab_button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 单击云影库时触发的事件，即跳转到云影库界面
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);
			}
		});
		tab_button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// 单击更多时触发的事件，即跳转到更多界面
				intent.setClass(context, MoreActivity.class);
				startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Handles the exit dialog from onKeyDown: the negative button ("确定") ends the app through
	 * TaskManager, and the positive button ("取消") only closes the dialog.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			}
		}
	};
	// 对按键进行监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes only this screen. The menu key instead asks whether to quit the whole app.
		if (keyCode == KeyEvent.KEYCODE_BACK) // 返回键监听
			finish();
		else if (keyCode == KeyEvent.KEYCODE_MENU) { // 对菜单键的触发进行监听
				LayoutInflater inflater = LayoutInflater.from(this);
				final View textEntryView = inflater.inflate(
						R.layout.isexit_alertdialog, null);
				MyDialog.Builder mybuilder = new MyDialog.Builder(this);
				mybuilder.setTitle("系统提示")
						.setMessage("确定要退出示例应用吗？")
						.setPositiveButton("取消",listener)
						.setNegativeButton("确定",
								listener);
				MyDialog dialog = mybuilder.create();
				dialog.show();
		}
		// false is returned for every key, including the two handled above.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
