/*
 * Loads a course module's resource folders from a server into a grid and, when a cell is tapped,
 * loads that folder's final resource list and opens CourseActivityActivity with it. Each HTTP GET
 * runs on a plain background thread that stores the raw response string in a field and posts a
 * message code to mHandler. The handler then parses the string and updates views on the main
 * thread. The steps must run in this order: init, updateView, getLearningFileList,
 * getLearningActivity, a grid tap, getFinalResourceResult, getFinalResource and jump. The folder
 * and final-list requests show a "暂无信息" toast when the response is null.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.ResourceExpandingAdapter;
import com.android.nercel.mooc.data.FileMemoryRecycleUtils;
import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.data.LearningActivityItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ResourceExpandingActivity extends Activity {
	/**
	 * Message codes that the worker threads post to mHandler; its switch maps each code to the
	 * next step of the load chain.
	 */
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_GET_LEARN_ACTIVITY_VIEW = 2;
	private static final int MSG_GET_FINAL_RESOURCE_VIEW = 3;
	private static final int MSG_GET_FINAL_RESOURCE_FAIL = 4;
	private static final int MSG_JUMP_VIEW = 5;
	private static final int MSG_INFO_FAIL = 6;
	/** 获取文件非最终灵动列表URI */
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFolderList";
	/** 获取文件最终灵动列表URI */
	private static final String FINAL_RESOURCE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFinalFolderList";
	/**
	 * Filled by getLearningActivity and never cleared, so the grid adapter and the click handler
	 * both index this same list by position.
	 */
	private ArrayList<LearningActivityItem> mLearningActivityList = new ArrayList<LearningActivityItem>();
	/**
	 * onCreate replaces this with the list ListManager returns, and getFinalResource clears and
	 * refills whichever list the field then holds.
	 */
	private ArrayList<FinalResouceItem> mFinalResouceItemList = new ArrayList<FinalResouceItem>();
	private String mFolderId = null;
	/**
	 * Raw JSON responses, written on worker threads and read on the main thread once the matching
	 * message arrives; null means the GET returned nothing.
	 */
	private String mResult = null;
	private String mLearningFileListResult = null;
	/**
	 * floderID and coureswareTitle come from the tapped grid cell and are sent as extras by jump;
	 * floderID is also the query value for the final-list request.
	 */
	private String learnActivityID, extendResourceID, floderID = null;
	private String coureswareTitle, ModuleId;
	private GridView mGridView;
	private SimpleAdapter simpleAdapter;
	@SuppressWarnings("unused")
	private FileMemoryRecycleUtils filerecycle;
	/**
	 * Created anew on each grid tap, so it stays null until the first tap.
	 */
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resourceexpanding_activity);
		// Registers with TaskManager, the same singleton whose exit() the menu dialog's confirm
		// button calls.
		TaskManager.getInstance().addActivity(this);
		mFinalResouceItemList = ListManager.getInstance()
				.getFinalResouceItemList();
		Log.i("test", "----mFinalResouceItemList.size()-------------"
				+ mFinalResouceItemList.size());
		Log.i("VersionTest", "*************进入ResourceExpandingActivity*************");
		// Must be read before init, because the first request sends it as the folderid parameter.
		ModuleId = CourseManager.getInstance().getModuleId();
		init();
	}

	@Override
	protected void onDestroy() {
		// Drops messages already queued so that parsing and view work do not run after the
		// activity is gone.
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		mHandler.removeMessages(MSG_GET_LEARN_ACTIVITY_VIEW);
		mHandler.removeMessages(MSG_GET_FINAL_RESOURCE_VIEW);
		mHandler.removeMessages(MSG_GET_FINAL_RESOURCE_FAIL);
		super.onDestroy();
	}

	/**
	 * Starts the chain by fetching the module's folder list off the main thread; a null response
	 * leads to MSG_INFO_FAIL and any other response to MSG_UPDATE_VIEW.
	 */
	private void init() {
		new Thread() {
			public void run() {
				// 连接服务器，获取文件非最终结果列表
				mResult = HttpManager.doHttpGet(URI, "folderid", ModuleId);
				Log.i("ResourceExpandingActivity", "---mResult--------------"
						+ mResult);
				if (mResult == null) {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				} else {
					// 根据非最终结果列表的字符串结果，解析出学习活动和扩展资源的ID号
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				}
			}
		}.start();
	}

	// 获取扩展资源的文件灵动列表结果
	private void getLearningFileList() {
		// Uses the same URI as init but queries extendResourceID; on a null response nothing is
		// posted, so the grid stays empty and no toast appears.
		new Thread() {
			public void run() {
				mLearningFileListResult = HttpManager
						.doHttpGet(URI, "folderid", extendResourceID);
				Log.i("ResourceExpandingActivity",
						"---mLearningFileListResult--------------"
								+ mLearningFileListResult);
				if (mLearningFileListResult != null) {
					mHandler.sendEmptyMessage(MSG_GET_LEARN_ACTIVITY_VIEW);
				}
			}
		}.start();
	}

	/**
	 * Built as a field while the activity is constructed on the main thread, so handleMessage runs
	 * there and may touch views.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_GET_LEARN_ACTIVITY_VIEW:
				getLearningActivity();
				break;
			case MSG_GET_FINAL_RESOURCE_VIEW:
				// Closes the "连接中" dialog shown by the grid tap before parsing the final list.
				progressDialog.dismiss();
				getFinalResource();
				break;
			case MSG_GET_FINAL_RESOURCE_FAIL:
				progressDialog.dismiss();
				LayoutInflater mInflater1 = getLayoutInflater();
				View mToastLayout1 = mInflater1.inflate(
						R.layout.mytoast_layout, null);
				TextView mToastText1 = (TextView) mToastLayout1
						.findViewById(R.id.mytoast);
				mToastText1.setText("暂无信息");
				Toast mToast1 = new Toast(getApplicationContext());
				mToast1.setDuration(Toast.LENGTH_LONG);
				mToast1.setView(mToastLayout1);
				mToast1.setGravity(Gravity.CENTER_HORIZONTAL, 16, 0);
				mToast1.show();
				break;
			case MSG_INFO_FAIL:
				LayoutInflater mInflater = getLayoutInflater();
				View mToastLayout = mInflater.inflate(R.layout.mytoast_layout,
						null);
				TextView mToastText = (TextView) mToastLayout
						.findViewById(R.id.mytoast);
				mToastText.setText("暂无信息");
				Toast mToast = new Toast(getApplicationContext());
				mToast.setGravity(Gravity.BOTTOM, 0, 110);
				mToast.setDuration(Toast.LENGTH_LONG);
				mToast.setView(mToastLayout);
				mToast.show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onStop() {
		// 未点击过条目时对话框尚未创建
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	private void jump() {
		Intent intent = new Intent();
		intent.setClass(ResourceExpandingActivity.this,
				CourseActivityActivity.class);
		intent.putExtra("coureswareTitle", coureswareTitle);
		intent.putExtra("floderID", floderID);
		startActivity(intent);
	}

	/**
	 * Builds, but does not attach, a one-cell adapter showing the noresource image and "暂无内容"; the
	 * "image" and "title" keys map in order to coursetools_image and coursetools_text.
	 */
	private void NoResourceAdapter() {
		List<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
		int[] tools_tab = { R.drawable.noresource };
		String[] tools_name = { "暂无内容" };

		for (int i = 0; i < tools_tab.length; i++) {
			HashMap<String, Object> gridItem = new HashMap<String, Object>();
			gridItem.put("image", tools_tab[i]);
			gridItem.put("title", tools_name[i]);
			gridItems.add(gridItem);
		}

		simpleAdapter = new SimpleAdapter(this, gridItems,
				R.layout.coursetools_gridview_item, new String[] { "image",
						"title" }, new int[] { R.id.coursetools_image,
						R.id.coursetools_text });
	}

	// 解析
	private void getLearningActivity() {
		try {
			// Expects {"subfolder":[{"id","title","type","cnt"},...]}; a missing key throws
			// JSONException, which skips the rest of the method, including setting any adapter.
			JSONObject json = new JSONObject(mLearningFileListResult);
			Log.i("ResourceExpandingActivity",
					"************getLearningActivity().mLearningFileListResult****************"
							+ mLearningFileListResult);
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				// folder id
				String id = item.getString("id");
				// folder title
				String title = item.getString("title");
				// folder type
				String type = item.getString("type");
				// folder cnt
				String cnt = item.getString("cnt");

				LearningActivityItem folderList = new LearningActivityItem();
				folderList.setId(id);
				folderList.setTitle(title);
				// cnt and type arrive as strings and are converted to ints, e.g. "3" becomes 3.
				folderList.setCnt(Integer.parseInt(cnt));
				folderList.setType(Integer.parseInt(type));

				mLearningActivityList.add(folderList);
			}
			mGridView = (GridView) findViewById(R.id.resourceexpanding_activity_gridview);
			Log.i("ResourceExpandingActivity",
					"---getLearningActivity-ModuleId-------------"
							+ ModuleId);
			// An empty subfolder array shows the placeholder cell, whose clicks only log.
			if (mLearningActivityList.size() == 0) {
				NoResourceAdapter();
				mGridView.setAdapter(simpleAdapter);
				mGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								Log.i("SimpleAdapter",
										"---mLearningActivityList-------------"
												+ mLearningActivityList);
							}
						});
				return;
			}
			// The adapter is built from mLearningActivityList itself, so a click position maps
			// directly to an entry; if subfolder holds two folders, tapping position 1 selects the
			// second folder's id.
			ResourceExpandingAdapter adapter = new ResourceExpandingAdapter(
					ResourceExpandingActivity.this, mGridView,
					mLearningActivityList);
			mGridView.setAdapter(adapter);
			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// A new dialog is created per tap; being cancelable, the back key dismisses it
					// while the request runs.
					progressDialog = createLoadingDialog(
							ResourceExpandingActivity.this, "连接中");
					progressDialog.setCancelable(true);
					progressDialog.show();
					floderID = mLearningActivityList.get(position).getId();
					Log.i("ResourceExpandingActivity",
							"---onItemClick.floderID--------------"
									+ floderID);
					coureswareTitle = mLearningActivityList.get(position)
							.getTitle();
					// Called after floderID is set, because the worker thread reads that field.
					getFinalResourceResult();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 创建加载对话框
	public static Dialog createLoadingDialog(Context context, String msg) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
				null);
		// 获取布局
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		// 获取显示动画的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		// 获取TextView显示的文字
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.layout.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息
		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(true);// 是否可以按“返回键”消失
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Fetches the final folder list for floderID; a null response posts
	 * MSG_GET_FINAL_RESOURCE_FAIL (toast), and any other response posts
	 * MSG_GET_FINAL_RESOURCE_VIEW.
	 */
	private void getFinalResourceResult() {
		new Thread() {
			public void run() {
				finalFolderListResult = HttpManager.doHttpGet(FINAL_RESOURCE_URI,
						"folderid", floderID);
				Log.i("ResourceExpandingActivity",
						"---finalFolderListResult--------------"
								+ finalFolderListResult);
				if (finalFolderListResult != null) {
					mHandler.sendEmptyMessage(MSG_GET_FINAL_RESOURCE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_GET_FINAL_RESOURCE_FAIL);
				}
			}
		}.start();
	}

	private String finalFolderListResult;

	/**
	 * Expects {"id":folder,"subfolder":[{"title","id","file":[{"id","name"},...]},...]}; each item
	 * records the top-level folder id plus its own title and id.
	 */
	private void getFinalResource() {
		try {
			JSONObject json = new JSONObject(finalFolderListResult);
			Log.i("ResourceExpandingActivity",
					"----getFinalResource().finalFolderListResult-------"
							+ finalFolderListResult);
			String finalfloderID = json.getString("id");
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			int size = jsonArray.length();
			// Clearing first keeps a second tap from appending to the entries of the previously
			// tapped folder.
			if (mFinalResouceItemList.size() > 0) {
				mFinalResouceItemList.clear();
				Log.i("ResourceExpandingActivity",
						"----mFinalResouceItemList.size()-----remove  after--------"
								+ mFinalResouceItemList.size());
			}
			for (int i = 0; i < size; i++) {
				FinalResouceItem finalResouceItem = new FinalResouceItem();
				JSONObject item = jsonArray.getJSONObject(i);
				String rescourseItemTitle = item.getString("title");
				finalResouceItem.setmFolderID(finalfloderID);
				finalResouceItem.setmTitle(rescourseItemTitle);
				finalResouceItem.setmTitleID(item.getString("id"));
				JSONArray jsonArrayFile = new JSONArray(item.getString("file"));
				int sizejsonArrayFile = jsonArrayFile.length();
				Log.i("ResourceExpandingActivity",
						"---sizejsonArrayFile-----------" + sizejsonArrayFile);
				// Only file arrays of exactly one or two entries fill the file fields; with zero
				// or three entries, e.g., the item keeps its title but no file ids or names.
				if (sizejsonArrayFile == 1) {
					JSONObject fileItem = jsonArrayFile.getJSONObject(0);
					String file1_ID = fileItem.getString("id");
					finalResouceItem.setFile1_ID(file1_ID);
					String file1_name = fileItem.getString("name");
					finalResouceItem.setFile1_name(file1_name);
				}
				if (sizejsonArrayFile == 2) {
					JSONObject fileItem = jsonArrayFile.getJSONObject(0);
					String file1_ID = fileItem.getString("id");
					finalResouceItem.setFile1_ID(file1_ID);
					String file1_name = fileItem.getString("name");
					finalResouceItem.setFile1_name(file1_name);
					JSONObject fileItem1 = jsonArrayFile.getJSONObject(1);
					String file2_ID = fileItem1.getString("id");
					finalResouceItem.setFile2_ID(file2_ID);
					String file2_name = fileItem1.getString("name");
					finalResouceItem.setFile2_name(file2_name);
				}
				mFinalResouceItemList.add(finalResouceItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("ResourceExpandingActivity", "---mFinalResouceItemList----"
				+ mFinalResouceItemList);
		// Runs after the try block, so navigation happens even when parsing stops early, carrying
		// whatever items were added before the exception.
		jump();
		Log.i("ResourceExpandingActivity",
				"---mFinalResouceItemList----size111111111111111-------"
						+ mFinalResouceItemList.size());
	}

	/**
	 * Takes subfolder[0] as learnActivityID and subfolder[1] as extendResourceID, and only the
	 * latter drives the next request; fewer than two entries throws JSONException, which ends the
	 * chain with nothing shown.
	 */
	private void updateView() {
		try {
			JSONObject json = new JSONObject(mResult);
			Log.i("ResourceExpandingActivity", "---updateView().mResult--------------"
					+ mResult);
			// 获取子目录列表
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			//获取学习活动的ID号
			learnActivityID = jsonArray.getJSONObject(0).getString("id");
			Log.i("ResourceExpandingActivity",
					"---learnActivityID--------------" + learnActivityID);
			//获取扩展资源的ID号
			extendResourceID = jsonArray.getJSONObject(1).getString("id");
			Log.i("ResourceExpandingActivity",
					"---extendResourceID--------------" + extendResourceID);
			getLearningFileList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final class ViewHolder {
		public TextView title;
		public TextView info;
		public ImageView img;
	}

	// 显示提示窗口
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
	 * Back finishes the activity and menu opens the exit confirmation; false is returned for every
	 * key, so no key event is reported as consumed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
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
