/*
 * Shows the titles of the current course, module and topic, plus a grid of resource items taken
 * from ListManager; tapping an item opens a cancelable loading dialog and starts a worker thread
 * that fetches file-info JSON for the item's one or two file IDs. The worker stores the raw
 * replies in fields and sends an empty message to mHandler. On the main thread the handler parses
 * each reply and turns its file extension into a type flag. The flags decide whether to open a
 * document, PDF, video or failure screen, show a toast, or first resolve a video's media URL on
 * another thread and send a further message. Whichever branch ends the flow dismisses the dialog,
 * so the dialog field, the ID fields and the result fields are state shared across the tap, the
 * worker threads and the handler, in that order.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.NewFinalResouceItemAdapter;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.FileMemoryRecycleUtils;
import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseActivityActivity extends Activity {

	/**
	 * The handler is created while the activity is being constructed on the main thread, so
	 * handleMessage runs there and may touch dialogs and start activities. Worker threads only
	 * write fields and then send empty messages whose what value picks the branch.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The *_UPDATE_VIEW messages and the *_GET_VIDEOURL messages for the same file go
			// through the same processing method. A reply that arrives after the user has left is
			// dropped, so it neither touches the dialog nor starts a screen.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				DataProcess();
				break;
			case MSG_FILE1_UPDATE_VIEW:
				File1DataProcess();
				break;
			case MSG_FILE2_UPDATE_VIEW:
				File2DataProcess();
				break;
			case MSG_FILE1_GET_VIDEOURL:
				File1DataProcess();
				break;
			case MSG_FILE2_GET_VIDEOURL:
				File2DataProcess();
				break;
			case MSG_UPDATE_VIDEO_VIEW:
				// The video paths keep the loading dialog open while the media URL is looked up,
				// so it is closed only once that lookup has reported back.
				progressDialog.dismiss();
				UpdateVideoView();
				break;
			case MSG_NO_RESOURCE:
				NoResource();
				break;
			case MSG_UPDATE_DOBULEVIDEO_VIEW:
				progressDialog.dismiss();
				UpdateDoubleVideoView();
				break;
			}
			super.handleMessage(msg);
		}
	};

	private Button tab_button1;
	private Button tab_button2;
	private Button tab_button3;
	private Button tab_button4;
	private Button tab_button5;
	private GridView course_activity_gridview;
	private String courseTitle;
	private String moduleTitle;
	private String topicTitle;
	private String floderID;
	private ActionBar actionbar;
	/**
	 * Replaced in onCreate by the list held in ListManager. Its size decides which adapter
	 * updateView installs, and a tapped position indexes into it.
	 */
	private ArrayList<FinalResouceItem> mFinalResouceItemList = new ArrayList<FinalResouceItem>();
	/**
	 * Message codes passed from worker threads to mHandler. Each value selects one branch of
	 * handleMessage, and the codes that onDestroy clears are removed by these values.
	 */
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_FILE1_UPDATE_VIEW = 2;
	private static final int MSG_FILE2_UPDATE_VIEW = 3;
	private static final int MSG_GET_LEARN_ACTIVITY_VIEW = 4;
	private static final int MSG_FILE1_GET_VIDEOURL = 5;
	private static final int MSG_FILE2_GET_VIDEOURL = 6;
	private static final int MSG_UPDATE_VIDEO_VIEW = 7;
	private String videourl = null;
	private SimpleAdapter simpleAdapter;
	private CheckWebUtilClass checkWebUtilClass;
	private Dialog progressDialog;
	private static final int MSG_NO_RESOURCE = 11;
	private SQLiteOpenHelper helper = null;
	private String rescourseItemTitle;
	private String file1_name = null;
	private String file1_ID = null;
	private String file2_name = null;
	private String file2_ID = null;
	private String finalFolderListResult = null;
	private String mTitleID = null;
	private String file1ID = null;
	private String file2ID = null;
	private static int count = 0;
	/**
	 * Extension from getExtensionName, compared case-sensitively against fixed lists. For example,
	 * "MP4" matches no list and is classed as an unsupported type.
	 */
	private String FileExpandName1 = "";// 文件扩展名
	private String FileExpandName2 = "";
	private FileMemoryRecycleUtils filerecycle;
	private File mFile = null;
	private String mResult = null;
	private String mResult2 = null;
	private String id1 = "";
	private String id2 = "";
	private String name1 = "";
	private String name2 = "";
	private String uploadUrl = "";
	private String uploadUrl2 = "";
	/**
	 * Values of the "urlPreview" key. They are sent as the "guid" parameter to getMediaURL to
	 * obtain a playable video URL.
	 */
	private String urlPreview1 = null;
	private String urlPreview2 = null;
	private String mVideoResult = null;
	private String mVideoResult2 = null;
	/**
	 * File-info endpoint, queried with a "fileid" parameter once for each file ID.
	 */
	private static final String URI = "http://203.0.113.1:8080/ws/mooc/lesson/getFileInfo";
	private Context context = this;
	private String VideoUrl = null;
	private boolean netThreadFlag = false;
	private static final String getMediaURL = "http://203.0.113.2:9099/ws/mooc/lesson/getMediaURL";
	/**
	 * Prefix placed in front of a reply's "urlUpload" value to build URL1 or URL2.
	 */
	private static final String preUrl = "http://203.0.113.3:21563";
	private String URL1 = "";
	private String URL2 = "";
	/**
	 * Type codes set by the processing methods: "1" office document, "2" video, "3" image, "4"
	 * empty extension, "6" "pdf", "5" any other extension. For example, the name "notes" has no
	 * dot, so its whole name is the extension and it is classed "5".
	 */
	private String File1TypeFlag = null;
	private String File2TypeFlag = null;
	private static final int MSG_UPDATE_DOBULEVIDEO_VIEW = 12;
	private String mUserRole = null;
	/**
	 * Seeded with preUrl; joining it to a String with + uses its toString, so URL1 becomes preUrl
	 * followed by urlUpload.
	 */
	private StringBuilder fileUrl;
	private StringBuilder fileUrl2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("VersionTest", "*************进入CourseActivityActivity*************");
		// Fetched before updateView runs, because updateView picks the grid adapter from this
		// list's size.
		mFinalResouceItemList = ListManager.getInstance()
				.getFinalResouceItemList();
		setContentView(R.layout.course_activity_activity);
		TaskManager.getInstance().addActivity(this);
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("");
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		// Only a missing connection produces a toast and a dialog, and the rest of onCreate
		// continues either way.
		netcheck();
		mUserRole = UserManager.getInstance().getUserRole();
		courseTitle = CourseManager.getInstance().getCoursename();
		moduleTitle = CourseManager.getInstance().getModuleTitle();
		topicTitle = CourseManager.getInstance().getTopicTitle();
		// Passed in through the launching intent's "floderID" extra.
		floderID = getIntent().getStringExtra("floderID");
		initTabGroupView();
		updateView();
	}

	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		if (checkWebUtilClass.isNetworkConnected(this)) {
			if (checkWebUtilClass.isWifiConnected(this)) {
			} else if (checkWebUtilClass.isMobileConnected(this)) {
			}
		} else {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);

			// 提示信息
			View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
			mytoast.setText("无网络连接");
			Toast toast = new Toast(getApplicationContext());
			// Places the custom toast at the bottom of the screen, 110 pixels above the edge.
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();

			// 对话框
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			// The button labels are swapped relative to their roles: the negative button carries
			// "确定" and opens the settings, while the positive one carries "取消" and closes the
			// dialog, as listener2 handles them.
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
	}

	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:// "确定"按钮打开网络设置
				dialog.cancel();
				try {
					String sdkVersion = Build.VERSION.SDK;
					Intent intent;
					// The SDK level is read as a string and parsed. Above level 10 the standard
					// wireless-settings action is used; otherwise an explicit settings component
					// is targeted. A parse failure or a missing settings screen ends in the catch
					// below.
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
			case DialogInterface.BUTTON_POSITIVE:// "取消"按钮取消对话框
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private void updateView() {
		TextView course_activity_coursename = (TextView) findViewById(R.id.course_activity_coursename);
		TextView course_activity_topicname = (TextView) findViewById(R.id.course_activity_topicname);
		TextView course_activity_modulename = (TextView) findViewById(R.id.course_activity_modulename);
		course_activity_coursename.setText(courseTitle);
		course_activity_topicname.setText("学习主题名称：" + topicTitle);
		course_activity_modulename.setText("学习单元名称：" + moduleTitle);
		course_activity_gridview = (GridView) findViewById(R.id.course_activity_gridview);
		// These calls replace the texts set just above, so each line is shown with its label
		// prefix.
		course_activity_coursename.setText("课程名称：" + courseTitle);
		course_activity_topicname.setText("学习主题名称：" + topicTitle);
		course_activity_modulename.setText("学习单元名称：" + moduleTitle);
		// With no resources, the grid shows one placeholder tile, and tapping it only logs the
		// list.
		if (mFinalResouceItemList.size() == 0) {
			NoResourceAdapter();
			course_activity_gridview.setAdapter(simpleAdapter);
			course_activity_gridview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							Log.i("SimpleAdapter", "-------------mFinalResouceItemList-------------"
											+ String.valueOf(mFinalResouceItemList));
						}
					});
		} else {
			NewFinalResouceItemAdapter adapter = new NewFinalResouceItemAdapter(
					this, course_activity_gridview, mFinalResouceItemList);
			course_activity_gridview.setAdapter(adapter);
			course_activity_gridview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
												int position, long id) {
							// A new dialog is made on every tap and stored in the field, which the
							// handler's branches and NoResource later dismiss. Being cancelable,
							// the user can close it if no reply message ever arrives.
							progressDialog = createLoadingDialog(CourseActivityActivity.this,
									"连接中");
							progressDialog.setCancelable(true);
							progressDialog.show();
							// Both IDs are stored in fields before initData starts its thread,
							// because the thread reads them from there. A null ID means the item
							// has no such file.
							file1ID = mFinalResouceItemList.get(position).getFile1_ID();
							file2ID = mFinalResouceItemList.get(position).getFile2_ID();
							Log.i("CourseActivityActivity", "**************D.file1ID***************" + file1ID);
							Log.i("CourseActivityActivity", "**************D.file2ID***************" + file2ID);
							initData();
						}
					});

		}
	}

	/**
	 * Builds a dialog from the loading layout with an animated image and the given message. It is
	 * static, so any context can use it, and the caller must show it.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.layout.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(true);// 可以用"返回键"取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	/**
	 * Builds the one-tile adapter used when the list is empty. The image and title arrays are
	 * parallel, and the "image" and "title" keys map to the tile's image view and text view in
	 * that order.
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
						"title" },
				new int[] { R.id.coursetools_image, R.id.coursetools_text });

	}

	public void filetype(String filename1, String filename2) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 根据用户身份显示不同菜单
		if ("teacher".equals(mUserRole)) {
			getMenuInflater().inflate(R.menu.actionbar_menu, menu);
		} else {
			getMenuInflater().inflate(R.menu.actionbar_menu_student, menu);
		}
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		// Handles the up arrow enabled in onCreate. The super call still dispatches the item to
		// onOptionsItemSelected.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One intent is shared by both cases; any other item starts nothing.
		Intent intent = new Intent();
		switch (item.getItemId()) {
		case R.id.return_coursetools:
			intent.setClass(this, CourseToolsActivity.class);
			startActivity(intent);
			break;
		case R.id.teacher_student:
			intent.setClass(this, UserInfoActivity.class);
			startActivity(intent);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Binds the five bottom tabs. Each one starts its screen with no extras and leaves this
	 * activity on the back stack.
	 */
	private void initTabGroupView() {
		tab_button1 = (Button) findViewById(R.id.tab_mycourse);
		tab_button2 = (Button) findViewById(R.id.tab_coursecenter);
		tab_button3 = (Button) findViewById(R.id.tab_clouddisk);
		tab_button4 = (Button) findViewById(R.id.tab_more);
		tab_button5 = (Button) findViewById(R.id.tab_returnindex);
		tab_button1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);
			}
		});
		tab_button2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CourseCenterActivity.class);
				startActivity(intent);
			}
		});
		tab_button3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);
			}
		});
		tab_button4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MoreActivity.class);
				startActivity(intent);
			}
		});
		tab_button5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs the blocking HTTP requests off the main thread. The result fields are written before
	 * the message is sent, so the handler reads completed values.
	 */
	private void initData() {
		// 从服务器上获取文件信息
		new Thread() {
			@Override
			public void run() {
				// The branches cover the four null combinations in turn. For example, file1ID "a"
				// with file2ID null fetches only mResult and sends MSG_FILE1_UPDATE_VIEW. A
				// non-null empty ID counts as present here and is still fetched.
				if (file1ID != null && file2ID != null) {
					mResult = HttpManager.doHttpGet(URI, "fileid", file1ID);
					mResult2 = HttpManager.doHttpGet(URI, "fileid", file2ID);
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				}
				else if (file1ID != null && file2ID == null) {
					mResult = HttpManager.doHttpGet(URI, "fileid", file1ID);
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				}
				else if (file1ID == null && file2ID != null) {
					mResult2 = HttpManager.doHttpGet(URI, "fileid", file2ID);
					mHandler.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
				}
				else if ((file1ID == null || file1ID.length() <= 0)
						&& (file2ID == null || file2ID.length() <= 0)) {
					Log.i("CourseActivityActivity", "************if*file1ID*********" + file1ID);
					Log.i("CourseActivityActivity", "************if*file2ID**********" + file2ID);
					mHandler.sendEmptyMessage(MSG_NO_RESOURCE);
				}
				Log.i("CourseActivityActivity", "************initData().mResult**********" + mResult);
				Log.i("CourseActivityActivity", "************initData().mResult2**********" + mResult2);
			}
		}.start();
	}

	// 报错处理
	private void NoResource() {
		Log.i("CourseActivityActivity", "************NoResource**********");
		Log.i("CourseActivityActivity", "************NoResource.file1ID**********" + file1ID);
		Log.i("CourseActivityActivity", "************NoResource.file2ID**********" + file2ID);
		// Expects the loading dialog to exist; every path that calls this starts from an item tap,
		// which creates the dialog.
		progressDialog.dismiss();
		// 提示信息
		View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
		TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
		mytoast.setText("暂无资源");
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, 110);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Reached when both files are videos. URL1 and URL2 hold the media URLs where a lookup
	 * returned a value; otherwise they keep preUrl plus urlUpload.
	 */
	private void UpdateDoubleVideoView() {
		Intent intent = new Intent();
		intent.setClass(this, PDFOpenActivity.class);
		intent.putExtra("File1TypeFlag", File1TypeFlag);
		intent.putExtra("File2TypeFlag", File2TypeFlag);
		intent.putExtra("file1ID", file1ID);
		intent.putExtra("file2ID", file2ID);
		intent.putExtra("name1", name1);
		intent.putExtra("name2", name2);
		intent.putExtra("FileExpandName1", FileExpandName1);
		intent.putExtra("FileExpandName2", FileExpandName2);
		intent.putExtra("URL1", URL1);
		intent.putExtra("URL2", URL2);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--file1ID--------" + file1ID);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--file2ID--------" + file2ID);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--name1--------" + name1);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--name2--------" + name2);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--FileExpandName1--------" + FileExpandName1);
		Log.i("CourseActivityActivity", "------PDFOpenActivity--FileExpandName2--------" + FileExpandName2);
		startActivity(intent);
	}

	/**
	 * 获取文件扩展名
	 */
	public static String getExtensionName(String filename) {

		// Returns the text after the last dot, or the input itself when there is no usable dot.
		// For example, "a.mp4" gives "mp4" and ".mp4" gives "mp4", but "a." gives "a." because the
		// dot is the last character, "readme" gives "readme", and null or "" is returned as is.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	private void DataProcess() {
		try {
			// This branch is entered only when both responses are non-empty, and both are then
			// parsed. A missing "id", "name", "urlUpload" or "urlPreview" key throws
			// JSONException, which ends like a null or empty response: the "暂无资源" prompt.
			if ((mResult != null && mResult.length() > 0)
					&& (mResult2 != null && mResult2.length() > 0)) {
				JSONObject json = new JSONObject(mResult);
				JSONObject json2 = new JSONObject(mResult2);
				id1 = json.getString("id");
				id2 = json2.getString("id");
				name1 = json.getString("name");
				name2 = json2.getString("name");
				uploadUrl = json.getString("urlUpload");
				uploadUrl2 = json2.getString("urlUpload");
				fileUrl = new StringBuilder(preUrl);
				fileUrl2 = new StringBuilder(preUrl);
				FileExpandName1 = getExtensionName(name1);
				FileExpandName2 = getExtensionName(name2);
				urlPreview1 = json.getString("urlPreview");
				urlPreview2 = json2.getString("urlPreview");
				// For example, a urlUpload of "/f/x.pdf" gives preUrl followed by "/f/x.pdf". A
				// video branch may later overwrite this value with the media URL.
				URL1 = fileUrl+uploadUrl;
				URL2 = fileUrl2+uploadUrl2;
				Log.i("CourseActivityActivity", "************DataProcess.name1************"+name1);
				Log.i("CourseActivityActivity", "************DataProcess.FileExpandName1************"+FileExpandName1);
				Log.i("CourseActivityActivity", "************DataProcess.name2************"+name2);
				Log.i("CourseActivityActivity", "************DataProcess.FileExpandName2************"+FileExpandName2);

				// One intent is prepared here and configured only by whichever branch below starts
				// a screen.
				Intent intent = new Intent();
				// The document list here includes uppercase "PPT", unlike the single-file methods,
				// where "PPT" is classed "5".
				if (FileExpandName1.equals("doc") || FileExpandName1.equals("ppt") || FileExpandName1.equals("xls") || FileExpandName1.equals("PPT") || FileExpandName1.equals("docx") || FileExpandName1.equals("pptx") || FileExpandName1.equals("xlsx")) {
					File1TypeFlag = "1";

				}
				else if (FileExpandName1.equals("wmv") || FileExpandName1.equals("mp4") || FileExpandName1.equals("flv") || FileExpandName1.equals("avi") || FileExpandName1.equals("mkv") || FileExpandName1.equals("mov") || FileExpandName1.equals("rmvb")) {
					File1TypeFlag = "2";

				}
				else if (FileExpandName1.equals("jpg") || FileExpandName1.equals("jpeg") || FileExpandName1.equals("png")|| FileExpandName1.equals("bmp")) {
					File1TypeFlag = "3";
					
				}
				else if ((FileExpandName1 == null) || FileExpandName1.length() <= 0) {
					File1TypeFlag = "4";
					
				} else {
					if (FileExpandName1.equals("pdf")) {
						File1TypeFlag = "6";
					} else {
						File1TypeFlag = "5";
					}
				}
				if (FileExpandName2.equals("doc") || FileExpandName2.equals("ppt") || FileExpandName2.equals("xls") || FileExpandName2.equals("PPT") || FileExpandName2.equals("docx") || FileExpandName2.equals("pptx") || FileExpandName2.equals("xlsx")) {
					File2TypeFlag = "1";
				}
				else if (FileExpandName2.equals("wmv") || FileExpandName2.equals("mp4") || FileExpandName2.equals("flv") || FileExpandName2.equals("avi") || FileExpandName2.equals("mkv") || FileExpandName2.equals("mov") || FileExpandName2.equals("rmvb")) {
					File2TypeFlag = "2";

				}
				else if (FileExpandName2.equals("jpg") || FileExpandName2.equals("jpeg") || FileExpandName2.equals("png")|| FileExpandName2.equals("bmp")) {
					File2TypeFlag = "3";

				}
				else if ((FileExpandName2 == null) || FileExpandName2.length() <= 0) {
					File2TypeFlag = "4";

				} else {
					if (FileExpandName2.equals("pdf")) {
						File2TypeFlag = "6";
					} else {
						File2TypeFlag = "5";
					}
				}
				// A video paired with a document or image needs only that one video's media URL.
				// The result arrives as MSG_UPDATE_VIDEO_VIEW and opens the video screen. If the
				// lookup returns null, no message is sent and the dialog stays until the user
				// cancels it.
				if ((File1TypeFlag.equals("2") && File2TypeFlag.equals("1"))
						|| (File1TypeFlag.equals("2") && File2TypeFlag.equals("3"))
						|| (File1TypeFlag.equals("1") && File2TypeFlag.equals("2"))
						|| (File1TypeFlag.equals("3") && File2TypeFlag.equals("2"))) {
					// Whichever side holds the video decides which preview guid is looked up and
					// which of URL1 and URL2 is replaced.
					if (File1TypeFlag.equals("2")) {
						new Thread() {
							@Override
							public void run() {
								if (urlPreview1 != null) {
									Log.i("CourseActivityActivity", "************ .urlpreview**********" + urlPreview1);
									mVideoResult = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview1);
								}
								Log.i("CourseActivityActivity", "************GetVideoUrl().mVideoResult**********" + mVideoResult);

								if (mVideoResult != null) {
									URL1 = mVideoResult;
									mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_VIEW);
									Log.i("CourseActivityActivity", "************GetVideoUrl().URL1**********" + URL1);
								}
							}

						}.start();
						Log.i("CourseActivityActivity", "************mVideoResult**********" + mVideoResult);
					} else if (File2TypeFlag.equals("2")) {
						new Thread() {
							@Override
							public void run() {
								if (urlPreview2 != null) {
									Log.i("CourseActivityActivity", "************ .urlpreview**********" + urlPreview2);
									mVideoResult2 = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview2);
								}
								Log.i("CourseActivityActivity", "************GetVideoUrl().mVideoResult2**********" + mVideoResult2);
								if (mVideoResult2 != null) {
									URL2 = mVideoResult2;
									mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_VIEW);
									Log.i("CourseActivityActivity", "************GetVideoUrl().URL2**********" + URL2);
								}
							}

						}.start();
						Log.i("CourseActivityActivity", "************mVideoResult2**********" + mVideoResult2);
					}

				}
				else if ("2".equals(File1TypeFlag) && "2".equals(File2TypeFlag)) {
					new Thread() {
						@Override
						public void run() {
							if (urlPreview1 != null) {
								Log.i("CourseActivityActivity", "************ .urlpreview**********" + urlPreview1);
								mVideoResult = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview1);
							}
							Log.i("CourseActivityActivity", "************GetVideoUrl().mVideoResult**********" + mVideoResult);

							if (urlPreview2 != null) {
								Log.i("CourseActivityActivity", "************ .urlpreview**********" + urlPreview1);
								mVideoResult2 = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview2);
							}
							Log.i("CourseActivityActivity", "************GetVideoUrl().mVideoResult2**********" + mVideoResult2);
							if (mVideoResult != null) {
								URL1 = mVideoResult;
								Log.i("CourseActivityActivity", "************GetVideoUrl().URL1**********" + URL1);
							}
							if (mVideoResult2 != null) {
								URL2 = mVideoResult2;
								Log.i("CourseActivityActivity", "************GetVideoUrl().URL2**********" + URL2);
							}
							mHandler.sendEmptyMessage(MSG_UPDATE_DOBULEVIDEO_VIEW);
						}

					}.start();

				}else if (File1TypeFlag.equals("4") && File2TypeFlag.equals("4")) {
					progressDialog.dismiss();
					// 提示信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
					mytoast.setText("暂无资源");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
					intent.setClass(this, ResourceOpenFailActivity.class);
					intent.putExtra("File1TypeFlag", File1TypeFlag);
					intent.putExtra("File2TypeFlag", File2TypeFlag);
					startActivity(intent);

				} else if ( File1TypeFlag.equals("5") && File2TypeFlag.equals("5")) { // not support
					progressDialog.dismiss();
					intent.setClass(this, ResourceOpenFailActivity.class);
					intent.putExtra("File1TypeFlag", File1TypeFlag);
					intent.putExtra("File2TypeFlag", File2TypeFlag);
					startActivity(intent);
				}
				else if ((File1TypeFlag.equals("1") && File2TypeFlag.equals("3"))
						|| (File1TypeFlag.equals("3") && File2TypeFlag.equals("1"))
						|| (File1TypeFlag.equals("1") && File2TypeFlag.equals("1"))) {
					progressDialog.dismiss();
					intent.setClass(this, DocumentResourceShowActivity.class);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("file2ID", file2ID);
					intent.putExtra("name1", name1);
					intent.putExtra("name2", name2);
					startActivity(intent);
				} else {
					progressDialog.dismiss();
					intent.setClass(this, PDFOpenActivity.class);
					intent.putExtra("File1TypeFlag", File1TypeFlag);
					intent.putExtra("File2TypeFlag", File2TypeFlag);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("file2ID", file2ID);
					intent.putExtra("name1", name1);
					intent.putExtra("name2", name2);
					intent.putExtra("FileExpandName1", FileExpandName1);
					intent.putExtra("FileExpandName2", FileExpandName2);
					intent.putExtra("URL1", URL1);
					intent.putExtra("URL2", URL2);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--file1ID--------" + file1ID);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--file2ID--------" + file2ID);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--name1--------" + name1);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--name2--------" + name2);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--FileExpandName1--------" + FileExpandName1);
					Log.i("CourseActivityActivity", "------PDFOpenActivity--FileExpandName2--------" + FileExpandName2);
					startActivity(intent);
				}
			} else {
				// The network check runs first, so an empty reply while offline also brings back
				// the settings prompt before the "暂无资源" toast.
				netcheck();
				NoResource();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			NoResource();
		}
	}

	/**
	 * For a single-file item, the fields of the absent file keep whatever an earlier tap left in
	 * them, or their initial values.
	 */
	private void UpdateVideoView() {
		Log.i("CourseActivityActivity1","************UpdateVideoView.file1ID************"+file1ID);
		Log.i("CourseActivityActivity1","************UpdateVideoView.VideoUrl************"+VideoUrl);
		Intent intent = new Intent();
		Log.i("CourseActivityActivity", "************UpdateVideoView.VideoUrl************"+ VideoUrl);
		intent.setClass(this, VideoResourceShowActivity.class);
		intent.putExtra("file1ID", file1ID);
		intent.putExtra("file2ID", file2ID);
		intent.putExtra("URL1", URL1);
		intent.putExtra("URL2", URL2);
		intent.putExtra("FileExpandName1", FileExpandName1);
		intent.putExtra("FileExpandName2", FileExpandName2);
		intent.putExtra("File1TypeFlag", File1TypeFlag);
		intent.putExtra("File2TypeFlag", File2TypeFlag);
		Log.i("CourseActivityActivity", "************UpdateVideoView.URL1************"+ URL1);
		Log.i("CourseActivityActivity", "************UpdateVideoView.URL2************"+ URL2);
		startActivity(intent);
	}

	private void File1DataProcess() {
		try {
			if (mResult != null && mResult.length() > 0) {
				JSONObject json = new JSONObject(mResult);
				id1 = json.getString("id");
				name1 = json.getString("name");
				uploadUrl = json.getString("urlUpload");
				fileUrl = new StringBuilder(preUrl);
				FileExpandName1 = getExtensionName(name1);
				urlPreview1 = json.getString("urlPreview");
				URL1 = fileUrl+uploadUrl;
				Log.i("CourseActivityActivity", "************FileExpandName1************"+FileExpandName1);
				Intent intent = new Intent();
				// This list has no uppercase "PPT", so such a file is classed "5" and gets the
				// unsupported-format toast.
				if (FileExpandName1.equals("doc") || FileExpandName1.equals("ppt") || FileExpandName1.equals("xls") || FileExpandName1.equals("docx") || FileExpandName1.equals("pptx") || FileExpandName1.equals("xlsx")) {
					File1TypeFlag = "1";

				}
				else if (FileExpandName1.equals("wmv") || FileExpandName1.equals("mp4") || FileExpandName1.equals("flv") || FileExpandName1.equals("avi") || FileExpandName1.equals("mkv") || FileExpandName1.equals("mov") || FileExpandName1.equals("rmvb")) {
					File1TypeFlag = "2";

				}
				else if (FileExpandName1.equals("jpg") || FileExpandName1.equals("jpeg") || FileExpandName1.equals("png")|| FileExpandName1.equals("bmp")) {
					File1TypeFlag = "3";
					
				}
				else if ((FileExpandName1 == null) || FileExpandName1.length() <= 0) {
					File1TypeFlag = "4";
					
				} else {
					if (FileExpandName1.equals("pdf")) {
						File1TypeFlag = "6";
					} else {
						File1TypeFlag = "5";
					}
				}
				// The media lookup result replaces URL1 before MSG_UPDATE_VIDEO_VIEW is sent. With
				// a null result no message follows, and the dialog stays open.
				if (File1TypeFlag.equals("2")) {
					new Thread() {
						@Override
						public void run() {
							if (urlPreview1 != null) {
								Log.i("CourseActivityActivity", "************urlpreview**********" + urlPreview1);
								mVideoResult = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview1);
							}
							Log.i("CourseActivityActivity", "************mVideoResult**********" + mVideoResult);
							if (mVideoResult != null) {
								URL1 = mVideoResult;
								mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_VIEW);
								Log.i("CourseActivityActivity", "************URL1**********" + URL1);
							}
						}

					}.start();
					Log.i("CourseActivityActivity", "************mVideoResult**********" + mVideoResult);
				} else if (File1TypeFlag.equals("4")) {
					progressDialog.dismiss();
					// 提示信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
					mytoast.setText("资源不存在");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				} else if (File1TypeFlag.equals("5")) { // not support
					progressDialog.dismiss();
					// 提示信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
					mytoast.setText("文件格式不支持");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				} else if (File1TypeFlag.equals("6")) {
					progressDialog.dismiss();
					intent.setClass(this, PDFOpenActivity.class);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("File1TypeFlag", File1TypeFlag);
					intent.putExtra("name1", name1);
					intent.putExtra("FileExpandName1", FileExpandName1);
					intent.putExtra("URL1", URL1);
					startActivity(intent);
				} else {
					progressDialog.dismiss();
					intent.setClass(this, DocumentResourceShowActivity.class);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("file2ID", file2ID);
					intent.putExtra("name1", name1);
					intent.putExtra("name2", name2);
					startActivity(intent);
				}
			} else {
				netcheck();
				NoResource();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			NoResource();
		}
	}

	/**
	 * Mirrors File1DataProcess for the second file. Its toasts and branch order are the same, and
	 * only file-2 fields are parsed.
	 */
	private void File2DataProcess() {
		try {
			if (mResult2 != null && mResult2.length() > 0) {
				JSONObject json2 = new JSONObject(mResult2);
				id2 = json2.getString("id");
				name2 = json2.getString("name");
				uploadUrl2 = json2.getString("urlUpload");
				fileUrl2 = new StringBuilder(preUrl);
				FileExpandName2 = getExtensionName(name2);
				urlPreview2 = json2.getString("urlPreview");
				URL2 = fileUrl2+uploadUrl2;
				Log.i("CourseActivityActivity", "************FileExpandName1************"+FileExpandName1);
				Log.i("CourseActivityActivity", "************FileExpandName2************"+FileExpandName2);
				Intent intent = new Intent();
				if (FileExpandName2.equals("doc") || FileExpandName2.equals("ppt") || FileExpandName2.equals("xls") || FileExpandName2.equals("docx") || FileExpandName2.equals("pptx") || FileExpandName2.equals("xlsx")) {
					File2TypeFlag = "1";

				}
				else if (FileExpandName2.equals("wmv") || FileExpandName2.equals("mp4") || FileExpandName2.equals("flv") || FileExpandName2.equals("avi") || FileExpandName2.equals("mkv") || FileExpandName2.equals("mov") || FileExpandName2.equals("rmvb")) {
					File2TypeFlag = "2";

				}
				else if (FileExpandName2.equals("jpg") || FileExpandName2.equals("jpeg") || FileExpandName2.equals("png")|| FileExpandName2.equals("bmp")) {
					File2TypeFlag = "3";
					
				}
				else if ((FileExpandName2 == null) || FileExpandName2.length() <= 0) {
					File2TypeFlag = "4";
					
				} else {
					if (FileExpandName2.equals("pdf")) {
						File2TypeFlag = "6";
					} else {
						File2TypeFlag = "5";
					}
				}
				if (File2TypeFlag.equals("2")) {
					new Thread() {
						@Override
						public void run() {
							if (urlPreview2 != null) {
								Log.i("CourseActivityActivity","************urlpreview**********"+urlPreview2);
								// The lookup result goes into mVideoResult, the field
								// File1DataProcess also uses, and is then copied into URL2.
								mVideoResult = HttpManager.doHttpGet(getMediaURL, "guid", urlPreview2);
							}
							Log.i("CourseActivityActivity", "************mVideoResult**********" + mVideoResult);
							if (mVideoResult != null) {
								URL2 = mVideoResult;
								mHandler.sendEmptyMessage(MSG_UPDATE_VIDEO_VIEW);
								Log.i("CourseActivityActivity", "************URL2**********" + URL2);
							}
						}

					}.start();
					Log.i("CourseActivityActivity", "************mVideoResult**********" + mVideoResult);
				} else if (File2TypeFlag.equals("4")) {
					progressDialog.dismiss();
					// 提示信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
					mytoast.setText("资源不存在");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				} else if (File2TypeFlag.equals("5")) { // not support
					progressDialog.dismiss();
					// 提示信息
					View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView mytoast = (TextView) layout.findViewById(R.id.mytoast);
					mytoast.setText("文件格式不支持");
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.BOTTOM, 0, 110);
					toast.setDuration(Toast.LENGTH_SHORT);
					toast.setView(layout);
					toast.show();
				} else if (File2TypeFlag.equals("6")) {
					progressDialog.dismiss();
					intent.setClass(this, PDFOpenActivity.class);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("file2ID", file2ID);
					intent.putExtra("File2TypeFlag", File2TypeFlag);
					intent.putExtra("name2", name2);
					intent.putExtra("FileExpandName2", FileExpandName2);
					intent.putExtra("URL2", URL2);
					startActivity(intent);
				} else {
					progressDialog.dismiss();
					intent.setClass(this, DocumentResourceShowActivity.class);
					intent.putExtra("file1ID", file1ID);
					intent.putExtra("file2ID", file2ID);
					intent.putExtra("name1", name1);
					intent.putExtra("name2", name2);
					startActivity(intent);
				}
			} else {
				netcheck();
				NoResource();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			NoResource();
		}
	}

	/**
	 * Used by the exit dialog opened from the menu key. The loading dialog is checked for null
	 * because the menu key can be pressed before any item tap creates it.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:// "确定"按钮退出程序
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// The button carrying "确定" asks TaskManager to close the app's tracked activities,
				// this one among them, since onCreate registers it.
				TaskManager.getInstance().exit();
				break;
			case DialogInterface.BUTTON_POSITIVE:// "取消"按钮取消对话框
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	@Override
	protected void onDestroy() {
		// 清空消息
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		// Queued fetch results are dropped here, and later ones are ignored by the handler once
		// the activity is finishing, so the processing methods do not start new activities after
		// this one is gone.
		mHandler.removeMessages(MSG_FILE1_UPDATE_VIEW);
		mHandler.removeMessages(MSG_FILE2_UPDATE_VIEW);
		mHandler.removeMessages(MSG_GET_LEARN_ACTIVITY_VIEW);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/* 键盘按下事件 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 当键盘上的返回按钮被按下时，关闭当前页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Closes any open loading dialog first, so the exit confirmation is not shown behind or
		// beside it.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,
					null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示").setMessage("确定要退出示例学习平台吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;
	}
}
