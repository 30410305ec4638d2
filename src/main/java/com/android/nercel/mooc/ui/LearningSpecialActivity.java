/*
 * Fetches the special topics of the current course and shows them as a grid of cells. init runs
 * the HTTP request on a worker thread with the course ID from CourseManager and posts the outcome
 * to mHandler. updateView parses the reply into mChapterList and binds it to
 * LearningSpecialAdapter, or shows a single 暂无内容 cell if the array is empty. Clicking a topic
 * stores its ID and title in CourseManager and opens CoursePresentationActivity. A null reply or
 * unparsable JSON shows the 暂无信息 toast.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.LearningSpecialAdapter;
import com.android.nercel.mooc.data.ChapterItem;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningSpecialActivity extends Activity {
	
	/**
	 * Called through HttpManager.doHttpGet with the key courseid and the ID read from
	 * CourseManager.
	 */
	private static final String URI = "http://203.0.113.20:21563/ws/resource/course/specialtopics";
	private GridView mGridView;
	private String mResult = null;
	/**
	 * Filled only by updateView. Grid position n maps to index n because the adapter is built from
	 * this list.
	 */
	private ArrayList<ChapterItem> mChapterList = new ArrayList<ChapterItem>();
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_INFO_FAIL = 2;
	
	private String mCourseId;
	private SimpleAdapter simpleAdapter;
	private long exitTime = 0;

	private String fullscreenflag = "";
	
	private CheckWebUtilClass checkWebUtilClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
    	// Android requires requestWindowFeature to be called before setContentView. Together with
    	// FLAG_FULLSCREEN, it hides both the title bar and the status bar.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.learningspecial_activity);
		TaskManager.getInstance().addActivity(this);
		
		Log.i("VersionTest", "*************进入LearningSpecialActivity*************");
		mCourseId = CourseManager.getInstance().getCourseid();
		Log.i("LearningSpecial", "----mCourseId -------------" + mCourseId);
		init();
	}
	
	private void init() {
		new Thread() {
			@Override
			public void run() {
				// A null reply posts MSG_INFO_FAIL; otherwise updateView parses the reply on the
				// UI thread.
				mResult = HttpManager.doHttpGet(URI, "courseid", mCourseId);
				Log.i("test", "------mResult----------" + mResult);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			};

		}.start();
	}
	
	/**
	 * Builds the one-cell 暂无内容 adapter into simpleAdapter, using the same keys and cell layout as
	 * the course tools grid.
	 */
	private void NoResourceAdapter() {
		List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int[] tools_tab = { R.drawable.noresource};
		String[] tools_name = { "暂无内容"};
		for (int i = 0; i < tools_tab.length; i++) {
			HashMap<String, Object> gridItem = new HashMap<String, Object>();
			gridItem.put("image", tools_tab[i]);
			gridItem.put("title", tools_name[i]);
			gridItems.add(gridItem);
		}
		simpleAdapter = new SimpleAdapter(LearningSpecialActivity.this, gridItems,
				R.layout.coursetools_gridview_item,
				new String[] { "image", "title" }, new int[] {
						R.id.coursetools_image, R.id.coursetools_text });

	}
	/**
	 * 根据JSon结果更新课程相关信息【主题信息】
	 */
	private void updateView() {
		try {
			// The reply must be a top-level JSON array of objects, each with id and title. For
			// example, [{"id":"5","title":"T"}] gives one chapter with ID 5.
			JSONArray jsonArray = new JSONArray(mResult);
			int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					String id = item.getString("id");
					String title = item.getString("title");
					ChapterItem chapter = new ChapterItem();
					chapter.setId(id);
					chapter.setTitle(title);

					mChapterList.add(chapter);
				}
				mGridView = (GridView) findViewById(R.id.learning_special_gridview);
				// The topic adapter is built before the empty check, but it is attached only when
				// the list has entries.
				LearningSpecialAdapter mLearningSpecialAdapter = new LearningSpecialAdapter(this, mGridView,
						mChapterList);
				if(mChapterList.size() == 0){
					NoResourceAdapter();
					mGridView.setAdapter(simpleAdapter);
					mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Log.i("SimpleAdapter", "---------mChapterList--------"+String.valueOf(mChapterList));
						}
						
					});
				}else{
					mGridView.setAdapter(mLearningSpecialAdapter);
					mGridView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									String topicId = mChapterList.get(arg2).getId();
									String topicTitle = mChapterList.get(arg2).getTitle();
									// 设置TopicId
									CourseManager.getInstance().setTopicId(topicId);
									CourseManager.getInstance().setTopicTitle(topicTitle);
									Intent intent = new Intent();
									intent.setClass(LearningSpecialActivity.this,
											CoursePresentationActivity.class);
									startActivity(intent);

								}

							});
				}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any parse error, including one entry that lacks id or title, shows the toast without
			// binding the grid. Entries parsed before the error stay in mChapterList.
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}
	/**
	 * Created during construction on the UI thread, so updateView and the toast both run there.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_INFO_FAIL:
				LayoutInflater inflater = LearningSpecialActivity.this
						.getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView tv = (TextView) layout.findViewById(R.id.mytoast);
				tv.setText("暂无信息");
				Toast toast = new Toast(LearningSpecialActivity.this
						.getApplicationContext());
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
	protected void onDestroy() {
		// Removes a pending update so that updateView is not called after destroy.
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		// 请求失败时列表尚未创建
		if (mGridView != null) {
			mGridView.destroyDrawingCache();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this activity, and Menu opens the exit confirmation. false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater inflater1 = LayoutInflater.from(this);
			View content_view = inflater1.inflate(
					R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			// The 取消 label sits on the positive button and 确定 on the negative one. listener acts
			// on which, not on the label text.
			mybuilder.setTitle("系统提示") //设置显示的title
					.setMessage("确定要退出示例应用吗？")// 设置显示的内容
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);

			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;
	}
	
	/**
	 * BUTTON_NEGATIVE calls TaskManager's exit, and BUTTON_POSITIVE only dismisses the dialog.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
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
