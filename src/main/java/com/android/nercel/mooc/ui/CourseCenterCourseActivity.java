/*
 * Shows the courses of one department and opens a course's page when its row is tapped. onCreate
 * reads the department code and title from the intent, warns about the network, wires the tab bar,
 * then starts a background HTTP GET. The worker thread stores the raw reply in a field and signals
 * mHandler, which parses it on the UI thread into parallel name and id arrays and a SimpleAdapter.
 * A row tap sends the id at that position, the fixed term code and the name to
 * CourseCenterCourseSiteActivity. The menu key offers to exit every activity registered with
 * TaskManager.
 */
package com.android.nercel.mooc.ui;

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
import android.provider.Settings;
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
import com.android.nercel.mooc.data.CourseItem;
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
 * 功   能：选课中心课程页面
 */
public class CourseCenterCourseActivity extends ListActivity {
	
	private ActionBar actionbar;
	private Button tab_button1;
	private Button tab_button2;
	private Button tab_button3;
	private Button tab_button4;
	private Button tab_button5;
	
	private ArrayList<CourseItem> spinnerCourseList;
	private ArrayList<CourseItem> spinnerVisitorCourseList;
	/**
	 * What codes mHandler switches on: success parses the reply, failure shows a "no information"
	 * toast.
	 */
	private static final int MSG_SETTEXT_VIEW = 1;
	private static final int MSG_INFO_FAIL = 2;
	
	private String mColledgeName = null;
	private String mDepatCourseId;
	private String mResult_departmentInfo = null;
	
	private long exitTime = 0;
	/**
	 * Kept so the anonymous tab listeners can pass the activity to Intent.setClass, where "this"
	 * would be the listener.
	 */
	private Context context = this;
	/**
	 * Sent unchanged with every row tap; the action bar navigation callback only logs it.
	 */
	private String termcode = "201302";
	/**
	 * Filled by setText in the same loop as the adapter rows, so index i here is row i of the
	 * list.
	 */
	private String[] courseCenterCode;
	private String[] courseCenterName;
	private static final String[] termcodes = { "201302","201401", "201402", "201403", "全部课程" };
	/**
	 * Labels for the action bar term drop-down built in initActionBar.
	 */
	private static final String[] term = { "2015年春", "2013年秋", "2014年春", "2014年夏", "2014年秋",
			"全部课程" };
	private CheckWebUtilClass checkWebUtilClass;
	private int JSONArreyLength;
    /**
     * Queried with the parameter dptcode set to the department code from the intent.
     */
    private static final String DEPARTMENT_URI = "http://203.0.113.1:21563/ws/basic/department/course/list";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursecenter_activity);
		// Registered so TaskManager.exit(), called from the exit dialog, can close this screen
		// too.
		TaskManager.getInstance().addActivity(this);
		Log.i("VersionTest", "*************进入CourseCenterCourseActivity*************");
		
		Log.i("test", "------CourseCenterCourseActivity----------");
		// "CodeName" becomes the dptcode sent to the server; "ColledgeName" becomes the title.
		mDepatCourseId = getIntent().getStringExtra("CodeName");
		mColledgeName = getIntent().getStringExtra("ColledgeName");
		Log.i("test", "---------mDepatCourseId------------"+mDepatCourseId);
		
		// 配置ActionBar
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		setTitle(mColledgeName);
		
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		
		// Only warns; init() runs whatever the result, so with no network the request still fails
		// and the failure toast follows.
		netcheck();
		
		initTabGroupView();
		init();
	}
	
	/**
	 * With no connection, or a connection that is mobile but not Wi-Fi, shows a toast and a
	 * dialog; Wi-Fi, or a connection that is neither, shows nothing. In the dialog "取消" is the
	 * positive button and just dismisses, "确定" is the negative one and opens the wireless settings
	 * through listener2.
	 */
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		if(checkWebUtilClass.isNetworkConnected(this)){
			if(!checkWebUtilClass.isWifiConnected(this)){
				if(checkWebUtilClass.isMobileConnected(this)){
					LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);
					
					// 弹出信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView text = (TextView) layout.findViewById(R.id.mytoast);
					text.setText("没有可用的网络");
					
					Toast toast = new Toast(getApplicationContext());
					// Placed at the bottom edge, 110 pixels up.
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();
					
					MyDialog.Builder mybuilder = new MyDialog.Builder(this);
					mybuilder
					.setTitle("当前为移动外网，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
					MyDialog dialog = mybuilder.create();
					dialog.show();
				}
			}	
		}else{
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);
			
			// 弹出信息
			View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			TextView text = (TextView) layout.findViewById(R.id.mytoast);
			text.setText("无网络连接");
			
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder
			.setTitle("没有可用的网络，请使用校园网")
			.setMessage("是否对网络进行设置?")
			.setPositiveButton("取消", listener2)
			.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
	}
	
	private void init() {
		// The GET runs off the UI thread; the reply is stored in the field before the message is
		// sent, so setText reads it when mHandler handles the message.
		new Thread() {
			
			@Override
			public void run() {
				mResult_departmentInfo = HttpManager.doHttpGet(DEPARTMENT_URI, "dptcode", mDepatCourseId);
            	Log.i("Hometest", "------mResult_departmentInfo----------" + mResult_departmentInfo);
            	// A null reply is treated as failure; any non-null text goes on to JSON parsing.
            	if(mResult_departmentInfo != null){
            		mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
                }else{
                	mHandler.sendEmptyMessage(MSG_INFO_FAIL);
                }
			}
		}.start();
	}
	
	/**
	 * Expects a JSON array of objects, each with "name" and "id". For
	 * [{"id":"7","name":"A"},{"id":"9","name":"B"}] the list shows A and B, and tapping row 1
	 * sends id "9". An empty array gives an empty list with no toast; a malformed reply or a
	 * missing key throws and leaves the adapter unset.
	 */
	private void setText() {
		try {
			//将字符串解析成json数组
			JSONArray jsonArray = new JSONArray(mResult_departmentInfo);
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
			JSONArreyLength = jsonArray.length();
			courseCenterName = new String[JSONArreyLength];
			courseCenterCode = new String[JSONArreyLength];
			for (int i = 0; i < JSONArreyLength; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Log.i("Hometest", "--setText----jsonObject----------" + jsonObject.toString());
				Log.i("Hometest", "-----jsonArray.length()----"+ JSONArreyLength);
				Map<String, Object> listItem = new HashMap<String, Object>();
				
				courseCenterName[i] = jsonObject.getString("name");
				courseCenterCode[i] = jsonObject.getString("id");
				Log.i("Hometest", "----courseNameStrings---" + courseCenterName[i]);
				listItem.put("nameString",courseCenterName[i]);
				listItems.add(listItem);
			}
			Log.i("CourseCenterCourseActivity", "----listItems---" + listItems);
			// ListActivity requires this id for its list.
			ListView more_listview =  (ListView) findViewById(android.R.id.list);
			//创建适配器
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
					R.layout.activity_courses_center_item1, new String[] { "nameString" },
					new int[] { R.id.courseCenterName });
			Log.i("CourseCenterCourseActivity", "----simpleAdapter---" + simpleAdapter);
			more_listview.setAdapter(simpleAdapter);
		
		} catch (JSONException e) {
			e.printStackTrace();
			// Re-enters mHandler, so the failure toast shows after this call returns.
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}
	
	/**
	 * Made during activity construction on the main thread, so it uses the main looper and may
	 * touch views.
	 */
	private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	
            switch (msg.what) {
            case MSG_SETTEXT_VIEW:
            	Log.i("Hometest", "------MSG_SETTEXT_VIEW----------1");
            	setText();
            	break;
            	
            // Reached both for a null HTTP reply and for a parse error in setText.
            case MSG_INFO_FAIL:
    			View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
    			TextView text = (TextView) layout.findViewById(R.id.mytoast);
    			text.setText("暂无信息");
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
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		// Position comes straight from the adapter, so it is always within both arrays filled by
		// setText.
		Log.i("CourseCenterCourseActivty", "------------position-------" + "position="+ position);
		Intent intent = new Intent();
		intent.putExtra("id", courseCenterCode[position]);
		intent.putExtra("termcode", termcode);
		intent.putExtra("CourseName", courseCenterName[position]);
		Log.i("CourseCenterCourseActivty", "------------CourseName-------" + courseCenterName[position]);
		intent.setClass(this, CourseCenterCourseSiteActivity.class);
		startActivity(intent);
	}

	/**
	 * Each tap starts a fresh instance of the target screen and leaves this one on the back stack.
	 */
	private void initTabGroupView() {
		tab_button1 = (Button) findViewById(R.id.tab_mycourse);
		tab_button2 = (Button) findViewById(R.id.tab_clouddisk);
		tab_button3 = (Button) findViewById(R.id.tab_campusmessage);
		tab_button4 = (Button) findViewById(R.id.tab_more);
		tab_button5 = (Button) findViewById(R.id.tab_returnindex);

	     // 初始化Tab监听器
        tab_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);     
			}		
		});
        
        tab_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);     
			}		
		});
     // 初始化Tab监听器
        tab_button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CampusMessageActivity.class);
				startActivity(intent);     
			}		
		});
     // 初始化Tab监听器
        tab_button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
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
	 * Switches the action bar to drop-down navigation over the term labels; the callback returns
	 * false and changes nothing.
	 */
	private void initActionBar() {
		// create the adapter
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, CourseCenterCourseActivity.term);
		adapter.setDropDownViewResource(R.layout.spinner_down_item);
		actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		actionbar.setListNavigationCallbacks(adapter,
				new ActionBar.OnNavigationListener() {

					@Override
					public boolean onNavigationItemSelected(int itemPosition,
							long itemId) {
						Log.i("Hometest", "--------termcode-------" + termcode);
						return false;
					}

				});
	}

	/**
	 * The up arrow finishes this screen before the default handling runs.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	
	/**
	 * Back finishes; Menu asks whether to quit the app. False is returned for every key and super
	 * is never called, so no other key gets the activity's default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,
					null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder
					.setTitle("系统提示")
					.setMessage("确定要退出示例移动学堂吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
			
		}
		return false;

	}

	/**
	 * Exit dialog: "取消" (positive) only dismisses, "确定" (negative) asks TaskManager to exit.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Network dialog: the negative button ("确定") opens settings, the positive one ("取消")
	 * dismisses.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
			        try {
			            // Build.VERSION.SDK holds the API level as a string, hence the parse;
			            // above level 10 the standard wireless-settings action is used, otherwise
			            // the Settings component is named directly.
			            String sdkVersion = Build.VERSION.SDK;
			            Intent intent;
			            if (Integer.valueOf(sdkVersion) > 10) {
			                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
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
			default:
				break;
			}
		}
	};
}
