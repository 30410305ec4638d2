/*
 * Shows the text of one assignment. On creation it styles the action bar, warns if the device is
 * offline or on mobile data, reads the assignment id from the launching intent, and starts a
 * worker thread that fetches the assignment detail over HTTP. The worker stores the raw response
 * in a field and posts a message to mHandler. On the main thread the handler then either parses
 * the JSON "content" into the text view or shows a "暂无信息" toast. The back key and the action-bar
 * home button close the screen, and the menu key opens a dialog that can exit the app.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业详情内容页
 */
public class CourseAssignmentContentActivity extends Activity {

	/**
	 * Raw response body. It is written by the worker thread in init and read only by setText once
	 * the handler message arrives, so posting the message orders the write before the read.
	 */
	private String mResult_courseInfo = null;
	private static final int MSG_SETTEXT_VIEW = 1;
	private CheckWebUtilClass checkWebUtilClass;
	private String massignmentId;
	/**
	 * MSG_INFO_FAIL is sent both when the fetch returns null and when setText cannot parse the
	 * body, so both failures end in the same toast.
	 */
	private static final int MSG_INFO_FAIL = 2;
	
	private static final String USER_URI = "http://203.0.113.10:21563/ws/assignment/detail";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_assignment_content_item);
		
		// Registers this screen with TaskManager, whose exit() the menu-key dialog calls.
		TaskManager.getInstance().addActivity(this);

		ActionBar actionbar = getActionBar();
		// 设置actionbar 的返回键
		actionbar.setDisplayHomeAsUpEnabled(true);// 添加左侧返回键
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		setTitle("作业");

		// The check only shows prompts; init below still starts the fetch whatever the network
		// state is.
		netcheck();
		
		Log.i("Hometest", "*************进入CourseAssignmentActivityContent*************");
		// Null if the intent has no "id" extra; the value is passed unchanged as the
		// "assignmentid" query parameter.
		massignmentId = getIntent().getStringExtra("id");
		Log.i("Hometest", "----massignmentId-------------" + massignmentId);
		
		init();
	}

	/**
	 * 定义一个dialog的按键监听（取消、确定）
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog puts "取消" in the positive slot and "确定" in the negative slot, so the
			// positive case only dismisses and the negative case opens network settings.
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "取消"按钮关闭对话框
				dialog.dismiss();
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "确定"按钮
				dialog.cancel();
				try {
					// 跳转到网络设置界面
					Intent intent;
					// Build.VERSION.SDK is the API level as a string. For example "19" parses to
					// 19, which is above 10, so the generic wireless-settings action is used;
					// level 10 or lower targets the settings app's WirelessSettings screen by
					// component instead.
					String sdkVersion = Build.VERSION.SDK;
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");

					}
					startActivity(intent);
				} catch (Exception e) {
					Log.i("MainActivity", "open network settings failed, please check...");
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Wi-Fi shows nothing. A mobile connection or no connection each shows a bottom toast plus a
	 * dialog offering network settings. A connection that is neither Wi-Fi nor mobile shows
	 * nothing.
	 */
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		if (checkWebUtilClass.isNetworkConnected(CourseAssignmentContentActivity.this)) {
			if (checkWebUtilClass.isWifiConnected(CourseAssignmentContentActivity.this)) {
				// Wi-Fi 连接时无需提示
			} else if (checkWebUtilClass.isMobileConnected(CourseAssignmentContentActivity.this)) {
				LayoutInflater factory = LayoutInflater.from(CourseAssignmentContentActivity.this);

				final View DialogView =
						factory.inflate(R.layout.isexit_alertdialog, null);
				View layout = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView textview = (TextView) layout.findViewById(R.id.mytoast);
				textview.setText("没有可用的网络");
				Toast toast = new Toast(getApplicationContext());
				// The toast sits 110 pixels above the bottom edge; every toast in this screen uses
				// the same offset.
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();

				// 创建网络设置对话框
				MyDialog.Builder mybuilder =
						new MyDialog.Builder(CourseAssignmentContentActivity.this);
				mybuilder.setTitle("当前为移动外网，请使用校园网")
						.setMessage("是否对网络进行设置?")
						.setPositiveButton("取消", listener2)
						.setNegativeButton("确定", listener2);
				MyDialog dialog = mybuilder.create();
				dialog.show();
			}

		} else {
			LayoutInflater factory = LayoutInflater.from(CourseAssignmentContentActivity.this);
			final View DialogView =
					factory.inflate(R.layout.isexit_alertdialog, null);
			View layout = getLayoutInflater().inflate(
					R.layout.mytoast_layout, null);
			TextView textview = (TextView) layout.findViewById(R.id.mytoast);
			textview.setText("无网络连接");
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			// 创建网络设置对话框
			MyDialog.Builder mybuilder =
					new MyDialog.Builder(CourseAssignmentContentActivity.this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}

	}
	private void init() {
		// The HTTP call runs off the main thread, because Android rejects network I/O on the main
		// thread in recent versions; results come back only through mHandler.
		new Thread() {
			@Override
			public void run() {
				mResult_courseInfo = HttpManager.doHttpGet(USER_URI, "assignmentid", massignmentId);
				Log.i("Hometest", "------mResult_courseInfo----------" + mResult_courseInfo);
				// Null means no body came back; any non-null string, even one that is not JSON,
				// goes on to setText.
				if (mResult_courseInfo != null) {
					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			};
		}.start();
	}

	/**
	 * Built during activity construction on the main thread, so with no Looper argument it binds
	 * to the main looper, and handleMessage may touch views.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				Log.i("Hometest", "------MSG_SETTEXT_VIEW----------1");
				setText();
				break;
			case MSG_INFO_FAIL:
				LayoutInflater inflater = getLayoutInflater();

				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("暂无信息");
				Toast toast1 = new Toast(getApplicationContext());
				toast1.setGravity(Gravity.BOTTOM, 0, 110);
				toast1.setDuration(Toast.LENGTH_LONG);
				toast1.setView(layout);
				toast1.show();
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void setText() {

		JSONObject jsonObject;
		try {
			// Throws JSONException if the body is not a JSON object or lacks "content". The catch
			// then shows the failure toast, and the text view keeps what the layout set.
			jsonObject = new JSONObject(mResult_courseInfo);
			TextView content_textview = (TextView) findViewById(R.id.courseassignmentcontent);
			String courseAssignmentContent = jsonObject.getString("content");
			Log.i("Hometest", "----courseAssignmentContent---" + courseAssignmentContent);
			content_textview.setText(courseAssignmentContent);

		} catch (JSONException e) {
			e.printStackTrace();
			// Posts back to the same handler rather than building a toast here, so the parse
			// failure reuses the MSG_INFO_FAIL toast.
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}

	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {
		// back button
		case android.R.id.home:
			// After finishing, the item is still passed to the superclass below.
			this.finish();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * 定义一个dialog的按键监听（取消、确定）
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Same slot mapping as listener2: the positive slot dismisses, and the negative slot
			// hands control to TaskManager's exit().
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "取消"按钮关闭对话框
				dialog.dismiss();
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "确定"退出程序
				TaskManager.getInstance().exit();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and the menu key shows the exit dialog; in every case false is
		// returned, so the key event is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater factory = LayoutInflater.from(CourseAssignmentContentActivity.this);
			final View DialogView =
					factory.inflate(R.layout.isexit_alertdialog, null);
			// 创建退出对话框
			MyDialog.Builder mybuilder =
					new MyDialog.Builder(CourseAssignmentContentActivity.this);
			mybuilder.setTitle("系统提示")
					.setMessage("确定要退出华大移动学堂吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;
	}

}
