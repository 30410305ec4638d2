/*
 * Lists the course sites of one course, showing each site's chief teacher, and lets the user
 * filter them by term from an action-bar dropdown. onCreate reads the course id and title from the
 * launching intent, checks the network, wires the tab buttons and the dropdown, then init fetches
 * one JSON array per term on a worker thread and posts the whole set to mHandler.
 * RefreshVisitorGridView picks the slots for the selected term into present_departmentInfos, and
 * setText turns them into list rows. CourseIds is rebuilt alongside the rows, so a row position
 * maps straight to a course id on click.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") 
public class CourseCenterCourseSiteActivity extends ListActivity {
	private static final String DEPARTMENT_URI = "http://203.0.113.10:21563/ws/basic/department/course/site/list/by-term";
	private String  presentTermCode=null;
	private  String mResult_departmentInfo = null;
	/**
	 * Parallel to termcodes: dropdown position i shows term[i] and selects termcodes[i]. Position
	 * 0 is the all-terms entry, whose code is never sent to the server.
	 */
	private  static final String[] term = {"全部学期","2013年秋","2014年春","2014年夏","2014年秋","2015年春"};
	private  static final String[] termcodes = {"000000","201302","201401","201402","201403","201501"};
	private String CourseSiteId;
	/**
	 * One response string per term code, indexed like termcodes, with slot 0 always null; the
	 * field stays null until the worker's message arrives.
	 */
	private String[] mResult_departmentInfos = null;
	/**
	 * Either mResult_departmentInfos itself or a two-slot array with a placeholder at 0 and one
	 * term at 1, so setText's loop from index 1 handles both shapes.
	 */
	private String[] present_departmentInfos = null;
	private static final int MSG_SETTEXT_VIEW = 1;
	private static final int MSG_SETTEXT_NULL = 2;
	private  Context context = this;
	private  ActionBar actionbar;
	private  String TermCodeId;
	/**
	 * Filled in the same loop that adds rows, so index i here is the id behind list row i.
	 */
	private  List<String> CourseIds;
	private  String mCourseName=null;
	private  String [] ChiefTeacherName;
	private  CheckWebUtilClass checkWebUtilClass;  //判断网络连接是否可用
	private  int JSONArrayLength;
	private  Button tab_button1;
	private  Button tab_button2;
	private  Button tab_button3;
	private  Button tab_button4;
	private  Button tab_button5;


	/**
	 * Built during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views that the worker thread must not.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SETTEXT_VIEW:
				Log.i("Hometest", "------MSG_SETTEXT_VIEW----------1");
				// Shows the term the dropdown holds now, which may have been picked during the load.
				mResult_departmentInfos = (String[]) msg.obj;
				RefreshVisitorGridView();
				break;
			// Shows the custom toast layout with a no-information message instead of updating the
			// list.
			case MSG_SETTEXT_NULL:
				LayoutInflater mInflater = getLayoutInflater();
				View layout = mInflater.inflate(R.layout.mytoast_layout, null);
				TextView mToastText = (TextView) layout
						.findViewById(R.id.mytoast);
				mToastText.setText("暂无信息");
				// 动态显示黑色的toast
				Toast toastStart = new Toast(getApplicationContext());
				toastStart.setGravity(Gravity.BOTTOM, 0, 110);
				toastStart.setDuration(Toast.LENGTH_SHORT);
				toastStart.setView(layout);
				toastStart.show();
				break;
			}
			super.handleMessage(msg);
		}
	};
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursecenter_activity);
		TaskManager.getInstance().addActivity(this);
		Log.i("VersionTest","*************进入CourseCenterCourseSiteActivity*************");
		Log.i("test", "------CourseCenterCourseSiteActivity----------");
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true); //打开向上的图标
		Drawable myDrawable = getResources().getDrawable(
				R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);

		// Either extra may be null if the caller omits it; the id is sent as the courseid query
		// parameter for every term.
		CourseSiteId = this.getIntent().getStringExtra("id");//获取课程ID
		mCourseName = this.getIntent().getStringExtra("CourseName");//获取课程title名称
		Log.i("CourseCenterCourseSiteActivity", "---------mCourseName------------"+mCourseName);
		this.setTitle(mCourseName);
		netcheck(); //判断网络连接状态
		initTabGroupView();  //初始化tab按键状态
		initActionBar();
		init();
	}
	/**
	 * 判断网络连接
	 */
	private void netcheck(){
		checkWebUtilClass = new CheckWebUtilClass(this);
		if (checkWebUtilClass.isNetworkConnected(this)) {
			if (!checkWebUtilClass.isWifiConnected(this)) {  // 非wifi网络给出提示
				if (checkWebUtilClass.isMobileConnected(this)) {
					//加载自定义的标题
					LayoutInflater inflater = LayoutInflater.from(this);
					inflater.inflate(R.layout.isexit_alertdialog, null);
					LayoutInflater mInflater = getLayoutInflater();
					View layout = mInflater.inflate(R.layout.mytoast_layout, null);
					TextView mToastText = (TextView) layout
							.findViewById(R.id.mytoast);
					mToastText.setText("没有可用的网络");
					// 动态显示黑色的toast
					Toast toastStart = new Toast(getApplicationContext());
					toastStart.setGravity(Gravity.BOTTOM, 0, 110);
					toastStart.setDuration(Toast.LENGTH_LONG);
					toastStart.setView(layout);
					toastStart.show();

					MyDialog.Builder mybuilder = new MyDialog.Builder(
							this);
					mybuilder.setTitle("当前为移动外网，请使用校园网")
							.setMessage("是否对网络进行设置?")
							.setPositiveButton("取消", listener2)
							.setNegativeButton("确定", listener2);
					MyDialog dialog = mybuilder.create();
					dialog.show();
				}        
			}
		} else {
			//加载自定义的标题
			LayoutInflater inflater = LayoutInflater.from(this);
			inflater.inflate(R.layout.isexit_alertdialog, null);
			LayoutInflater mInflater = getLayoutInflater();
			View layout = mInflater.inflate(R.layout.mytoast_layout, null);
			TextView mToastText = (TextView) layout
					.findViewById(R.id.mytoast);
			mToastText.setText("无网络连接");
			// 动态显示黑色的toast
			Toast toastStart = new Toast(getApplicationContext());
			toastStart.setGravity(Gravity.BOTTOM, 0, 110);
			toastStart.setDuration(Toast.LENGTH_LONG);
			toastStart.setView(layout);
			toastStart.show();

			MyDialog.Builder mybuilder = new MyDialog.Builder(
					this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
	}

	/* 初始化json */
	private void init() {
		// Resets the selection to the all-terms code so the first result shown covers every term.
		presentTermCode = "000000";
		new Thread(){
			public void run() {
				// Filled here only and handed over whole in the message, so a term picked while
				// this runs never sees a partial load.
				String[] results = new String[termcodes.length];
				// Starts at 1 to skip the all-terms code: with six codes this makes five
				// sequential GET requests, one per term, and leaves results[0] null.
				for (int i = 1; i < termcodes.length; i++) {
					// TermCodeId and mResult_departmentInfo are fields written from this worker
					// thread; the UI thread reads only the array carried by the message.
					TermCodeId = termcodes[i];
					mResult_departmentInfo = HttpManager.doHttpGetTwoPara(DEPARTMENT_URI,"courseid",CourseSiteId,"termcode",TermCodeId);
					results[i] = mResult_departmentInfo;
				}

				Log.i("CourseCenterCourseSiteActivity", "------mResult_departmentInfos----------"+results);
				if (results != null) {
					// Delivers the array to mHandler, which stores it and refreshes the list on
					// the main thread.
					mHandler.obtainMessage(MSG_SETTEXT_VIEW, results).sendToTarget();
				} else {
					mHandler.sendEmptyMessage(MSG_SETTEXT_NULL);
				}
			};
		}.start();
	}

	/**
	 * Each non-null slot from index 1 is parsed as a JSON array of objects, and each object needs
	 * "chiefTeacherName" and "id". In the all-terms view, rows from each term are appended in term
	 * order, so terms with 2, 0 and 3 sites give five rows. A missing key or non-JSON text throws
	 * JSONException, and the catch clears the list.
	 */
	private   void setText() {
		try {
			Log.i("Hometest", "------setText----------");
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
			CourseIds = new ArrayList<String>();
			Log.i("CourseCenterCourseSiteActivity", "------present_departmentInfos.length----------"+present_departmentInfos.length);
			if(present_departmentInfos!=null){
				// 下标0不存放学期数据，从1开始解析
				for (int k = 1; k< present_departmentInfos.length; k++) {
					String mResult_departmentInfo_jsonArray = present_departmentInfos[k];
					// Skips slots that hold no response text, such as slot 0 of the full result
					// array.
					if(mResult_departmentInfo_jsonArray == null) continue;
					JSONArray jsonArray = new JSONArray(mResult_departmentInfo_jsonArray);
					JSONArrayLength = jsonArray.length(); //获取JSON数组的长度
					Log.i("Hometest", "------jsonArray.length()-----"+jsonArray.length());
					// Reallocated for each term, so afterwards it holds only the names of the last
					// term parsed; each row keeps its own copy in its map.
					ChiefTeacherName = new String[JSONArrayLength];
					for (int i = 0; i < JSONArrayLength; i++) {
						JSONObject  jsonObject = jsonArray.getJSONObject(i);
						Log.i("Hometest", "--setText----jsonObject----------"+jsonObject.toString());
						Log.i("Hometest", "-----jsonArray.length()----"+JSONArrayLength);
						Map<String, Object> listItem = new HashMap<String, Object>();
						ChiefTeacherName[i] = jsonObject.getString("chiefTeacherName"); //主讲教师姓名
						CourseIds.add(jsonObject.getString("id")); //课程id
						Log.i("Hometest", "----courseNameStrings---"+ChiefTeacherName[i] );
						listItem.put("nameString", ChiefTeacherName[i]);
						listItems.add(listItem);
					}
					Log.i("CourseCenterCourseSiteActivity", "----listItems---"+listItems);
					Log.i("Hometest", "----Hometest---");

				}
			}else{
				Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
			}

			// No rows in any parsed slot opens the empty-term dialog, and the empty adapter below
			// still replaces the old list.
			if (listItems.size() == 0) {
				setAlert();
			}

			Log.i("CourseCenterCourseSiteActivity", "----listItems---"+listItems);
			ListView more_listview = (ListView) findViewById(android.R.id.list);

			// Binds each row map's "nameString" value to the courseCenterName TextView in the item
			// layout.
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
					R.layout.activity_courses_center_item1, new String[] {
					"nameString" }, new int[] { R.id.courseCenterName });
			Log.i("CourseCenterCourseSiteActivity", "----simpleAdapter---"+simpleAdapter);
			more_listview.setAdapter(simpleAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
			((ListView) findViewById(android.R.id.list)).setAdapter(null);
		}

	}

	//创建actionbar
	private void initActionBar() {
		Log.i("Hometest", "----initActionBar------");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item,term);
		adapter.setDropDownViewResource(R.layout.spinner_down_item);
		ActionBar actionBar = getActionBar();
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionBar.setBackgroundDrawable(myDrawable);

		// Set up the action bar to show a dropdown list.
		getActionBar().setNavigationMode(
				ActionBar.NAVIGATION_MODE_LIST);
		// Set up the dropdown list navigation in the action bar.
		ActionBar.OnNavigationListener naivgationListener = new ActionBar.OnNavigationListener() {

			@Override
			public boolean onNavigationItemSelected(int itemPosition,
					long itemId) {
				// Picking the term already shown does nothing; any other term updates
				// presentTermCode and rebuilds the list from data already loaded, with no new
				// request.
				if (termcodes[itemPosition].equals(presentTermCode)) {
					Log.i("Hometest", "----你点击了相同的页面------");
				} else {
					presentTermCode = termcodes[itemPosition];
					Log.i("Hometest", "----presentTermCode------" + presentTermCode);
					RefreshVisitorGridView();
				}
				// Returns false, reporting the navigation event as not handled.
				return false;
			}
		};
		getActionBar().setListNavigationCallbacks(adapter,
				naivgationListener);
	}

	/**
	 * 功能：按所选学期筛选数据刷新列表
	 */
	private  void RefreshVisitorGridView() {
		Log.i("Hometest", "----RefreshVisitorGridView-----------presentTermCode-----" + presentTermCode);
		if (mResult_departmentInfos == null) return; // still loading: the load's message shows this term
		if (presentTermCode.equals(termcodes[0])) {
			Log.i("Hometest", "----init------");
			present_departmentInfos = mResult_departmentInfos;
			setText();
		} 
		// Starts at 1, so the all-terms code never matches here and only one branch rebuilds the
		// list.
		for (int i = 1; i < termcodes.length; i++) {
			if (presentTermCode.equals(termcodes[i])) {
				Log.i("Hometest", "---if--presentTermCode-----"+presentTermCode);
				Log.i("Hometest", "---if--CourseSiteId-----"+CourseSiteId);
				present_departmentInfos = new String[2];
				present_departmentInfos[0]="NULL";
				present_departmentInfos[1]=mResult_departmentInfos[i];
				Log.i("test", "------------mResult_departmentInfos[1]-------" + mResult_departmentInfos[1]);
				setText();
				break;
			} 
		}


	}

	@Override
	@SuppressLint("NewApi")
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch(item.getItemId()){
		// The up icon enabled in onCreate closes this screen, and the event still goes to super.
		case android.R.id.home:
			this.finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/*
	 * 点击其中一项课程跳到课程内容界面
	 */
	@SuppressLint("CommitTransaction") @Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Log.i("test", "------------position-------position="+position);
		Intent intent = new Intent();
		String CourseId = CourseIds.get(position);
		Log.i("CourseCenterCourseSiteActivity", "------------CourseIds.get(position)-------"+CourseId);
		intent.putExtra("mCourseId", CourseId);
		CourseManager.getInstance().setCourseid(CourseId);
		intent.setClass(this, CourseTopicActivity.class);
		startActivity(intent);
	}
	/**
	 * Its confirm button is handled by listener below.
	 */
	private void setAlert() {
		MyDialog.Builder mybuilder = new MyDialog.Builder(this);
		mybuilder.setTitle("提示")
		.setMessage("您当前访问的学期暂无课程")
		.setPositiveButton("确定", listener);
		MyDialog dialog = mybuilder.create();
		dialog.show();
	}
	/**
	 * The all-terms view shares the full array (six slots) while a single-term view has two, so
	 * equal lengths mean every term was empty and the screen closes. Otherwise the list falls back
	 * to all terms and the dropdown is installed again.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				if(present_departmentInfos.length == mResult_departmentInfos.length)
				{
					finish();
					break;
				}
				present_departmentInfos = mResult_departmentInfos;
				setText();
				initActionBar();
				break;
			}
		};
	};
	/**
	 * 网络设置提示，“确定”打开网络设置
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				try {
					// Build.VERSION.SDK is the API level as a string, parsed here. Above 10 the
					// public settings action is used; older releases get an explicit component in
					// the platform settings app.
					String sdkVersion = android.os.Build.VERSION.SDK;
					Intent intent;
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

			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			}
		}
	};
	/**
	 * 退出提示
	 */
	DialogInterface.OnClickListener key_listener = new DialogInterface.OnClickListener() {
		@Override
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

	/*
	 * 标签按键 初始化tab action分别为
	 * 我的课程，云端，消息，更多，返回首页
	 */
	private  void initTabGroupView(){
		tab_button1=(Button)findViewById(R.id.tab_mycourse);
		tab_button2=(Button)findViewById(R.id.tab_clouddisk);
		tab_button3=(Button)findViewById(R.id.tab_campusmessage);
		tab_button4=(Button)findViewById(R.id.tab_more);
		tab_button5=(Button)findViewById(R.id.tab_returnindex);
		tab_button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,MycourseActivity.class);
				startActivity(intent);
			}
		});
		tab_button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,CloudDiskActivity.class);
				startActivity(intent);
			}
		});

		tab_button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,CampusMessageActivity.class);
				startActivity(intent);
			}
		});

		tab_button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,MoreActivity.class);
				startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,DefaultActivity.class);
				startActivity(intent);
			}
		});



	}

	/* 物理键返回按钮、菜单按钮监听
	 */
	@Override
	public    boolean  onKeyDown(int keyCode,KeyEvent event) {
		// Back finishes at once, and menu opens the exit dialog handled by key_listener.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		else if(keyCode==KeyEvent.KEYCODE_MENU) 
		{
			LayoutInflater inflater = LayoutInflater.from(this);
			inflater.inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示")
			.setMessage("确定要退出华大移动学堂吗？")
			.setPositiveButton("取消", key_listener)
			.setNegativeButton("确定", key_listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		// Returns false for every key without calling super, so the default key handling never
		// runs here.
		return false;
	}
}
