/*
 * Shows the students of the current course in a list. onCreate reads the course id from
 * CourseManager and starts a worker thread. That thread fetches the student JSON over HTTP, parses
 * it with getList and posts message 0 to the handler, which builds the adapter on the main thread.
 * listItemsList is shared: the worker replaces it before sending the message, and the handler
 * reads it afterwards, so the handler sees the parsed rows. An empty result shows a single
 * placeholder row instead.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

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
import org.json.JSONObject;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class StudentListMemberActivity extends Activity {
	public String mResult = null;
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getStudent";
	ListView listView;
	// Starts as an empty list in onCreate and is replaced by the parsed result on the worker
	// thread before message 0 is sent.
	List<Map<String, Object>> listItemsList;
	private CheckWebUtilClass checkWebUtilClass;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				// Zero rows covers two cases: the server returned no students, or getList could
				// not parse the response, since that method swallows errors and returns whatever
				// it had built.
				if (listItemsList.size() == 0) {
					String[] title = { "暂无学生信息"};
					int[] photo={R.drawable.coursemember_student};
					List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
					Map<String, Object> listItem = new HashMap<String, Object>();
					// Walks the parallel title and photo arrays by index; with one entry in each,
					// the placeholder list gets exactly one row.
					for (int i = 0; i < title.length; i++) {
						listItem.put("title", title[i]);
						listItem.put("photo", photo[i]);
						listItems.add(listItem);
					}
					SimpleAdapter simpleAdapter = new SimpleAdapter(
							getApplicationContext(), listItems,
							R.layout.noinformation_list_item, new String[] {
									"title", "photo" }, new int[] {
									R.id.no_inform_text, R.id.no_inform_image });
					listView.setAdapter(simpleAdapter);
				} else {
					// Binds each map's name to stuname and its id to stunum; these keys must match
					// the ones getList writes.
					SimpleAdapter adapter = new SimpleAdapter(
							getApplicationContext(), listItemsList,
							R.layout.coursetools_member_list, new String[] {
									"name", "id" }, new int[] { R.id.stuname,
									R.id.stunum });
					listView.setAdapter(adapter);
					Log.v("test", "111222333");

				}
			}
		}
	};

	// Dialog button handler: the negative button opens the system network settings and the
	// positive button just closes the dialog.
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				// 打开网络设置界面
				try {
					String sdkVersion = Build.VERSION.SDK;
					Intent intent;
					// Build.VERSION.SDK is the API level as a string. Above 10 the generic
					// wireless-settings action is used; otherwise the settings app's
					// WirelessSettings screen is targeted by component name.
					if (Integer.parseInt(sdkVersion) > 10) {
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursetools_member_list_student);
		TaskManager.getInstance().addActivity(this);
		getIntent().getExtras();
		final String courseid = CourseManager.getInstance().getCourseid();
		Log.v("test", "成功传输");
		listItemsList = new ArrayList<Map<String, Object>>();
		listView = (ListView) findViewById(R.id.studentlist);
		// Network and parsing run off the main thread; only the handler touches the ListView.
		new Thread() {
			public void run() {
				mResult = HttpManager.doHttpGet(URI,"courseid",courseid);
				listItemsList = getList(mResult);
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
	// Parses a JSON array of objects, each needing string fields name and id, into maps keyed name
	// and id. Any exception is swallowed and the rows parsed so far are returned; this covers a
	// null or malformed body and a missing field. For example, if the third element lacks id, the
	// first two rows come back.
	public List<Map<String, Object>> getList(String mResult) {
		List<Map<String, Object>> tempList = new ArrayList<Map<String, Object>>();
		try {
			JSONArray jsonarray = new JSONArray(mResult);
			int length = jsonarray.length();
			Log.v("test", length + "hhha");
			for (int i = 0; i < length; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject oj = jsonarray.getJSONObject(i);
				String name = oj.getString("name");
				Log.v("2222222222", name);
				map.put("name", name);
				String id = oj.getString("id");
				Log.v("111111111", id);
				map.put("id", id);
				tempList.add(map);
			}

		} catch (Exception e) {
		}
		return tempList;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back is not consumed here and super.onKeyDown is skipped. Every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("按下了back键   onKeyDown()");
			handled = false;
			return handled;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
