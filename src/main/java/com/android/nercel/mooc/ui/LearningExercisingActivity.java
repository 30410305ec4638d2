/*
 * Fetches a module's folder tree over HTTP in three steps and shows the exercise folders as a
 * grid. init requests the module's top-level folders. updateView takes the ID of the first
 * subfolder, and getLearningFileList fetches that folder's children, which getLearningActivity
 * parses into mLearningActivityList and binds to the grid. Clicking a cell shows a loading dialog
 * and fetches that folder's final resources. getFinalResource parses them into the list taken from
 * ListManager, and jump then opens CourseActivityActivity. Each fetch runs on its own worker
 * thread and hands its outcome to mHandler, whose message codes chain the steps on the UI thread.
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
import com.android.nercel.mooc.adapter.LearningActivityAdapter;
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

/**
 * 本类的功能是作业文件夹中的文件信息
 */
@SuppressLint("HandlerLeak")
public class LearningExercisingActivity extends Activity {

	// 存储一级文件夹的对象
	private ArrayList<LearningActivityItem> mLearningActivityList = new ArrayList<LearningActivityItem>();
	//用来存储二级文件夹中的对象
	private ArrayList<FinalResouceItem> mFinalResouceItemList = new ArrayList<FinalResouceItem>();
	/**
	 * Both endpoints are called through HttpManager.doHttpGet with the key folderid. URI serves
	 * both the top-level and the second-level folder requests; FINAL_RESOURCE_URI returns the
	 * files of one clicked folder.
	 */
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFolderList";
	private static final String FINAL_RESOURCE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFinalFolderList";
	/**
	 * Message codes for mHandler. Each worker thread posts exactly one of them, and handleMessage
	 * maps it to the next UI step.
	 */
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_GET_LEARN_ACTIVITY_VIEW = 2;
	private static final int MSG_GET_FINAL_RESOURCE_VIEW = 3;
	private static final int MSG_GET_FINAL_RESOURCE_FAIL = 4;
	private static final int MSG_JUMP_VIEW = 5;
	private static final int MSG_INFO_FAIL = 6;

	private String mFolderId = null;
	private String ModuleId;

	/**
	 * Raw JSON of the top-level request. It is written on the init worker thread and read by
	 * updateView only after MSG_UPDATE_VIEW arrives.
	 */
	private String mResult = null;
	private SimpleAdapter simpleAdapter;
	/**
	 * Raw JSON of the second-level request, written by the getLearningFileList thread and parsed
	 * by getLearningActivity.
	 */
	private String mLearningFileListResult = null;
	/**
	 * ID of subfolder[0] from the top-level reply. getLearningFileList sends it as the folderid,
	 * and updateView checks it for null to decide whether a parse error gets a toast.
	 */
	private String learnActivityID;
	private GridView mGridView;
	// 扩展资源文件夹ID
	private String extendResourceID;

	/**
	 * A new dialog is created on every grid click. The handler dismisses it when the
	 * final-resource fetch reports success or failure.
	 */
	private Dialog progressDialog;
	/**
	 * Title and ID of the last clicked folder. They are set before getFinalResourceResult starts,
	 * and jump later passes both to CourseActivityActivity as extras.
	 */
	private String coureswareTitle;
	private String floderID = null;
	/**
	 * Raw JSON of the final-resource request, read by getFinalResource.
	 */
	private String finalFolderListResult;
	private FileMemoryRecycleUtils filerecycle;

	/**
	 * The handler is created while the activity is constructed on the UI thread, so every view
	 * change requested by the fetch threads runs on that thread.
	 */
	final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after the user has left is dropped, so it opens no screen.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			// The top-level reply is non-null.
			case MSG_UPDATE_VIEW:
				updateView();
				break;

			// The second-level reply is non-null.
			case MSG_GET_LEARN_ACTIVITY_VIEW:
				getLearningActivity();
				break;
			// Codes 3 and 4 are sent only by getFinalResourceResult and getFinalResource, which run
			// after an item click has created and shown progressDialog, so the dialog exists here.
			case MSG_GET_FINAL_RESOURCE_VIEW:
				//加载等待窗闭 Dismiss
				progressDialog.dismiss();
				getFinalResource();
				break;
			case MSG_GET_FINAL_RESOURCE_FAIL:
				progressDialog.dismiss();
				// The toast uses mytoast_layout for its content instead of the default toast view.
				LayoutInflater inflater = LearningExercisingActivity.this
						.getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView tv = (TextView) layout.findViewById(R.id.mytoast);
				tv.setText("暂无资源");
				Toast toast = new Toast(LearningExercisingActivity.this
						.getApplicationContext());
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.setGravity(Gravity.CENTER_HORIZONTAL, 16, 0);
				toast.show();
				break;
			// Sent by init on a null reply, and by updateView when parsing fails before
			// learnActivityID is set.
			case MSG_INFO_FAIL:
				LayoutInflater inflater1 = LearningExercisingActivity.this
						.getLayoutInflater();
				View layout1 = inflater1.inflate(R.layout.mytoast_layout, null);
				TextView tv1 = (TextView) layout1.findViewById(R.id.mytoast);
				tv1.setText("暂无信息");
				Toast toast1 = new Toast(LearningExercisingActivity.this
						.getApplicationContext());
				toast1.setGravity(Gravity.BOTTOM, 0, 110);
				toast1.setDuration(Toast.LENGTH_LONG);
				toast1.setView(layout1);
				toast1.show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.learningexercising_activity);
		TaskManager.getInstance().addActivity(this);
		// getFinalResource later clears and refills this list object in place; the field is not
		// reassigned anywhere else.
		mFinalResouceItemList = ListManager.getInstance()
				.getFinalResouceItemList();
		Log.i("test", "----mFinalResouceItemList.size()-------------"
				+ mFinalResouceItemList.size());
		Log.i("VersionTest", "*************进入LearningExercisingActivity*************");
		// init sends this value as the folderid of the first request.
		ModuleId = CourseManager.getInstance().getModuleId();
		Log.i("LearningExercisingActivity", "----ModuleId-------------"
				+ ModuleId);
		init();
	}
	@Override
	protected void onDestroy() {
		// Queued UI steps of these four codes are dropped here, and the handler ignores any reply
		// that arrives later, so none of them runs against the views of a finished activity.
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		mHandler.removeMessages(MSG_GET_LEARN_ACTIVITY_VIEW);
		mHandler.removeMessages(MSG_GET_FINAL_RESOURCE_VIEW);
		mHandler.removeMessages(MSG_GET_FINAL_RESOURCE_FAIL);
		super.onDestroy();

	}

	/**
	 * Starts the chain. A null reply leads to the 暂无信息 toast; any other reply goes to updateView
	 * on the UI thread.
	 */
	private void init() {
		// 开启线程以获得一级文件夹的对象题名【随机案例】
		new Thread() {
			@Override
			public void run() {
				mResult = HttpManager.doHttpGet(URI, "folderid", ModuleId);
				Log.i("LearningExercisingActivity", "---mResult--------------"
						+ mResult);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}

			};

		}.start();
	}

	/**
	 * 开启线程以获得二级文件夹对象，即题名【传人主题ID作为参数】
	 */
	private void getLearningFileList() {
		// Only a non-null reply moves on to getLearningActivity. On null, no message is sent and
		// the grid stays empty.
		new Thread() {
			@Override
			public void run() {
				mLearningFileListResult = HttpManager.doHttpGet(URI,
						"folderid", learnActivityID);
				Log.i("LearningExercisingActivity",
						"---mLearningFileListResult--------------"
								+ mLearningFileListResult);
				if (mLearningFileListResult != null) {
					mHandler.sendEmptyMessage(MSG_GET_LEARN_ACTIVITY_VIEW);
				}
			}
		}.start();

	}

	/**
	 * 跳转至CourseActivityActivity
	 */
	private void jump() {
		// Reached only when getFinalResource has parsed the whole reply without an exception.
		Intent intent = new Intent();
		intent.setClass(LearningExercisingActivity.this,
				CourseActivityActivity.class);
		intent.putExtra("coureswareTitle", coureswareTitle);
		intent.putExtra("floderID", floderID); //二级文件夹的ID
		Log.i("LearningExercisingActivity",
				"************jump.coureswareTitle****************"
						+ coureswareTitle);

		startActivity(intent);
	}

	private void getLearningActivity() {
		try {
			// Expects an object whose subfolder field holds an array. Each entry needs id, title,
			// type and cnt, with type and cnt readable as ints;
			// {"id":"7","title":"A","type":"1","cnt":"3"} becomes an item with type 1 and cnt 3.
			JSONObject json = new JSONObject(mLearningFileListResult);
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				String id = item.getString("id");
				String title = item.getString("title");
				String type = item.getString("type");
				String cnt = item.getString("cnt");
				LearningActivityItem folderList = new LearningActivityItem();
				folderList.setId(id);
				folderList.setTitle(title);
				folderList.setCnt(Integer.parseInt(cnt));
				folderList.setType(Integer.parseInt(type));

				mLearningActivityList.add(folderList);
			}

			mGridView = (GridView) findViewById(R.id.learningexercising_activity_gridview);
			// An empty subfolder array shows a single 暂无内容 placeholder cell whose clicks only log.
			if (mLearningActivityList.size() == 0) {
				NoResourceAdapter();
				mGridView.setAdapter(simpleAdapter);
				mGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								Log.i("SimpleAdapter",
										"-----------mLearningActivityList----------"
												+ String.valueOf(mLearningActivityList));
							}

						});
			} else {
				// The adapter receives mLearningActivityList itself, so grid position n
				// corresponds to list index n.
				LearningActivityAdapter adapter = new LearningActivityAdapter(
						LearningExercisingActivity.this, mGridView,
						mLearningActivityList);
				mGridView.setAdapter(adapter);
				mGridView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// 让等待窗显示主意创建只能是LaerningExercisingActivity
								progressDialog = LearningExercisingActivity.createLoadingDialog(LearningExercisingActivity.this,"连接中");  
					            // 设置返回键有效  
								progressDialog.setCancelable(true);
								progressDialog.show();
								
								// arg2 is the clicked position and indexes the same list the
								// adapter was built from.
								floderID = mLearningActivityList.get(arg2).getId();
								coureswareTitle = mLearningActivityList.get(arg2)
										.getTitle();
								// floderID and coureswareTitle are set before the thread starts,
								// so the worker reads the ID of this click.
								getFinalResourceResult();
							}
						});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	  /**
	    * 得到自定义的progressDialog
	    */
	    public static Dialog createLoadingDialog(Context context, String msg) {  
	        // Inflates loading_dialog, starts loading_animation on its image and writes msg into
	        // the tip text. The dialog is returned unshown, so the caller decides when to show it.
	        LayoutInflater inflater = LayoutInflater.from(context);  
	        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view  
	        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局  
	        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
	        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字  
	        // 加载动画  
	        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(  
	                context, R.layout.loading_animation); 
	        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
	        // 提示文字  
	        tipTextView.setText(msg);// 设置加载信息  
	  
	        // 创建自定义样式dialog  
	        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
	        // 设置返回键有效  
			loadingDialog.setCancelable(true);
	        // Only the dialog_view LinearLayout from the inflated view becomes the dialog content,
	        // stretched to fill the dialog.
	        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(  
	                LinearLayout.LayoutParams.FILL_PARENT,  
	                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局  
	        return loadingDialog;  
	  
	    }  
	/**
	 * 根据二级文件夹的ID获得文件信息
	 */
	private void getFinalResourceResult() {
		// floderID is read on the worker thread. A null reply posts the 暂无资源 failure code, and any
		// other reply posts the code that parses it.
		new Thread() {
			@Override
			public void run() {
				finalFolderListResult = HttpManager.doHttpGet(
						FINAL_RESOURCE_URI, "folderid", floderID);
				Log.i("LearningExercisingActivity",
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

	private void getFinalResource() {
		try {

			// Expected shape: an object with an id and a subfolder array, where each entry has id,
			// title and a file array. Every parsed item gets the outer id as its folder ID.
			JSONObject json = new JSONObject(finalFolderListResult);
			// 获得二级文件夹文件的ID
			String finalfloderID = json.getString("id");
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			int size = jsonArray.length();
			// 如果ListManager存储了本次的二级菜单对象信息，则在此移除
			if (mFinalResouceItemList.size() > 0) {
				mFinalResouceItemList.clear();
				Log.i("LearningExercisingActivity",
						"----mFinalResouceItemList.size()-----remove  after--------"
								+ mFinalResouceItemList.size());
			}
			// Each entry's file array fills at most two file slots. With one file, only File1 is
			// set. With two files, index 0 fills File1 and index 1 fills File2. With zero files,
			// or three or more, the item keeps no file fields.
			for (int i = 0; i < size; i++) {
				FinalResouceItem finalResouceItem = new FinalResouceItem();
				JSONObject item = jsonArray.getJSONObject(i);
				String rescourseItemTitle = item.getString("title");
				finalResouceItem.setmFolderID(finalfloderID); // 获得二级菜单对象的ID
				finalResouceItem.setmTitle(rescourseItemTitle); // 获得二级菜单对象的Title
				finalResouceItem.setmTitleID(item.getString("id")); // 获得二级菜单的ID【reportID】
				JSONArray jsonArrayFile = new JSONArray(item.getString("file"));
				int sizejsonArrayFile = jsonArrayFile.length();
				Log.i("LearningExercisingActivity",
						"---sizejsonArrayFile-----------" + sizejsonArrayFile);
				// 根据该二级菜单下的文件个数，获得文件的ID以及名称
				if (sizejsonArrayFile == 1) {
					JSONObject fileItem = jsonArrayFile.getJSONObject(0);
					String file1_ID = fileItem.getString("id");
					finalResouceItem.setFile1_ID(file1_ID); // 获得第一个文件的Id
					String file1_name = fileItem.getString("name");
					finalResouceItem.setFile1_name(file1_name); // 获得第一个文件的名称
				}
				if (sizejsonArrayFile == 2) {
					JSONObject fileItem = jsonArrayFile.getJSONObject(0);
					String file1_ID = fileItem.getString("id");
					finalResouceItem.setFile1_ID(file1_ID); // 获得第一个文件的Id
					String file1_name = fileItem.getString("name");
					finalResouceItem.setFile1_name(file1_name); // 获得第一个文件的名称
					JSONObject fileItem1 = jsonArrayFile.getJSONObject(1);
					String file2_ID = fileItem1.getString("id");
					finalResouceItem.setFile2_ID(file2_ID); // 获得第二个文件的Id
					String file2_name = fileItem1.getString("name");
					finalResouceItem.setFile2_name(file2_name); // 获得第二个文件的名称
				}
				mFinalResouceItemList.add(finalResouceItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse error dismisses the dialog through the failure code and skips jump. Items
			// added before the error stay in the list.
			mHandler.sendEmptyMessage(MSG_GET_FINAL_RESOURCE_FAIL);
			return;
		}
		// The intent carries only the title and the folder ID.
		jump();
		Log.i("LearningExercisingActivity",
				"---mFinalResouceItemList----size111111111111111-------"
						+ mFinalResouceItemList.size());
	}

	private void updateView() {
		try {

			JSONObject json = new JSONObject(mResult);
			JSONArray jsonArray = new JSONArray(json.getString("subfolder"));
			// subfolder[0] is taken as the exercise folder and subfolder[1] as the extended
			// resources. An empty array or a missing id throws here before any further fetch, and
			// the 暂无信息 toast is shown.
			learnActivityID = jsonArray.getJSONObject(0).getString("id"); // 获得各一级文件夹下的ID：练习
			Log.i("LearningExercisingActivity", "---learnActivityID--------------"
					+ learnActivityID);
			// 根绝一级文件夹的ID获得该一级文件夹下的文件信息
			getLearningFileList();
			// This read runs after getLearningFileList has already started its thread. A missing
			// second entry throws here, but the exercise fetch goes on, and because
			// learnActivityID is set the failure toast below is skipped.
			extendResourceID = jsonArray.getJSONObject(1).getString("id"); // 获得扩展资源的ID

		} catch (JSONException e) {
			e.printStackTrace();
			if (learnActivityID == null) {
				mHandler.sendEmptyMessage(MSG_INFO_FAIL);
			}
		}

	}

	/**
	 * Builds a one-cell adapter that maps the image and title keys onto coursetools_gridview_item.
	 * The result is stored in simpleAdapter for the caller to attach.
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
		simpleAdapter = new SimpleAdapter(LearningExercisingActivity.this,
				gridItems, R.layout.coursetools_gridview_item, new String[] {
						"image", "title" }, new int[] {
						R.id.coursetools_image, R.id.coursetools_text });

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes only this activity, and Menu opens the exit confirmation. false is
		// returned for every key, including the two handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater inflater1 = LayoutInflater.from(this);
			View content_view = inflater1.inflate(
					R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			// The positive button is labelled 取消 and dismisses the dialog; the negative button is
			// labelled 确定 and exits. listener keys on which, not on the label text.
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
