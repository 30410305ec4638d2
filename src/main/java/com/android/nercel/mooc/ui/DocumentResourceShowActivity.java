/*
 * Shows up to two course resources side by side: the first in the top or left frame, the second in
 * the bottom or right frame, each named by an id passed in the launching intent. For each id, a
 * worker thread fetches a JSON description from a web service. The panel's own main-thread Handler
 * then steps through parsing that JSON, sorting the file by extension, and downloading it into a
 * local folder when needed. Finally it hosts a viewer activity inside the panel's ViewPager
 * through a LocalActivityManager. Panel one uses mHandler and the odd MSG_FILE1 codes, and panel
 * two uses mHandler2 and the even MSG_FILE2 codes. The two chains share only the layout fields,
 * the full-screen flags and the static fields read by the download dialogs.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源展示活动
 */

public class DocumentResourceShowActivity extends Activity {

	// 网络
	private CheckWebUtilClass checkWebUtilClass;
	/**
	 * Handles the network prompt shown by netcheck. The button labelled 确定 is passed to
	 * setNegativeButton, so BUTTON_NEGATIVE is the branch that opens the system network settings.
	 * BUTTON_POSITIVE only closes the prompt.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_NEGATIVE:
				dialog.cancel();
				// 设置网络
				try {
					Intent intent;
					// Build.VERSION.SDK is the API level as a decimal string. Above level 10 the
					// public wireless-settings action is used; at 10 or below the settings
					// component is named directly. Any exception, such as no activity able to
					// handle the intent, is logged and dropped, so the screen stays as it was.
					String sdkVersion = Build.VERSION.SDK;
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
					Log.i("MainActivity",
							"open network settings failed, please check...");
					e.printStackTrace();
				}
				break;
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Set once in onCreate from ScreenOrient and never updated, so it reflects only the
	 * orientation at creation time.
	 */
	private int screenflag;// 屏幕方向，0为竖屏，1为横屏

	// 常量
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	private static final String FILE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	private static final String URI1 = "http://203.0.113.11:21563/ws/attach/file/info";
	private static final String preUrl = "http://203.0.113.12:21563";
	/**
	 * Odd codes are only sent to and handled by mHandler (panel one); even codes belong to
	 * mHandler2 (panel two). A code sent to the wrong handler falls into that handler's default
	 * branch and is ignored.
	 */
	private static final int MSG_FILE1_DATA_PROCESS = 1;
	private static final int MSG_FILE2_DATA_PROCESS = 2;
	private static final int MSG_FILE1_GETINFO_FAILURE = 3;
	private static final int MSG_FILE2_GETINFO_FAILURE = 4;
	private static final int MSG_FILE1_NOT_EXIST = 5;
	private static final int MSG_FILE2_NOT_EXIST = 6;
	private static final int MSG_FILE1_DOCTYPE_PROCESS = 7;
	private static final int MSG_FILE2_DOCTYPE_PROCESS = 8;
	private static final int MSG_FILE1_UPDATE_VIEW = 9;
	private static final int MSG_FILE2_UPDATE_VIEW = 10;
	private static final int MSG_FILE1_SUCCESS = 11;// file1下载完毕
	private static final int MSG_FILE2_SUCCESS = 12;// file2下载完毕
	private static final int MSG_FILE1_FAILURE = 13;// file1下载失败
	private static final int MSG_FILE2_FAILURE = 14;// file2下载失败
	/**
	 * Intent extra key under which the local file path is passed to the document viewer activities
	 * hosted in both panels.
	 */
	public static final String EXTRA_FILE_NAME = "FILE";

	/**
	 * Each download creates a fresh dialog into these fields. They are dismissed when the download
	 * thread finishes or when a FAILURE message is handled.
	 */
	private Dialog mDownLoadDialog;
	private Dialog mDownLoadDialog2;
	/**
	 * These are static so the static dialog factories can read them. They are written in onCreate,
	 * so all instances share the values of the last one created. A rotation handled by
	 * onConfigurationChanged reads the size again but leaves the starting orientation.
	 */
	private static int ScreenVertical, ScreenHorizontal;
	private static int windowsWidth, windowsHeight;
	/**
	 * Copies of file1ID and file2ID kept static so that the static dialog factories can position
	 * the dialog by which panels are in use.
	 */
	private static String fileid1;
	private static String fileid2;

	/**
	 * A null id means the panel has no resource. No request is made for it, and the layout code
	 * collapses that panel.
	 */
	private String file1ID = null;// file1ID
	private String file2ID = null;

	private Button t1, t2;
	private String courseTitle;
	private ViewPager viewpager1;
	private ViewPager viewpager2;

	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();
	private File mDownloadFile = null;
	private File mDownloadFile2 = null;
	private String mFileId = null;

	// 文档类型
	String urltest = "http://203.0.113.10:8080/ws/1.docx";
	/**
	 * FileExpandName1 and FileExpandName2 hold the extensions taken from name1 and name2 by
	 * getExtensionName. They choose the branch in File1TypeProcess and File2TypeProcess.
	 */
	private String FileExpandName = "";
	private String FileExpandName1 = "";
	private String FileExpandName2 = "";
	private File mFile1 = null;
	private File mFile2 = null;
	/**
	 * Raw JSON text written by the fetch thread before it posts its message. The handler reads it
	 * only after receiving MSG_FILE1_DATA_PROCESS or MSG_FILE2_DATA_PROCESS, so the write happens
	 * before the read.
	 */
	private String mResult = null;
	private String mResult2 = null;
	private String id1 = "";
	private String id2 = "";
	private String name1 = "";
	private String name2 = "";
	private String init_name1 = "";// 静态名称1
	private String init_name2 = "";// 静态名称2
	/**
	 * Expected file sizes as strings, copied from sizeUpload. They are parsed with Long.parseLong
	 * only when a download starts.
	 */
	private String mFile1Length = "";
	private String mFile2Length = "";
	private String uploadUrl = "";
	private String uploadUrl2 = "";
	/**
	 * preUrl followed by urlUpload. This full address is handed to the video viewer, so video is
	 * played from the server rather than from a local copy.
	 */
	private String URL1 = "";
	private String URL2 = "";
	/**
	 * Viewer kind chosen from the extension: 1 office document, 2 video, 3 image, 5 any other
	 * extension. The value is read by initPagerViewer or initPagerViewer2.
	 */
	private int File1TypeFlag = 0;
	private int File2TypeFlag = 0;

	private ImageView cursor;// 页卡游标
	private int offset = 0;// 动画位移
	private int currIndex = 0;// 当前页卡的编号

	// ViewPager1
	ViewPager pager = null;

	// ViewPager2
	ViewPager pager2 = null;

	// 本地Activity管理器
	Context context = null;
	/**
	 * Hosts the embedded viewer activities whose windows are placed in the ViewPagers. The
	 * lifecycle overrides below forward resume, pause and destroy to it.
	 */
	LocalActivityManager manager = null;

	private FrameLayout frame1;
	private FrameLayout frame2;
	private LinearLayout linearlayout;
	private Button return_btn;
	private String fullscreenflag = "";

	private StringBuilder fileUrl;
	private StringBuilder fileUrl2;

	private long exitTime = 0;
	private int LeftScreenFlag = 0;// 0为左边默认屏幕，1为左边全屏
	private int RightScreenFlag = 0;// 0为右边默认屏幕，1为右边全屏
	/**
	 * Up and Down are the portrait counterparts of Left and Right. A value of 1 means that panel
	 * fills the screen, and the button handlers use these flags to decide between maximizing and
	 * restoring.
	 */
	private int UpScreenFlag = 0;
	private int DownScreenFlag = 0;
	private String mUserName = null;

	private Thread file1thread;
	
	// 监听事件
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Used by the exit prompt opened from the menu key. The button labelled 确定 is the
			// negative one and calls TaskManager to exit; the other button only closes the prompt.
			switch (which) {
			case Dialog.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The order of steps matters. Intent extras and static ids are read first, then the screen is
	 * measured, the layout is built and the network is checked. The LocalActivityManager is
	 * created before the fetch threads start, because every MSG_FILE*_UPDATE_VIEW path ends in
	 * getView, which uses manager.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_resource_show_activity);
		TaskManager.getInstance().addActivity(this);
		// 获取传过来的file1ID和file2ID
		file1ID = getIntent().getStringExtra("file1ID");
		file2ID = getIntent().getStringExtra("file2ID");
		// Written on every creation, so a second instance overwrites the ids seen by the static
		// dialog factories of the first.
		fileid1 = file1ID;
		fileid2 = file2ID;
		init_name1 = getIntent().getStringExtra("name1");
		init_name2 = getIntent().getStringExtra("name2");

		Log.i("DocumentResourceShowActivity", "**************调用DocumentResourceShowActivity2**************");

		// Compares the current display width and height. A square display counts as portrait (0),
		// so the landscape branch runs only when the width is strictly larger.
		screenflag = ScreenOrient(DocumentResourceShowActivity.this);
		if (screenflag == 0) {
			ScreenVertical = 1;
			ScreenHorizontal = 0;
			Log.i("MainActivity", "*******screenflag********" + screenflag);
			// 初始化窗口的高和宽
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			windowsHeight = metric.heightPixels; // 屏幕高度（像素）
			windowsWidth = metric.widthPixels; // 屏幕宽度（像素）

			Log.i("DocumentResourceShowActivity", "------initVerticalButton--file1ID--------" + file1ID);
			Log.i("DocumentResourceShowActivity", "------initVerticalButton--file2ID--------" + file2ID);
			Log.i("DocumentResourceShowActivity", "------initVerticalButton--windowsHeight--------" + windowsHeight);
			Log.i("DocumentResourceShowActivity", "------initVerticalButton--windowsWidth--------" + windowsWidth);

			// The button setup must come first, because initVerticalView reads and resizes t1, t2
			// and return_btn, which only that setup assigns.
			initVerticalButton();
			initVerticalView();
		} else if (screenflag == 1) {
			ScreenVertical = 0;
			ScreenHorizontal = 1;
			Log.i("MainActivity", "*******screenflag********" + screenflag);
			// 初始化窗口的高和宽
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			windowsHeight = metric.heightPixels; // 屏幕高度（像素）
			windowsWidth = metric.widthPixels; // 屏幕宽度（像素）

			Log.i("DocumentResourceShowActivity", "------initHorizontalButton--file1ID--------" + file1ID);
			Log.i("DocumentResourceShowActivity", "------initHorizontalButton--file2ID--------" + file2ID);
			initHorizontalButton();
			initHorizontalView();
		}

		// Only shows a toast and a dialog. The fetch threads below start whatever the network
		// state is.
		netcheck();

		context = this;
		// The second argument lets the manager host several child activities at once, one per
		// panel id.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);

		/** 开线程获取资源文件数据 */
		initfile1Data();
		// The two fetches run concurrently on separate threads and report to separate handlers, so
		// either panel may finish first.
		initfile2Data();
	}

	private void netcheck() {
		// 网络检查连接
		checkWebUtilClass = new CheckWebUtilClass(this);
		// Wi-Fi gives no message. Mobile data, or no connection at all, shows a toast plus a
		// prompt offering the settings screen. A connection that is neither Wi-Fi nor mobile also
		// gives no message.
		if (checkWebUtilClass.isNetworkConnected(this)) {
			if (checkWebUtilClass.isWifiConnected(this)) {
			} else if (checkWebUtilClass.isMobileConnected(this)) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View v = inflater.inflate(R.layout.isexit_alertdialog, null);

				int layoutId = R.layout.mytoast_layout;
				int tid = R.id.mytoast;
				LayoutInflater inflater2 = getLayoutInflater();
				View layout2 = inflater2.inflate(layoutId, null);
				TextView text2 = (TextView) layout2.findViewById(tid);
				text2.setText("没有可用的网络");
				Toast toast2 = new Toast(getApplicationContext());
				toast2.setGravity(Gravity.BOTTOM, 0, 110);
				toast2.setDuration(Toast.LENGTH_LONG);
				toast2.setView(layout2);
				toast2.show();

				// The labels are crossed with the button roles: 取消 is the positive button and 确定
				// is the negative one. listener2 relies on this when it opens settings for
				// BUTTON_NEGATIVE.
				MyDialog.Builder mybuilder = new MyDialog.Builder(this);
				mybuilder.setTitle("当前为移动外网，请使用校园网")
						.setMessage("是否对网络进行设置?")
						.setPositiveButton("取消", listener2)
						.setNegativeButton("确定", listener2);

				MyDialog dialog = mybuilder.create();
				dialog.show();
			}
		} else {

			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.isexit_alertdialog, null);

			int layoutId = R.layout.mytoast_layout;
			int tid = R.id.mytoast;
			LayoutInflater inflater2 = getLayoutInflater();
			View layout2 = inflater2.inflate(layoutId, null);
			TextView text2 = (TextView) layout2.findViewById(tid);
			text2.setText("无网络连接");
			Toast toast2 = new Toast(getApplicationContext());
			toast2.setGravity(Gravity.BOTTOM, 0, 110);
			toast2.setDuration(Toast.LENGTH_LONG);
			toast2.setView(layout2);
			toast2.show();

			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);

			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
	}// 网络检查连接结束

	/*** 判断屏幕方向，宽大于高时为横屏(1)，否则为竖屏(0) ***/
	public static int ScreenOrient(Activity activity) {
		activity.getRequestedOrientation();
		// The result comes only from the default display size, whatever the requested orientation.
		// For example, 800x1280 returns 0 and 1280x800 returns 1.
		int screen_x = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int screen_y = activity.getWindowManager().getDefaultDisplay()
				.getHeight();

		return (screen_x <= screen_y ? 0 : 1);
	}

	/* document资源数据下载操作 */
	private void initfile1Data() {
		// Performs the network request off the main thread and reports through mHandler. A null
		// response gives GETINFO_FAILURE, and a missing id gives NOT_EXIST, which the handler
		// ignores, leaving the panel empty.
		new Thread() {
			public void run() {
				if (file1ID != null) {
					// 通过handler进行消息通信，发送message内容
					mResult = HttpManager.doHttpGet(URI, "fileid", file1ID);
					// mResult is stored before the message is sent, so the handler always sees the
					// response that this message refers to.
					if (mResult != null) {
						mHandler.sendEmptyMessage(MSG_FILE1_DATA_PROCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_FILE1_GETINFO_FAILURE);
					}
				} else if (file1ID == null) {
					mHandler.sendEmptyMessage(MSG_FILE1_NOT_EXIST);
				}
			};
		}.start();
	}

	private void initfile2Data() {
		// Same flow as initfile1Data for the second id, using mResult2 and mHandler2.
		new Thread() {
			public void run() {
				if (file2ID != null) {
					// 通过handler进行消息通信，发送message内容
					mResult2 = HttpManager.doHttpGet(URI, "fileid", file2ID);
					if (mResult2 != null) {
						mHandler2.sendEmptyMessage(MSG_FILE2_DATA_PROCESS);
					} else {
						mHandler2.sendEmptyMessage(MSG_FILE2_GETINFO_FAILURE);
					}
				} else if (file2ID == null) {
					mHandler2.sendEmptyMessage(MSG_FILE2_NOT_EXIST);
				}
			};
		}.start();
	}

	public static String getExtensionName(String filename) {
		// Returns the text after the last dot, for example "notes.docx" gives "docx". If there is
		// no dot, or the dot is the last character, the whole name is returned unchanged: "readme"
		// gives "readme" and "a." gives "a.". Null and "" are also returned as they are. Case is
		// kept, so "A.DOCX" gives "DOCX", which no branch of the type processors lists.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	/**
	 * Runs on the main thread from mHandler and needs the keys id, name, urlUpload and sizeUpload.
	 * If any key is missing, MSG_FILE1_GETINFO_FAILURE is sent as for a failed request, and the
	 * left panel stays empty. urlUpload is appended as is to preUrl, which has no trailing
	 * slash.
	 */
	private void File1DataProcess() {
		try {
			Log.i("DocumentResourceShowActivity",
					"************DataProcess.mResult************" + mResult);
			// A malformed body also throws JSONException and ends up in the same failure message
			// as a missing key.
			JSONObject json = new JSONObject(mResult);
			id1 = json.getString("id");
			name1 = json.getString("name");
			uploadUrl = json.getString("urlUpload");
			Log.i("DocumentResourceShowActivity",
					"************File1DataProcess.uploadUrl************"
							+ uploadUrl);
			mFile1Length = json.getString("sizeUpload");
			Log.i("DocumentResourceShowActivity",
					"************File1DataProcess.mFile1Length************"
							+ mFile1Length);
			// fileUrl and URL1 are built to the same text. fileUrl is used for the download and
			// URL1 for video playback; for example, an urlUpload of "/up/a.pdf" gives preUrl
			// followed by "/up/a.pdf".
			fileUrl = new StringBuilder(preUrl);
			FileExpandName1 = getExtensionName(name1);
			fileUrl.append(uploadUrl);
			URL1 = preUrl + uploadUrl;
			mHandler.sendEmptyMessage(MSG_FILE1_DOCTYPE_PROCESS);
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_FILE1_GETINFO_FAILURE);
		}

	}

	private void File2DataProcess() {
		try {
			// Mirrors File1DataProcess for the second resource. It runs from mHandler2 and reports
			// failure with MSG_FILE2_GETINFO_FAILURE.
			JSONObject json2 = new JSONObject(mResult2);
			id2 = json2.getString("id");
			name2 = json2.getString("name");
			uploadUrl2 = json2.getString("urlUpload");
			mFile2Length = json2.getString("sizeUpload");

			fileUrl2 = new StringBuilder(preUrl);
			FileExpandName2 = getExtensionName(name2);
			fileUrl2.append(uploadUrl2);
			URL2 = preUrl + uploadUrl2;
			mHandler2.sendEmptyMessage(MSG_FILE2_DOCTYPE_PROCESS);
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler2.sendEmptyMessage(MSG_FILE2_GETINFO_FAILURE);
		}

	}

	private void File1UpdateView() {
		// mFile1 is always set here, because MSG_FILE1_UPDATE_VIEW is only sent from
		// File1TypeProcess or from the download thread that File1TypeProcess starts. The path is
		// passed even for types that do not use it.
		initPagerViewer(File1TypeFlag, URL1, name1, file1ID,
				mFile1.getAbsolutePath());
	}

	private void File2UpdateView() {
		initPagerViewer2(File2TypeFlag, URL2, name2, file2ID,
				mFile2.getAbsolutePath());
	}

	private String File1createSDCardDirectory() {
		// mkdir creates only the last directory level, and its result is not checked. If the
		// folder cannot be created, the later download writes to a path whose parent does not
		// exist.
		String dirName = Environment.getExternalStorageDirectory() + "/mooc";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdir();
		}
		Log.i("DocumentResourceShowActivity",
				"************File1createSDCardDirectory.file.getAbsolutePath()************"
						+ dir.getAbsolutePath());
		return dir.getAbsolutePath();
	}

	private static String localFileName(String name) {
		// Drops any directory parts of the server-side name, so "a/b/c.pdf" is stored as "c.pdf"
		// directly in the mooc folder. Two resources with the same base name therefore share one
		// local file.
		return new File(name).getName();
	}

	private String File2createSDCardDirectory() {
		String dirName = Environment.getExternalStorageDirectory() + "/mooc";
		File dir = new File(dirName);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir.getAbsolutePath();
	}

	private void File1TypeProcess() {
		// Documents and images are cached locally. If a file with the same name already exists,
		// the download is skipped, based on existence alone, with no size or content check. Video
		// is never downloaded. Any extension not listed, pdf included, gets type 5.
		String fileexpandname1 = FileExpandName1;
		Intent it = new Intent();
		// The local path is fixed here for every type, including video, so File1UpdateView can
		// always call mFile1.getAbsolutePath().
		mFile1 = new File(File1createSDCardDirectory(), localFileName(name1));
		if (fileexpandname1.equals("doc") || fileexpandname1.equals("ppt")
				|| fileexpandname1.equals("xls")
				|| fileexpandname1.equals("docx")
				|| fileexpandname1.equals("pptx")
				|| fileexpandname1.equals("xlsx")) {
			File1TypeFlag = 1;
			// A cached file skips the dialog and the network entirely and goes straight to
			// building the view.
			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}

		} else if (fileexpandname1.equals("wmv")
				|| fileexpandname1.equals("mp4")) {
			// Video goes straight to the view step and is streamed from URL1.
			File1TypeFlag = 2;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);

		} else if (fileexpandname1.equals("jpg")
				|| fileexpandname1.equals("jpeg")
				|| fileexpandname1.equals("png")
				|| fileexpandname1.equals("bmp")) {
			File1TypeFlag = 3;
			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}

		} else if (fileexpandname1.equals(null)) {
			File1TypeFlag = 4;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		} else {
			// Type 5 makes initPagerViewer show an unsupported-format toast and collapse this
			// panel.
			File1TypeFlag = 5;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		}
	}

	private void File2TypeProcess() {
		String fileexpandname2 = FileExpandName2;

		// Same classification as File1TypeProcess, using the second name and posting to mHandler2.
		// Types 4 and 5 collapse the right panel through initPagerViewer2.
		mFile2 = new File(File2createSDCardDirectory(), localFileName(name2));

		if (fileexpandname2.equals("doc") || fileexpandname2.equals("ppt")
				|| fileexpandname2.equals("xls")
				|| fileexpandname2.equals("docx")
				|| fileexpandname2.equals("pptx")
				|| fileexpandname2.equals("xlsx")) {
			File2TypeFlag = 1;
			if (mFile2.exists()) {
				mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
			} else {
				File2Download(mFile2, fileUrl2.toString().trim());
			}

		} else if (fileexpandname2.equals("wmv")
				|| fileexpandname2.equals("mp4")) {
			File2TypeFlag = 2;
			mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);

		} else if (fileexpandname2.equals("jpg")
				|| fileexpandname2.equals("jpeg")
				|| fileexpandname2.equals("png")
				|| fileexpandname2.equals("bmp")) {
			File2TypeFlag = 3;
			if (mFile2.exists()) {
				mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
			} else {
				File2Download(mFile2, fileUrl2.toString().trim());
			}

		} else if (fileexpandname2.equals(null)) {
			File2TypeFlag = 4;
			mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
		} else {
			File2TypeFlag = 5;
			mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
		}
	}

	private void File1Download(File file, final String url) {
		mDownLoadDialog = DocumentResourceShowActivity
				.createDownLoadDialog(this, "加载中");
		// This overrides the setCancelable(false) set inside createDownLoadDialog, so the back key
		// can close the dialog; the download thread keeps running either way.
		mDownLoadDialog.setCancelable(true);
		mDownLoadDialog.show();
		// sizeUpload must be a decimal integer string. Otherwise Long.parseLong throws
		// NumberFormatException on the main thread before the thread starts.
		final long file1length = Long.parseLong(mFile1Length);

		Log.i("DocumentResourceShowActivity",
				"***********File1Download().url**********" + url);
		Log.i("DocumentResourceShowActivity",
				"***********File1Download().mFile1Length**********"
						+ mFile1Length);
		Log.i("DocumentResourceShowActivity",
				"***********File1Download().file1length**********" + file1length);
		new Thread() {
			public void run() {
				// HttpManager.downloadFile1 receives the service address, the file's URL, the
				// target path and the expected length. It returns null on failure, which leads to
				// MSG_FILE1_FAILURE.
				mDownloadFile = HttpManager.downloadFile1(FILE_URI, url,
						mFile1.getAbsolutePath(), null, file1length);
				Log.i("DocumentResourceShowActivity",
						"***********File1Download().mDownloadFile**********"
								+ String.valueOf(mDownloadFile));
				// After a non-null result, the thread polls every 100 ms until the file on disk
				// has exactly file1length bytes, then removes the dialog and builds the view. For
				// example, with a sizeUpload of "204800" it waits for a length of 204800.
				if (mDownloadFile != null) {
					// 等待文件写入完整
					while (mDownloadFile.length() != file1length) {
						try {
							this.sleep(100);
							Log.i("DocumentResourceShowActivity",
									"***********File1Download().mFile1.1**********"
											+ mDownloadFile.length());
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					}
					mDownLoadDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				} else {
					Log.i("DocumentResourceShowActivity",
							"***********File1Download下载失败**********"
									+ String.valueOf(mDownloadFile));
					mDownLoadDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE1_FAILURE);
				}

			};
		}.start();

	}

	private void File2Download(File file, final String url) {
		mDownLoadDialog2 = DocumentResourceShowActivity.createDownLoadDialog2(
				this, "加载中");
		mDownLoadDialog2.setCancelable(true);
		mDownLoadDialog2.show();
		// Same size rule as File1Download, but here the length is only passed to downloadFile2 and
		// there is no wait on the file size afterwards.
		final long file2length = Long.parseLong(mFile2Length);

		Log.i("DocumentResourceShowActivity",
				"***********File2Download().url**********" + url);
		Log.i("DocumentResourceShowActivity",
				"***********File2Download().mFile2Length**********"
						+ mFile2Length);
		Log.i("DocumentResourceShowActivity",
				"***********File2Download().file2length**********" + file2length);
		new Thread() {
			public void run() {
				mDownloadFile2 = HttpManager.downloadFile2(FILE_URI, url,
						mFile2.getAbsolutePath(), null, file2length);
				Log.i("DocumentResourceShowActivity",
						"***********File2Download().mDownloadFile2**********"
								+ String.valueOf(mDownloadFile2));
				// The panel is built as soon as downloadFile2 returns a non-null file.
				if (mDownloadFile2 != null) {
					mDownLoadDialog2.dismiss();
					mHandler2.sendEmptyMessage(MSG_FILE2_UPDATE_VIEW);
				} else {
					Log.i("DocumentResourceShowActivity",
							"***********File2Download下载失败**********"
									+ String.valueOf(mDownloadFile2));
					mDownLoadDialog2.dismiss();
					mHandler2.sendEmptyMessage(MSG_FILE2_FAILURE);
				}

			};
		}.start();

	}

	/* 初始化左边页卡内容 */
	private void initPagerViewer(int filetypeflag, String fileurl,
			String filename, String fileid, final String FilePath) {

		// Builds a page list holding at most one view, an embedded viewer activity chosen by the
		// type flag, and installs it in the first ViewPager. Types 4 and 5 add no view and instead
		// give the whole area to the second panel through RightFullScreen.
		pager = (ViewPager) findViewById(R.id.viewpager1);
		ArrayList<View> list = new ArrayList<View>();
		Intent intent = new Intent();
		final String filepath = FilePath;
		// Shadows the field with the same value, so the suffix checks below use the name parsed
		// from the JSON.
		final String name1 = this.name1;

		Log.i("DocumentResourceShowActivity",
				"***********initPagerViewer().filetypeflag**********"
						+ filetypeflag);
		Log.i("DocumentResourceShowActivity",
				"***********initPagerViewer().FilePath**********" + FilePath);

		// 左边资源文件的类型是document
		switch (filetypeflag) {
		case 1: {
			// Type 1 is only assigned for doc, docx, xls, xlsx, ppt and pptx names, so one of the
			// first three suffix tests matches. Assert.fail would throw AssertionFailedError if
			// none did.
			Class<? extends BaseDocumentActivity> targetActivity = null;
			if (name1.endsWith(".doc") || name1.endsWith(".docx")) {
				targetActivity = WordActivity.class;
			} else if (name1.endsWith(".xls") || name1.endsWith(".xlsx")) {
				targetActivity = ExcelActivity.class;
			} else if (name1.endsWith(".ppt") || name1.endsWith(".pptx")) {
				targetActivity = PowerpointActivity.class;
			} else if (name1.endsWith(".pdf")) {
				targetActivity = PDFActivity.class;
			} else {
				Assert.fail();
			}
			intent.setClass(context, targetActivity);
			intent.putExtra(EXTRA_FILE_NAME, filepath);
			// The ids given to getView differ between the two panels ("targetActivity" here,
			// "targetActivity2" there), so each panel hosts its own child activity.
			list.add(getView("targetActivity", intent));
			break;
		}
		case 2: {// 左边资源文件的类型是video
			// The video viewer gets the remote address under the key "vediourl" and does not use
			// the local path.
			intent.setClass(context, VideoResourceShowActivity.class);
			intent.putExtra("filetypeflag", 2);
			intent.putExtra("vediourl", URL1);
			Log.i("DocumentResourceShowActivity",
					"****************initPagerViewer().URL1*************" + URL1);
			list.add(getView("ResourceShow", intent));
			break;
		}
		case 3: {// 左边资源文件的类型是imagedocu
			// The image viewer gets the local path of the cached or just-downloaded file.
			intent.setClass(context, ImageDocuShow.class);
			intent.putExtra("filetypeflag", 3);
			intent.putExtra("FilePath", FilePath);
			list.add(getView("ImageDocuShow", intent));
			break;
		}
		case 4: {

			// With no view in the list, the first pager is left empty, and the second panel is
			// maximized in its place.
			RightFullScreen();

			break;
		}
		case 5: {
			// Only this panel shows a toast for an unsupported format; initPagerViewer2 just
			// collapses its panel.
			int layoutId = R.layout.mytoast_layout;
			int tid = R.id.mytoast;
			LayoutInflater inflater2 = getLayoutInflater();
			View layout2 = inflater2.inflate(layoutId, null);
			TextView text2 = (TextView) layout2.findViewById(tid);
			text2.setText(name1 + "文件格式不支持");
			Toast toast2 = new Toast(getApplicationContext());
			toast2.setGravity(Gravity.BOTTOM, 0, 110);
			toast2.setDuration(Toast.LENGTH_SHORT);
			toast2.setView(layout2);
			toast2.show();
			RightFullScreen();

			break;
		}

		}

		// A new adapter replaces any earlier one, so a repeated UPDATE_VIEW rebuilds the panel
		// rather than adding pages.
		pager.setAdapter(new MyPagerAdapter(list));// 这个方法用来显示指定位置的页卡，即将从整个屏幕滑动到当前页卡
		pager.setCurrentItem(0);
	}

	/* 初始化右边页卡内容 */
	private void initPagerViewer2(int filetypeflag, String fileurl,
			String FileName, String fileid, final String FilePath) {

		// Second-panel counterpart of initPagerViewer. It uses the B viewer classes, takes the
		// name from its parameter, and for types 4 and 5 gives the area to the first panel through
		// LeftFullScreen.
		pager2 = (ViewPager) findViewById(R.id.viewpager2);
		ArrayList<View> list = new ArrayList<View>();

		Log.i("DocumentResourceShowActivity",
				"***********initPagerViewer2().filetypeflag**********"
						+ filetypeflag);
		Log.i("DocumentResourceShowActivity",
				"***********initPagerViewer2().FilePath**********" + FilePath);

		Intent intent = new Intent();
		final String filepath = FilePath;
		final String filename = FileName;
		switch (filetypeflag) {
		case 1: {
			// As in the first panel, type 1 guarantees a matching Office suffix, so Assert.fail is
			// reached only if the name and flag disagree.
			Class<? extends BaseDocumentBActivity> targetActivity = null;
			if (filename.endsWith(".doc") || filename.endsWith(".docx")) {
				targetActivity = WordBActivity.class;
			} else if (filename.endsWith(".xls") || filename.endsWith(".xlsx")) {
				targetActivity = ExcelBActivity.class;
			} else if (filename.endsWith(".ppt") || filename.endsWith(".pptx")) {
				targetActivity = PowerpointBActivity.class;
			} else if (filename.endsWith(".pdf")) {
				targetActivity = PDFBActivity.class;
			} else {
				Assert.fail();
			}
			intent.setClass(context, targetActivity);
			intent.putExtra(EXTRA_FILE_NAME, filepath);
			list.add(getView("targetActivity2", intent));
			break;
		}
		case 2: {
			intent.setClass(context, VideoResourceShowActivity.class);
			intent.putExtra("filetypeflag", 2);
			// fileurl is URL2 as passed by File2UpdateView.
			intent.putExtra("vediourl", fileurl);
			list.add(getView("ResourceShow2", intent));
			break;
		}
		case 3: {
			intent.setClass(context, ImageDocuBShow.class);
			intent.putExtra("filetypeflag", 3);
			intent.putExtra("FilePath", FilePath);
			list.add(getView("ImageDocuBShow", intent));
			break;
		}
		case 4: {
			Log.i("DocumentResourceShowActivity", "************左全屏1**************");
			// An empty page list leaves the second pager blank while the first panel is maximized.
			LeftFullScreen();

			break;
		}
		case 5: {
			Log.i("DocumentResourceShowActivity", "************左全屏2**************");
			LeftFullScreen();
			break;
		}
		}

		// Installing a fresh adapter replaces any pages from an earlier call.
		pager2.setAdapter(new MyPagerAdapter(list));// 这个方法用来显示指定位置的页卡，即将从整个屏幕滑动到当前页卡
		pager2.setCurrentItem(0);
	}

	/* 页卡适配器 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * Serves a fixed list of views, one per page. Each page's key object is the view itself,
		 * which is why isViewFromObject can compare by identity.
		 */
		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes exactly the view that instantiateItem added at the same position.
			container.removeView(list.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so comparing the view with the key
			// object by identity is enough.
			return arg0 == arg1;// 这个方法要就返回的是arg0 == arg1
		}

		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Uses the View-typed overload and casts the container to ViewPager. The returned object
		 * is the key later given to destroyItem and isViewFromObject.
		 */
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			// arg0 ==container,arg1 ==position
			((ViewPager) arg0).addView(list.get(arg1));
			return list.get(arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		/**
		 * Returning null means the pager keeps no adapter state across recreation; pages are
		 * rebuilt from the list.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	/**
	 * Created during construction on the main thread, so every step of panel one's chain runs on
	 * the main thread and may touch views. The steps run in this order: DATA_PROCESS, then
	 * DOCTYPE_PROCESS, then UPDATE_VIEW, with GETINFO_FAILURE or FAILURE ending the chain.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Drops late messages from the worker threads once the activity is finishing, so no
			// child activity is started or toast shown for a closing screen.
			if (isFinishing()) return;
			switch (msg.what) {
			// Parses mResult and, on success, posts DOCTYPE_PROCESS to this same handler.
			case MSG_FILE1_DATA_PROCESS:
				File1DataProcess();
				break;
			case MSG_FILE1_NOT_EXIST:
				break;
			case MSG_FILE1_DOCTYPE_PROCESS:
				File1TypeProcess();
				break;
			// Final step; it needs manager from onCreate and mFile1 from File1TypeProcess.
			case MSG_FILE1_UPDATE_VIEW:
				File1UpdateView();
				break;
			case MSG_FILE1_GETINFO_FAILURE:
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText(init_name1 + "信息获取失败");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			case MSG_FILE1_SUCCESS:
				mDownLoadDialog.dismiss();
				break;
			// mDownLoadDialog is already dismissed by the download thread before this message is
			// sent, so this second dismiss only covers the case where it is still showing.
			case MSG_FILE1_FAILURE: {
				mDownLoadDialog.dismiss();
				int layoutId1 = R.layout.mytoast_layout;
				int tid1 = R.id.mytoast;
				LayoutInflater inflater11 = getLayoutInflater();
				View layout11 = inflater11.inflate(layoutId1, null);
				TextView text11 = (TextView) layout11.findViewById(tid1);
				text11.setText(name1 + "下载失败");
				Toast toast11 = new Toast(getApplicationContext());
				toast11.setGravity(Gravity.BOTTOM, 0, 110);
				toast11.setDuration(Toast.LENGTH_SHORT);
				toast11.setView(layout11);
				toast11.show();
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Same chain as mHandler for panel two. Its failure toasts use init_name2 from the intent when
	 * the info request fails, and name2 from the JSON when the download fails.
	 */
	private final Handler mHandler2 = new Handler() {
		public void handleMessage(Message msg) {
			// Same rule as mHandler: messages arriving after finish() are ignored.
			if (isFinishing()) return;
			switch (msg.what) {
			case MSG_FILE2_DATA_PROCESS:
				File2DataProcess();
				break;
			case MSG_FILE2_NOT_EXIST:
				break;
			case MSG_FILE2_DOCTYPE_PROCESS:
				File2TypeProcess();
				break;
			case MSG_FILE2_UPDATE_VIEW:
				File2UpdateView();
				break;
			case MSG_FILE2_GETINFO_FAILURE:
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText(init_name2 + "信息获取失败");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			// Shows a completion toast and closes the second loading dialog.
			case MSG_FILE2_SUCCESS: {
				mDownLoadDialog2.dismiss();
				int layoutId1 = R.layout.mytoast_layout;
				int tid1 = R.id.mytoast;
				LayoutInflater inflater1 = getLayoutInflater();
				View layout1 = inflater1.inflate(layoutId1, null);
				TextView text1 = (TextView) layout1.findViewById(tid1);
				text1.setText(name2 + "下载完成！");
				Toast toast1 = new Toast(getApplicationContext());
				toast1.setGravity(Gravity.BOTTOM, 0, 110);
				toast1.setDuration(Toast.LENGTH_LONG);
				toast1.setView(layout1);
				toast1.show();
				break;
			}
			case MSG_FILE2_FAILURE: {
				mDownLoadDialog2.dismiss();
				int layoutId1 = R.layout.mytoast_layout;
				int tid1 = R.id.mytoast;
				LayoutInflater inflater11 = getLayoutInflater();
				View layout11 = inflater11.inflate(layoutId1, null);
				TextView text11 = (TextView) layout11.findViewById(tid1);
				text11.setText(name2 + "下载失败");
				Toast toast11 = new Toast(getApplicationContext());
				toast11.setGravity(Gravity.BOTTOM, 0, 110);
				toast11.setDuration(Toast.LENGTH_LONG);
				toast11.setView(layout11);
				toast11.show();
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The lifecycle overrides forward each event to manager so the embedded viewer activities
	 * resume, pause and are destroyed together with this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing tells the manager whether the children are being paused for good.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the hosted child activities, passing whether this activity is finishing.
		manager.dispatchDestroy(isFinishing());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly, without calling super. Menu opens the exit
		// confirmation that uses listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View v = inflater.inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示")
					.setMessage("确定要退出示例应用吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);

			MyDialog dialog = mybuilder.create();
			dialog.show();

		}
		// Returns false for every key, including the two it acted on.
		return false;
	}

	/**
	 * 初始化指针
	 */
	private void InitImageView() {

		// Places the tab cursor image so it is centred within a quarter of the screen width. For
		// example, a screen width of 1080 and a bar width of 100 give offset = (270 - 100) / 2 =
		// 85.
		cursor = (ImageView) findViewById(R.id.coursetopic_viewpager_img);

		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.bar)
				.getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	private int bmpW;// 动画图片宽度

	private View getView(String id, Intent intent) {
		// Starts, or brings back, the child activity registered under id and returns its window's
		// decor view, which is then added as a pager page.
		return manager.startActivity(id, intent).getDecorView();
	}

	/*** 竖屏的时候处理button和frame的布局参数 ***/
	public void initVerticalButton() {
		// Wires the portrait full-screen toggles. Each button maximizes its own frame when neither
		// frame is maximized, and restores the split when its own frame is the maximized one.
		t1 = (Button) findViewById(R.id.document_show_button1);
		t2 = (Button) findViewById(R.id.document_show_button2);
		return_btn = (Button) findViewById(R.id.document_return_btn);
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);

		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);
		return_btn.setVisibility(View.VISIBLE);

		t1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the other frame is maximized, this button is invisible and zero-sized, so
				// neither branch is normally reached from that state.
				if (UpScreenFlag == 0 && DownScreenFlag == 0) {
					t2.setVisibility(View.INVISIBLE);
					return_btn.setVisibility(View.INVISIBLE);
					// Sets the window's full-screen flag when maximizing; initVerticalView does
					// not clear it when the split is restored.
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					UpFullScreen();
				} else if (UpScreenFlag == 1) {
					initVerticalView();
				}
			}
		});

		// Unlike t1, maximizing the lower frame leaves return_btn visible.
		t2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UpScreenFlag == 0 && DownScreenFlag == 0) {
					t1.setVisibility(View.INVISIBLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					DownFullScreen();
				} else if (DownScreenFlag == 1) {
					initVerticalView();
				}
			}
		});

		// Return ends this screen; onDestroy then destroys the hosted viewers through manager.
		return_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DocumentResourceShowActivity.this.finish();
			}
		});

	}

	public void toast() {
		// Shows a fixed toast with the shared custom toast layout.
		int layoutId = R.layout.mytoast_layout;
		int tid = R.id.mytoast;
		LayoutInflater inflater2 = getLayoutInflater();
		View layout2 = inflater2.inflate(layoutId, null);
		TextView text2 = (TextView) layout2.findViewById(tid);
		text2.setText("触屏事件");
		Toast toast2 = new Toast(getApplicationContext());
		toast2.setGravity(Gravity.BOTTOM, 0, 110);
		toast2.setDuration(Toast.LENGTH_SHORT);
		toast2.setView(layout2);
		toast2.show();
	}

	/*** 竖屏时frame的设置 ***/
	public void initVerticalView() {
		// Clears both portrait flags first, so after this call the toggle buttons see the split
		// state; the single-resource branches set a flag again through their full-screen calls.
		UpScreenFlag = 0;
		DownScreenFlag = 0;
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		linearlayout = (LinearLayout) findViewById(R.id.document_linear);
		// In portrait the frames stack vertically in document_linear.
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();
		// Four cases by which ids are present: both present gives two halves, only the first or
		// only the second gives that frame the whole area with its toggle hidden, and none gives
		// frame1 all the space with everything else zero-sized.
		if (file1ID != null && file2ID != null) {
			t1.setText("全屏");
			t2.setText("全屏");
			t1.setVisibility(View.VISIBLE);
			t2.setVisibility(View.VISIBLE);
			return_btn.setVisibility(View.VISIBLE);
			// Each frame gets half the measured height. For example, with windowsHeight 1920 each
			// frame is 960 pixels tall and fills the width.
			frame1param.height = windowsHeight / 2;
			frame1param.width = ViewGroup.LayoutParams.FILL_PARENT;
			frame2param.height = windowsHeight / 2;
			frame2param.width = ViewGroup.LayoutParams.FILL_PARENT;
			buttonparam1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else if (file1ID != null && file2ID == null) {
			// frame1的时候
			UpFullScreen();
			// UpFullScreen has just set the size parameters of both frames; the common
			// setLayoutParams calls below apply them again unchanged. Hiding t1 leaves no way to
			// leave full screen for a single resource.
			t1.setVisibility(View.INVISIBLE);
			return_btn.setVisibility(View.VISIBLE);
		} else if (file1ID == null && file2ID != null) {
			// frame2的时候
			DownFullScreen();
			t2.setVisibility(View.INVISIBLE);
		} else {
			// 都不显示
			frame1param.height = ViewGroup.LayoutParams.FILL_PARENT;
			// With no resources, frame1 keeps the full area, presumably empty, and both toggle
			// buttons are shrunk to 0x0.
			frame1param.width = ViewGroup.LayoutParams.FILL_PARENT;
			frame2param.height = 0;
			frame2param.width = 0;
			buttonparam1.height = 0;
			buttonparam1.width = 0;
			buttonparam2.height = 0;
			buttonparam2.width = 0;
		}

		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
	}

	private void UpFullScreen() {
		// Maximizes the top frame: frame2 and t2 are shrunk to 0x0 and hidden, and both labels
		// change to 退出全屏 so t1 now reads as the restore button.
		UpScreenFlag = 1;
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		t1.setText("退出全屏");
		t2.setText("退出全屏");
		t2.setVisibility(View.INVISIBLE);
		return_btn.setVisibility(View.VISIBLE);

		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();

		frame1param.height = ViewGroup.LayoutParams.FILL_PARENT;
		frame1param.width = ViewGroup.LayoutParams.FILL_PARENT;
		frame2param.height = 0;
		frame2param.width = 0;
		buttonparam1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		buttonparam1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// A size of 0x0 removes t2 from the layout, not just from view.
		buttonparam2.height = 0;
		buttonparam2.width = 0;

		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
	}

	private void DownFullScreen() {
		// Portrait mirror of UpFullScreen for the bottom frame. Unlike UpFullScreen, it leaves
		// return_btn's visibility unchanged.
		DownScreenFlag = 1;
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();
		t1.setText("退出全屏");
		t2.setText("退出全屏");
		t1.setVisibility(View.INVISIBLE);

		// frame1 and t1 are collapsed to 0x0 so frame2 can take the whole linear layout.
		frame1param.height = 0;
		frame1param.width = 0;
		frame2param.height = ViewGroup.LayoutParams.FILL_PARENT;
		frame2param.width = ViewGroup.LayoutParams.FILL_PARENT;
		buttonparam1.height = 0;
		buttonparam1.width = 0;
		buttonparam2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		buttonparam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;

		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
	}

	/*** 横屏时button和frame处理 ***/
	private void initHorizontalButton() {
		// Landscape counterpart of initVerticalButton, using LeftScreenFlag and RightScreenFlag.
		// It also makes each frame a tap target that shows or hides its own toggle button.
		t1 = (Button) findViewById(R.id.document_show_button1);
		t2 = (Button) findViewById(R.id.document_show_button2);
		return_btn = (Button) findViewById(R.id.document_return_btn);
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);

		// The listeners are replaced on every call, so calling it again after a rotation does not
		// stack handlers.
		t1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Maximizes the left frame from the split state, or restores the split when the
				// left frame is already maximized.
				if (LeftScreenFlag == 0 && RightScreenFlag == 0) {
					t2.setVisibility(View.INVISIBLE);
					return_btn.setVisibility(View.INVISIBLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					LeftFullScreen();
				} else if (LeftScreenFlag == 1) {
					initHorizontalView();
				}
			}
		});

		t2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LeftScreenFlag == 0 && RightScreenFlag == 0) {
					t1.setVisibility(View.INVISIBLE);
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					RightFullScreen();
				} else if (RightScreenFlag == 1) {
					initHorizontalView();
				}
			}
		});

		return_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DocumentResourceShowActivity.this.finish();
			}
		});

		// 两个frame的响应
		frame1.setClickable(true);
		frame2.setClickable(true);
		// Each tap flips the button between visible and invisible; frame1click only ever holds 0
		// or 1.
		frame1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (frame1click == 0) {
					t1.setVisibility(View.VISIBLE);
					frame1click = frame1click + 1;
				} else if (frame1click != 0) {
					frame1click = 0;
					t1.setVisibility(View.INVISIBLE);
				}
			}
		});

		frame2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (frame2click == 0) {
					t2.setVisibility(View.VISIBLE);
					frame2click = frame2click + 1;
				} else if (frame2click != 0) {
					frame2click = 0;
					t2.setVisibility(View.INVISIBLE);
				}
			}
		});

	}

	/**
	 * Tap toggles for the landscape frames: 0 means the next tap shows the button, 1 means it
	 * hides it. They are not reset by initHorizontalView.
	 */
	private int frame1click = 0;
	private int frame2click = 0;

	/* 横屏时frame设置 */
	private void initHorizontalView() {
		// Clears both landscape flags. The single-resource branches below set one again through
		// LeftFullScreen or RightFullScreen.
		LeftScreenFlag = 0;
		RightScreenFlag = 0;
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		linearlayout = (LinearLayout) findViewById(R.id.document_linear);

		t1.setText("全屏");
		t2.setText("全屏");
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);
		return_btn.setVisibility(View.VISIBLE);

		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();

		// In landscape the frames sit side by side in the same linear layout used vertically in
		// portrait.
		linearlayout.setOrientation(LinearLayout.HORIZONTAL);

		if (file1ID != null && file2ID != null) {
			// Each frame gets half the measured width. For example, with windowsWidth 1280 each
			// frame is 640 pixels wide and fills the height.
			frame1param.height = ViewGroup.LayoutParams.FILL_PARENT;
			frame1param.width = windowsWidth / 2;
			frame2param.height = ViewGroup.LayoutParams.FILL_PARENT;
			frame2param.width = windowsWidth / 2;
			buttonparam1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonparam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else if (file1ID != null && file2ID == null) {
			Log.i("DocumentResourceShowActivity", "************左全屏3**************");
			// With only the first resource, both t1 and return_btn are hidden, so this layout has
			// no on-screen exit from this panel.
			LeftFullScreen();
			t1.setVisibility(View.INVISIBLE);
			return_btn.setVisibility(View.INVISIBLE);
		} else if (file1ID == null && file2ID != null) {
			// frame2的时候
			RightFullScreen();
			// Only t2 is hidden here; return_btn stays visible.
			t2.setVisibility(View.INVISIBLE);
		} else {
			// 都不显示
			frame1param.height = ViewGroup.LayoutParams.FILL_PARENT;
			frame1param.width = ViewGroup.LayoutParams.FILL_PARENT;
			frame2param.height = 0;
			frame2param.width = 0;
			buttonparam1.height = 0;
			buttonparam1.width = 0;
			buttonparam2.height = 0;
			buttonparam2.width = 0;
		}

		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
	}

	private void LeftFullScreen() {
		// Maximizes the left frame by shrinking frame2 and t2 to 0x0. Both labels become 退出全屏. It
		// is also called in portrait by initPagerViewer2 for types 4 and 5.
		LeftScreenFlag = 1;
		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		t1.setText("退出全屏");
		t2.setText("退出全屏");
		t2.setVisibility(View.INVISIBLE);

		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();

		frame1param.height = ViewGroup.LayoutParams.FILL_PARENT;
		frame1param.width = ViewGroup.LayoutParams.FILL_PARENT;
		frame2param.height = 0;
		frame2param.width = 0;
		buttonparam1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		buttonparam1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		buttonparam2.height = 0;
		buttonparam2.width = 0;

		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
	}

	private void RightFullScreen() {
		// Maximizes the right frame by shrinking frame1 and t1 to 0x0. initPagerViewer also calls
		// it for types 4 and 5 in either orientation, to hide the empty first panel.
		RightScreenFlag = 1;

		frame1 = (FrameLayout) findViewById(R.id.document_frame1);
		frame2 = (FrameLayout) findViewById(R.id.document_frame2);
		ViewGroup.LayoutParams frame1param = frame1.getLayoutParams();
		ViewGroup.LayoutParams frame2param = frame2.getLayoutParams();
		ViewGroup.LayoutParams buttonparam1 = t1.getLayoutParams();
		ViewGroup.LayoutParams buttonparam2 = t2.getLayoutParams();
		t1.setText("退出全屏");
		t2.setText("退出全屏");
		t1.setVisibility(View.INVISIBLE);

		frame1param.height = 0;
		frame1param.width = 0;
		frame2param.height = ViewGroup.LayoutParams.FILL_PARENT;
		frame2param.width = ViewGroup.LayoutParams.FILL_PARENT;
		buttonparam1.height = 0;
		buttonparam1.width = 0;
		buttonparam2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		buttonparam2.width = ViewGroup.LayoutParams.WRAP_CONTENT;

		t1.setLayoutParams(buttonparam1);
		t2.setLayoutParams(buttonparam2);
		frame1.setLayoutParams(frame1param);
		frame2.setLayoutParams(frame2param);
	}

	/**
	 * Rebuilds the buttons and frames for the new orientation and size. The orientation statics
	 * used by the download dialogs keep their onCreate values.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// The window is measured again before the layout is rebuilt, so the half sizes use the new
		// dimensions.
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		windowsHeight = metric.heightPixels;
		windowsWidth = metric.widthPixels;
		// Chosen from newConfig.orientation, while onCreate decides by comparing width and height;
		// a square display can therefore get different layouts from the two paths.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			initHorizontalButton();
			initHorizontalView();
		} else {
			initVerticalButton();
			initVerticalView();
		}
		// Called last, after the layout has been rebuilt for the new size.
		super.onConfigurationChanged(newConfig);
	}

	public static Dialog createDownLoadDialog(Context context, String msg) {

		// Builds the loading dialog for the first panel and moves it over that panel. It reads
		// only the static orientation flags, window size and ids, so it can be called without an
		// instance.
		View v = LayoutInflater.from(context).inflate(R.layout.download_dialog,
				null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.layout.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);

		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.download_dialog);
		// 得到加载view的布局参数 ，必须在show之前进行设置 否则不起作用
		Window window = loadingDialog.getWindow();
		// The offset must be set on the window attributes before show, as the existing note says;
		// window.setAttributes below applies it.
		WindowManager.LayoutParams mDialogLocation = window.getAttributes();

		// With centre gravity, x and y are offsets from the screen centre, so a negative y moves
		// the dialog up.
		window.setGravity(Gravity.CENTER);

		// Portrait with both ids: y = -windowsHeight / 4 centres the dialog over the top half. For
		// example, with a height of 1920 the offset is -480. Every other id combination leaves the
		// offset at zero or unchanged.
		if (ScreenVertical == 1) {
			// 同时下载的时候
			if (fileid1 != null && fileid2 != null) {
				mDialogLocation.x = 0;
				mDialogLocation.y = -windowsHeight / 4;
			} else if (((fileid2 != null) && (fileid2.length() > 0))
					|| fileid1 == null) {
				// 只下右边的时候
				if (!(fileid1 != null && fileid1.length() > 0)
						&& (fileid2 != null)) {
					mDialogLocation.x = 0;
					mDialogLocation.y = 0;
				}
			} else {
				// 只下左边的时候
				mDialogLocation.x = 0;
				mDialogLocation.y = 0;
			}
		}

		if (ScreenHorizontal == 1) {
			// 同时下载的时候
			if (fileid1 != null && fileid2 != null) {
				// Landscape with both ids: x = -windowsWidth / 4 centres the dialog over the left
				// half. For example, with a width of 1280 the offset is -320.
				mDialogLocation.x = -windowsWidth / 4;
				mDialogLocation.y = 0;
			} else if (((fileid2 != null) && (fileid2.length() > 0))
					|| fileid1 == null) {
				// 只下右边的时候
				if (!(fileid1 != null && fileid1.length() > 0)
						&& (fileid2 != null)) {
					mDialogLocation.x = 0;
					mDialogLocation.y = 0;
				}
			} else {
				// 只下左边的时候
				mDialogLocation.x = 0;
				mDialogLocation.y = 0;
			}
		}
		// Applies the offset chosen above; if neither orientation static is 1, the attributes are
		// written back unchanged.
		window.setAttributes(mDialogLocation);
		// This is the factory default; File1Download and File2Download set it back to true after
		// creating the dialog.
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}

	public static Dialog createDownLoadDialog2(Context context, String msg) {

		// Counterpart of createDownLoadDialog for the second panel, using the download_dialog2
		// layout and positive offsets. Only one of ScreenHorizontal and ScreenVertical is 1 at a
		// time, so checking landscape first does not change the result.
		View v = LayoutInflater.from(context).inflate(R.layout.download_dialog2,
				null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.layout.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);

		// 创建自定义样式dialog
		Dialog loadingDialog = new Dialog(context, R.style.download_dialog);
		// 得到加载view的布局参数 ，必须在show之前进行设置 否则不起作用
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams mDialogLocation = window.getAttributes();

		window.setGravity(Gravity.CENTER);

		if (ScreenHorizontal == 1) {
			// 同时下载的时候
			if (fileid1 != null && fileid2 != null) {
				// Landscape with both ids: x = windowsWidth / 4 moves the dialog over the right
				// half, for example +320 for a width of 1280.
				mDialogLocation.x = windowsWidth / 4;
				mDialogLocation.y = 0;
			} else if (((fileid2 != null) && (fileid2.length() > 0))
					|| fileid1 == null) {
				// 只下右边的时候
				if (!(fileid1 != null && fileid1.length() > 0)
						&& (fileid2 != null)) {
					mDialogLocation.x = 0;
					mDialogLocation.y = 0;
				}
			} else {
				// 只下左边的时候
				mDialogLocation.x = 0;
				mDialogLocation.y = 0;
			}
		}

		if (ScreenVertical == 1) {
			// 同时下载的时候
			if (fileid1 != null && fileid2 != null) {
				mDialogLocation.x = 0;
				// Portrait with both ids: y = windowsHeight / 4 moves the dialog over the bottom
				// half, for example +480 for a height of 1920.
				mDialogLocation.y = windowsHeight / 4;
			} else if (((fileid2 != null) && (fileid2.length() > 0))
					|| fileid1 == null) {
				// 只下右边的时候
				if (!(fileid1 != null && fileid1.length() > 0)
						&& (fileid2 != null)) {
					mDialogLocation.x = 0;
					mDialogLocation.y = 0;
				}
			} else {
				mDialogLocation.x = 0;
				mDialogLocation.y = 0;
			}
		}
		window.setAttributes(mDialogLocation);
		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
}
