/*
 * Lists the assignments of the current course. onCreate sets up the action bar, reads the course
 * id from CourseManager and starts a worker thread that fetches the assignment list. The thread
 * posts to mHandler, which on the main thread either parses and shows the list in setText or shows
 * a failure toast. Each parsed entry fills one slot of several parallel arrays and one row map for
 * a SimpleAdapter. Tapping a row opens CourseAssignmentContentActivity with that assignment's id.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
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

public class CourseAssignmentActivity extends Activity {

	/**
	 * Raw JSON reply from the worker thread, read by setText on the main thread; null means the
	 * request returned nothing.
	 */
	private String mResult_courseInfo = null;
	/**
	 * Parallel arrays indexed by list position: slot i of each holds one field of the i-th
	 * assignment, and courseAssignmentStrings supplies the id when row i is tapped.
	 */
	private String[] courseNameStrings;
	private int[] courseSubmit;
	private String[] courseWherthersubmit;
	private String[] courseBeginTime;
	private String[] courseEndTime;
	private String[] courseAssignmentStrings;
	private String massignmentId;
	private String mCourseId;
	private static final String COURSE_URI = "http://203.0.113.20:21563/ws/assignment/list";
	private static final int MSG_SETTEXT_VIEW = 1;
	private static final int MSG_INFO_FAIL = 2;
	private ActionBar actionbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_assignment);
		// Registers this activity with TaskManager, the same manager whose exit() the announcement
		// screen calls.
		TaskManager.getInstance().addActivity(this);
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("作业");
		Drawable myDrawable = getResources().getDrawable(
				R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		Log.i("Hometest", "*************进入CourseAssignmentActivity*************");

		Log.i("Hometest", "----massignmentId-------------"+ massignmentId);
		mCourseId = CourseManager.getInstance().getCourseid();
		Log.i("Hometest", "----mCourseId-------------"+ mCourseId);

		init();

	}

	private void init() {
		// The request runs off the main thread. The thread only stores the reply and posts
		// MSG_SETTEXT_VIEW or MSG_INFO_FAIL, so every view change happens in mHandler.
		new Thread() {
			public void run() {

				mResult_courseInfo = HttpManager.doHttpGet(COURSE_URI,
						"courseid", mCourseId);
				Log.i("Hometest", "------mResult_courseInfo----------"
						+ mResult_courseInfo);
				if (mResult_courseInfo != null) {

					mHandler.sendEmptyMessage(MSG_SETTEXT_VIEW);
				} else {

					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}

		}.start();
	}
	/**
	 * Created without a Looper argument while the activity is constructed, so messages are handled
	 * on the main thread, where setText may touch views.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MSG_SETTEXT_VIEW:
					Log.i("Hometest", "------MSG_SETTEXT_VIEW----------1");
					setText();
					break;
				case MSG_INFO_FAIL:// 获取作业信息失败
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.mytoast_layout, null);
					TextView text = (TextView) layout.findViewById(R.id.mytoast);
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

	private void setText() {

		try {
			// A reply that is not a JSON array throws here and leads to the failure toast, leaving
			// the list view as it was.
			JSONArray jsonArray = new JSONArray(mResult_courseInfo);
			JSONObject jsonObject;
			List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

			// Every entry needs title, submitCnt (an int), isSubmit, beginTime, endTime and id. A
			// missing or non-numeric value throws, and then the failure toast is shown.
			courseNameStrings = new String[jsonArray.length()];
			// The arrays are sized once from the reply. For a reply of 3 entries each has length
			// 3, and row 2 later reads slot 2 of courseAssignmentStrings.
			courseSubmit = new int[jsonArray.length()];
			courseWherthersubmit = new String[jsonArray.length()];
			courseBeginTime = new String[jsonArray.length()];
			courseEndTime = new String[jsonArray.length()];
			courseAssignmentStrings = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				Log.i("Hometest", "--setText----jsonObject----------"+ jsonObject.toString());
				Log.i("Hometest", "-----jsonArray.length()----"+ jsonArray.length());

				Map<String, Object> listItem = new HashMap<String, Object>();// 对象名称
																				// 要写在for循环里

				courseNameStrings[i] = jsonObject.getString("title");

				Log.i("Hometest", "----courseNameStrings---"+ courseNameStrings[i]);
				courseSubmit[i] = jsonObject.getInt("submitCnt");
				courseWherthersubmit[i] = jsonObject.getString("isSubmit");
				courseBeginTime[i]=jsonObject.getString("beginTime");
				courseEndTime[i]=jsonObject.getString("endTime");
				courseAssignmentStrings[i]=jsonObject.getString("id");
				Log.i("Hometest", "----courseAssignmentStrings---"+ courseAssignmentStrings[i]);
				// These keys must match the from-array given to SimpleAdapter below. "id" is
				// stored but not bound to a view, because the click handler reads the id from
				// courseAssignmentStrings instead.
				listItem.put("nameString", courseNameStrings[i]);
				listItem.put("submit", courseSubmit[i]);
				listItem.put("wherthersubmit", courseWherthersubmit[i]);
				listItem.put("beginTime", courseBeginTime[i]);
				listItem.put("endTime", courseEndTime[i]);
				listItem.put("id",courseAssignmentStrings[i]);

				// 登记元素，添加到列表中
				listItems.add(listItem);

			}
			// Binds the five listed keys to the five view ids in the same order, one row per map
			// in listItems.
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, // 主对象
					listItems, // 数据源实际上是一个LIST<指定键名称（相当于员工姓名）><满足改名称的值（相当于姓名值）
					R.layout.activity_couse_assignment_item,
					new String[] { "nameString", "submit", "wherthersubmit",
							"beginTime", "endTime" }, new int[] {
							R.id.courseassignmentName,
							R.id.courseassignmentSubmit,
							R.id.courseassignmentWherthersubmit,
							R.id.courseassignBeginTime,
							R.id.courseassignmentEndTime});

			ListView list = (ListView) findViewById(R.id.listView1);
			// With an empty reply array the parsed adapter is not used and a single placeholder
			// row is shown instead; tapping it only logs.
			if (listItems.size() == 0) {
                String[] title = { "暂无作业信息" };
                int[] photo = { R.drawable.homework };
                List<Map<String, Object>> Items = new ArrayList<Map<String, Object>>();
                Map<String, Object> Item = new HashMap<String, Object>();
                for (int i = 0; i < title.length; i++) {
                    Item.put("title", title[i]);
                    Item.put("photo", photo[i]);
                    Items.add(Item);
                }

                SimpleAdapter smpAdapter = new SimpleAdapter(this, Items,
                        R.layout.noinformation_list_item, new String[] { "title",
                        "photo" }, new int[] { R.id.no_inform_text,
                        R.id.no_inform_image });
                list.setAdapter(smpAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                            long arg3) {
                        Log.i("SimpleAdapter", "-----------listItems----------" );
                    }
                });
            } else {
                list.setAdapter(simpleAdapter);
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
						Intent intent = new Intent();
                        intent.setClass(CourseAssignmentActivity.this, CourseAssignmentContentActivity.class);
                        // arg2 is the tapped row position, which equals the index i used when the
                        // arrays were filled, since rows were added in reply order. For example,
                        // tapping the first row passes courseAssignmentStrings[0].
                        intent.putExtra("id", courseAssignmentStrings[arg2]);
                        startActivity(intent);

                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_INFO_FAIL);
        }
    }

	/**
	 * Handles the action-bar Up arrow enabled in onCreate by closing this screen; other items go
	 * to the default handling.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			default:
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

}
