/*
 * Lists departments and opens a department's course screen when a row is tapped. onCreate styles
 * the action bar, warns about the network, wires five bottom tab buttons to other screens, and
 * starts a worker thread that fetches the department list for a fixed id. The response is stored
 * in a field, and a message to mHandler makes setText parse it on the main thread. setText fills a
 * SimpleAdapter and two parallel arrays of names and codes. onListItemClick reads those arrays by
 * row position, which lines up because the rows and the arrays come from the same parse loop.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.Context;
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程中心模块,学院列表模块
 */
public class CourseCenterActivity extends ListActivity {

	private Button tab_button1;
	private Button tab_button2;
	private Button tab_button3;
	private Button tab_button4;
	private Button tab_button5;
	private ActionBar actionbar;
	private CheckWebUtilClass checkWebUtilClass;
	/**
	 * Fixed id sent as the "reignid" query parameter; nothing in this class changes it.
	 */
	private String mDepatmentId = "1";
	/**
	 * Number of departments in the last parsed response, which is also the length of both arrays
	 * below.
	 */
	private int JSONArreyLength;
	private String mResult_departmentInfo = null;
	/**
	 * courseCenterName and courseCenterCode are indexed like the list rows; both stay null until
	 * setText has parsed a response.
	 */
	private String[] courseCenterName;
	private String[] courseCenterCode;
	private long exitTime = 0;
	/**
	 * Set during field initialization to this activity; the tab intents use it as their Context.
	 */
	private Context context = CourseCenterActivity.this;

	private static final String DEPARTMENT_URI = "http://203.0.113.10:21563/ws/basic/department/list";

	private static final int MSG_SETTEXT_VIEW = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursecenter_activity);
		TaskManager.getInstance().addActivity(this);

		Log.i("VersionTest", "*************进入CourseCenterActivity*************");
		Log.i("test", "------CourseCenterActivity----------");
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);// 添加左侧返回键
		setTitle("课程中心");
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		// netcheck only shows prompts and does not stop the load. initTabGroupView must follow
		// setContentView because it looks up buttons in that layout.
		netcheck();// 网络监测
		initTabGroupView();

		init();

	}

	/**
	 * 定义一个dialog的按键监听（取消、确定）
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// "取消" sits in the positive slot and "确定" in the negative slot, so only the negative
			// case leaves for network settings.
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// "取消"按钮关闭对话框
				dialog.dismiss();
				break;
			case AlertDialog.BUTTON_NEGATIVE:// "确定"按钮
				dialog.cancel();
				try {
					// 跳转到网络设置界面
					Intent intent;
					// The SDK string is parsed as the API level. For example "19" gives 19, which
					// is above 10, so the wireless-settings action is used; 10 or lower names the
					// settings app's WirelessSettings component directly.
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
	 * Wi-Fi shows nothing. Mobile data or no connection each shows a toast 110 pixels above the
	 * bottom and a dialog that can open network settings. A connection that is neither Wi-Fi nor
	 * mobile shows nothing.
	 */
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		if (checkWebUtilClass.isNetworkConnected(CourseCenterActivity.this)) {
			if (checkWebUtilClass.isWifiConnected(CourseCenterActivity.this)) {
				// Wi-Fi 连接时无需提示
			} else if (checkWebUtilClass.isMobileConnected(CourseCenterActivity.this)) {
				LayoutInflater factory = LayoutInflater.from(CourseCenterActivity.this);

				final View DialogView =
						factory.inflate(R.layout.isexit_alertdialog, null);
				View layout = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView textview = (TextView) layout.findViewById(R.id.mytoast);
				textview.setText("没有可用的网络");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();

				// 创建网络设置对话框
				MyDialog.Builder mybuilder =
						new MyDialog.Builder(CourseCenterActivity.this);
				mybuilder.setTitle("当前为移动外网，请使用校园网")
						.setMessage("是否对网络进行设置?")
						.setPositiveButton("取消", listener2)
						.setNegativeButton("确定", listener2);
				MyDialog dialog = mybuilder.create();
				dialog.show();
			}

		} else {
			LayoutInflater factory = LayoutInflater.from(CourseCenterActivity.this);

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
					new MyDialog.Builder(CourseCenterActivity.this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}

	}

	/**
	 * Network I/O runs on a worker thread. On a null response no message is sent, so no adapter is
	 * set and no notice is shown.
	 */
	private void init() {
		new Thread() {
			@Override
			public void run() {
				mResult_departmentInfo =
						HttpManager.doHttpGet(DEPARTMENT_URI, "reignid", mDepatmentId);
				Log.i("Hometest", "------mResult_departmentInfo----------" + mResult_departmentInfo);
				if (mResult_departmentInfo != null) {
					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
				}
			};
		}.start();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {
		// back button
		case android.R.id.home:
			// Home finishes the screen, and the item still goes on to the superclass.
			this.finish();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Constructed on the main thread during activity construction, so without a Looper argument it
	 * binds to the main looper and may update the list.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				Log.i("Hometest", "------MSG_SETTEXT_VIEW----------1");
				setText();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * 设置学院名称与学院标志
	 */
	private void setText() {
		// Expects a JSON array whose elements are objects with "name" and "code". A non-array
		// body, a non-object element or a missing key throws, and the catch only logs. Because
		// setAdapter comes after the loop, no adapter is set in that case, though the arrays keep
		// the entries parsed before the failure.
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(mResult_departmentInfo);
			ListView more_listview;
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

			// An empty array gives zero-length arrays and an adapter with no rows.
			JSONArreyLength = jsonArray.length();
			courseCenterName = new String[JSONArreyLength];
			courseCenterCode = new String[JSONArreyLength];
			// All 30 entries are the same logo; rows past the 30th wrap round to the start.
			int[] DepatmentIconIds = {R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo,
					R.drawable.ccnu_logo, R.drawable.ccnu_logo, R.drawable.ccnu_logo};
			for (int i = 0; i < JSONArreyLength; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Log.i("Hometest", "--setText----jsonObject----------" + jsonObject.toString());
				Log.i("Hometest", "-----jsonArray.length()----" + JSONArreyLength);
	
				Map<String, Object> listItem = new HashMap<String, Object>();
				courseCenterName[i] = jsonObject.getString("name");
				courseCenterCode[i] = jsonObject.getString("code");
				Log.i("Hometest", "----courseNameStrings---" + courseCenterName[i]);
				listItem.put("nameString", courseCenterName[i]);
				// The index wraps; for example i = 31 gives 31 % 30 = 1, so no row can index past
				// the icon table.
				listItem.put("DepatmentIcon", DepatmentIconIds[i % DepatmentIconIds.length]);
	
				listItems.add(listItem);
	
			}

			// ListActivity requires its layout to hold a ListView with android.R.id.list, and
			// onListItemClick is delivered for that view.
			more_listview = (ListView) findViewById(android.R.id.list);		
			// Each key in the from-array fills the view at the same position in the to-array: the
			// name string goes into more_title, and the Integer drawable id goes into more_icon as
			// an image.
			SimpleAdapter simpleAdapter =
					new SimpleAdapter(this, listItems,
							R.layout.coursecenter_listview_item, new String[] {"nameString", "DepatmentIcon"}
							, new int[] {R.id.more_title, R.id.more_icon});
			more_listview.setAdapter(simpleAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * tab按钮设置
	 */
	private void initTabGroupView() {
		// All five ids must exist in coursecenter_activity; otherwise findViewById returns null
		// and the setOnClickListener calls below throw.
		tab_button1 = (Button) findViewById(R.id.tab_mycourse);
		tab_button2 = (Button) findViewById(R.id.tab_clouddisk);
		tab_button3 = (Button) findViewById(R.id.tab_campusmessage);
		tab_button4 = (Button) findViewById(R.id.tab_more);
		tab_button5 = (Button) findViewById(R.id.tab_returnindex);

		// Each tab starts one screen through an explicit intent and does not finish this activity.
		tab_button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MycourseActivity.class);
				CourseCenterActivity.this.startActivity(intent);
			}
		});

		tab_button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				CourseCenterActivity.this.startActivity(intent);
			}
		});
		tab_button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CampusMessageActivity.class);
				CourseCenterActivity.this.startActivity(intent);
			}
		});
		tab_button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MoreActivity.class);
				CourseCenterActivity.this.startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				CourseCenterActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onListItemClick(ListView parent, View view, int position, long id) {
		// position is also the array index, because rows and arrays come from the same loop; for
		// example, tapping the third row sends courseCenterName[2] and courseCenterCode[2].
		Log.i("test", "------------position-------position=" + position);
		Intent intent = new Intent();
		// Extras are keyed "ColledgeName" and "CodeName" exactly as spelled here, so any reader
		// must use these keys.
		intent.putExtra("ColledgeName", courseCenterName[position]);
		intent.putExtra("CodeName", courseCenterCode[position]);
		Log.i("CourseCenterActivity", "-----ColledgeName----" + courseCenterName[position]);
		Log.i("CourseCenterActivity", "-----CodeName----" + courseCenterCode[position]);
		intent.setClass(this, CourseCenterCourseActivity.class);
		startActivity(intent);
	}

	/**
	 * 定义一个dialog的按键监听（取消、确定）
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The positive slot ("取消") dismisses, and the negative slot ("确定") calls TaskManager's
			// exit().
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
		// Back finishes the screen and the menu key opens the exit dialog; false is returned in
		// every case, so the key event is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();

		}
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater factory = LayoutInflater.from(CourseCenterActivity.this);
			final View DialogView =
					factory.inflate(R.layout.isexit_alertdialog, null);
			// 创建退出对话框
			MyDialog.Builder mybuilder =
					new MyDialog.Builder(CourseCenterActivity.this);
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
