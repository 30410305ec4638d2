/*
 * Shows the notices of the current course in a list. onCreate checks connectivity, empties the
 * shared notice list and starts a worker thread that fetches the notices for the course id. The
 * thread reports back only through mHandler, which runs on the main thread: it first parses the
 * reply in updateInformInfo and then, on a second message, builds the list view in initListView.
 * mInformList is the list held by ListManager, so any other code using that manager sees the same
 * list. Tapping a notice opens Inform_content with that notice's content and attachment, and the
 * menu key offers an exit through TaskManager.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.InformAdapter;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.InformItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseAnnoucementActivity extends Activity {
	/**
	 * Raw JSON reply, written by the worker thread and read later by updateInformInfo on the main
	 * thread; it stays null when the request returns nothing.
	 */
	private String mInformInfo = null;
	private ListView mListView;
	private InformAdapter informAdapter;

	private ArrayList<InformItem> mInformList;

	private CheckWebUtilClass checkWebUtilClass;

	private SimpleAdapter simpleAdapter;
	private String mCourseId;

	private String attachment, content, mContent, mAttachment;
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getNotification";

	private static final int MSG_UPDATE_INFORMINFO = 1;
	private static final int MSG_INIT_LISTVIEW = 2;
	private static final int MSG_INFO_FAIL = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with TaskManager, the same manager whose exit() the exit dialog
		// below calls.
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_course_annoucement);

		mCourseId = CourseManager.getInstance().getCourseid();
		Log.i("CourseAnnoucementActivity", "---courseid---" + mCourseId);

		ActionBar actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("通知");
		Drawable myDrawable = getResources().getDrawable(
				R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		netcheck();
		// initViews must run before getInformList, because the parse step reached from the fetch
		// thread writes into the mInformList that initViews assigns.
		initViews();
		getInformList();
	}

	/**
	 * Only warns when no network is found; onCreate starts the fetch either way.
	 */
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);

		if (!(checkWebUtilClass.isNetworkConnected(this))) {

			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,
					null);

			LayoutInflater inflater1 = getLayoutInflater();
			View layout1 = inflater1.inflate(R.layout.mytoast_layout, null);
			TextView text1 = (TextView) layout1.findViewById(R.id.mytoast);
			text1.setText("无网络连接");
			Toast toast1 = new Toast(getApplicationContext());
			toast1.setGravity(Gravity.BOTTOM, 0, 110);
			toast1.setDuration(Toast.LENGTH_LONG);
			toast1.setView(layout1);
			toast1.show();
			MyDialog.Builder mybuilder = new MyDialog.Builder(
					CourseAnnoucementActivity.this);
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
	 * Handles the no-network dialog: the positive button only closes it, and the negative button
	 * closes it and opens the system network settings.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:// 取消按钮
				dialog.dismiss();
				break;
			case Dialog.BUTTON_NEGATIVE:// 确定按钮
				dialog.cancel();
				try {
					Intent intent;
					String sdkVersion = Build.VERSION.SDK;
					// Build.VERSION.SDK is the API level as a string. Above 10 the public settings
					// action is used, and on older levels the settings component is named
					// directly. A failure to parse the level or to start the screen is caught and
					// only logged.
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
	 * Takes the shared list held by ListManager and empties it before the fetch starts;
	 * updateInformInfo clears it again before filling it.
	 */
	private void initViews() {
		mInformList = ListManager.getInstance().getInformList();
		if (mInformList.size() > 0) {
			mInformList.clear();
		}

	}
	private void getInformList() {

		// Network work runs off the main thread. The thread only stores the reply and posts a
		// message, leaving all parsing and view work to mHandler on the main thread.
		new Thread() {
			public void run() {

				mInformInfo = HttpManager.doHttpGet(URI, "courseid", mCourseId);
				Log.i("CourseAnnoucementActivity", "---mInformInfo---" + mInformInfo);

				if (mInformInfo != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_INFORMINFO);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}

			}

		}.start();
	}
	/**
	 * Parses a JSON array of notices into mInformList, keeping server order. Each entry needs
	 * title, publishtime, content and attachment. One missing key throws, and the failure toast is
	 * shown instead of the list.
	 */
	private void updateInformInfo() {

		try {
			JSONArray jsonArray = new JSONArray(mInformInfo);
			JSONObject jsonObject;

			int size = jsonArray.length();
			String title, date;
			// Clearing here means a later reply replaces the list rather than being appended to
			// it. For example, 2 old items and a reply of 3 notices leave exactly 3.
			int mInformListSize = mInformList.size();
			if (mInformListSize != 0) {
				mInformList.clear();
			}

			for (int i = 0; i < size; i++) {

				jsonObject = jsonArray.getJSONObject(i);

				title = jsonObject.getString("title");
				date = jsonObject.getString("publishtime");

				String content = jsonObject.getString("content");
				String attachment = jsonObject.getString("attachment");
				Log.i("TEST2", "---attachment---" + attachment);
				Log.i("TEST3", "---content---" + content);

				InformItem Inform = new InformItem();
				Inform.setTitle(title);
				Inform.setDate(date);
				Inform.setContent(content);
				Inform.setAttachment(attachment);
				mInformList.add(Inform);
			}
			Log.i("CourseAnnoucementActivity", "*************mInformList.add(Inform).mInformList*************" + mInformList);

			// Posting a message instead of calling initListView directly builds the list in a
			// later pass of the main loop, after this handler call returns.
			if (mInformList != null) {
				mHandler.sendEmptyMessage(MSG_INIT_LISTVIEW);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}

	}

	private void initListView() {
		mListView = (ListView) findViewById(R.id.mylist);
		// An empty reply array gives an empty list, so the view shows one placeholder row with a
		// text and an image, and tapping it only logs.
		if (mInformList.size() == 0) {
			String[] title = { "暂无通知信息" };
			int[] photo = { R.drawable.no_inform };
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
			Map<String, Object> listItem = new HashMap<String, Object>();
			for (int i = 0; i < title.length; i++) {
				listItem.put("title", title[i]);
				listItem.put("photo", photo[i]);
				listItems.add(listItem);
			}

			SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
					R.layout.noinformation_list_item, new String[] { "title",
							"photo" }, new int[] { R.id.no_inform_text,
							R.id.no_inform_image });
			mListView.setAdapter(simpleAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {
					Log.i("SimpleAdapter", "-----------mInformList----------" + String.valueOf(mInformList));
				}
			});
		} else {
			// The click handler below uses row position arg2 directly as the index into
			// mInformList, the same list given to InformAdapter.
			informAdapter = new InformAdapter(CourseAnnoucementActivity.this,
					mListView, mInformList);

			mListView.setAdapter(informAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {
					String content = mInformList.get(arg2).getContent();
					String attachment = mInformList.get(arg2).getAttachment();
					Intent intent = new Intent(CourseAnnoucementActivity.this,
							Inform_content.class);
					intent.putExtra("attachment", attachment);
					intent.putExtra("content", content);
					startActivity(intent);

				}

			});

		}
		Log.i("CourseAnoucementActivity", "---------mInformList-----------" + mInformList);
	}
	/**
	 * Created during construction of the activity without an explicit Looper, so it handles
	 * messages on the main thread. MSG_UPDATE_INFORMINFO leads to MSG_INIT_LISTVIEW on success or
	 * to MSG_INFO_FAIL on a JSON error, and a null reply goes straight to MSG_INFO_FAIL.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MSG_UPDATE_INFORMINFO:
					updateInformInfo();
					break;
				case MSG_INIT_LISTVIEW:
					initListView();
					break;
				case MSG_INFO_FAIL:// 获取通知信息失败

					// Shows a custom toast near the bottom of the screen, raised by 110 pixels,
					// and no list is built.
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.mytoast_layout,
							null);
					TextView text = (TextView) layout
							.findViewById(R.id.mytoast);
					text.setText("暂无信息");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * The Up arrow enabled in onCreate closes this screen; other items go to the default handling.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent = new Intent();

		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}
	/**
	 * Replaces the action bar's home area with a custom view inflated from layoutID that fills the
	 * bar, and does nothing when the activity has no action bar.
	 */
	public void setActionBarLayout(int layoutID) {

		ActionBar actionBar = getActionBar();
		if (null != actionBar) {

			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);

			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = inflater.inflate(layoutID, null);

			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.FILL_PARENT,
					ActionBar.LayoutParams.FILL_PARENT);
			actionBar.setCustomView(v, layout);
		}
	}


	/**
	 * Back closes this screen and the menu key opens an exit confirmation. false is returned for
	 * every key, so the event is reported as not handled.
	 */
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keycode == KeyEvent.KEYCODE_MENU) {

			LayoutInflater.from(CourseAnnoucementActivity.this).inflate(
					R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(
					CourseAnnoucementActivity.this);
			mybuilder.setTitle("系统提示")
					.setMessage("确定要退出示例应用吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;

	}
	/**
	 * Exit confirmation: the positive button only closes the dialog, and the negative button calls
	 * TaskManager.exit().
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
				case Dialog.BUTTON_POSITIVE:// 取消按钮
					dialog.dismiss();
					break;
				case Dialog.BUTTON_NEGATIVE:// 确定按钮
					TaskManager.getInstance().exit();
					break;
				default:
					break;
			}
		}
	};
}
