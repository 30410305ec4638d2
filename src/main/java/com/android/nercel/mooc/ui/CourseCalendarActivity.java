/*
 * Looks up a course site's calendar file and shows it inside this screen. onCreate warns about the
 * network state, then init fetches site info on a background thread, and mHandler0 reads
 * calendarFileID from it on the main thread. initData then fetches that file's metadata, and
 * mHandler runs the rest as a chain of messages: File1DataProcess parses the metadata,
 * File1TypeProcess classifies the extension and downloads documents or images into a folder on
 * external storage, and File1UpdateView embeds the matching viewer activity in a ViewPager. Worker
 * threads only store results in fields and post messages, so JSON parsing and view work stay on
 * the main thread.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件显示和下载Activity
 */

public class CourseCalendarActivity extends Activity {

	public static final String EXTRA_FILE_NAME = "FILE";

	/**
	 * Site-info service, queried with siteid and username; its JSON reply must hold a
	 * calendarFileID string.
	 */
	private final static String URI0 = "http://203.0.113.20:21563/ws/basic/department/course/site/info/with-user-relation";
	private final static String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	/**
	 * File-info service, queried with fileid; File1DataProcess reads id, name, urlUpload and
	 * sizeUpload from its reply.
	 */
	private final static String URI1 = "http://203.0.113.20:21563/ws/attach/file/info";

	/**
	 * Passed to HttpManager.downloadFile1 as its first argument, together with the full file URL
	 * built from preUrl.
	 */
	private final static String FILE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	
	/**
	 * Host prefix joined to the server's urlUpload path; urlUpload "/x/a.doc" gives preUrl +
	 * "/x/a.doc".
	 */
	private final static String preUrl = "http://203.0.113.30:21563";

	/**
	 * Codes handled by mHandler0 for the site-info request; the file steps use codes 3 to 8 on
	 * mHandler.
	 */
	private static final int MSG_UPDATE_VIEW0 = 1;
	private static final int MSG_INFO_FAIL = 2;

	// 事件返回值
	private String mResult0 = null;
	/**
	 * Copied from calendarFileID in updateView0; if it is still null there, initData reports
	 * failure without making a request.
	 */
	private String file1ID = null; // 文件1的ID

	// 文件列表
	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();

	/**
	 * Set by the download thread to what HttpManager.downloadFile1 returns; null means the
	 * download failed.
	 */
	private File mDownloadFile = null; // 下载到本地的文件
	private String mFileId = null;

	private String siteid;
	private String username;
	private String courseTitle;
	private String mCourseId;
	private int fullscreenFlag;

	/**
	 * 下载使用
	 */
	private Dialog mDownLoadDialog;
	String urltest = "http://203.0.113.10:8080/ws/1.docx";
	/**
	 * FileExpandName1 holds what getExtensionName returns for name1: the text after the last dot,
	 * or the whole name if there is no usable dot.
	 */
	private String FileExpandName = ""; // 用于存放扩展名
	private String FileExpandName1 = "";

	private Button button2;

	/** 文件相关信息 */
	private File mFile1 = null;
	private String mResult = null;
	private String id1 = "";
	private String name1 = "";
	/**
	 * Size string from sizeUpload; File1Download parses it with Long.parseLong, so it must be a
	 * decimal integer.
	 */
	private String mFile1Length = "";
	private String calendarFileID; //校历
	private String uploadUrl = "";
	private String URL1 = "";

	/**
	 * Set only by File1TypeProcess, then read by File1UpdateView to pick a case in
	 * initPagerViewer1.
	 */
	private int File1TypeFlag = 0; // 1 DOC/PPT/XLS 2 视频 3 图片 4 无扩展名 5 不支持 6 PDF
	/**
	 * Holds the same text as URL1 (preUrl plus uploadUrl); documents and images are downloaded
	 * from its trimmed value.
	 */
	private StringBuilder fileUrl;

	private TextView m_calendarFileID;

	private Bundle savedInstanceState;

	/**
	 * Both are set in updateView0; getView uses manager, so no viewer can be embedded until site
	 * info has been parsed.
	 */
	Context context = null;
	LocalActivityManager manager = null;

	private ImageView cursor;// 动画图片
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private Button t1;

	private Thread file1thread;

	/** 屏幕宽高 */
	private int windowsWidth;
	private int windowsHeight;

	private long exitTime = 0;
	/**
	 * Handles the network-warning dialog. The button labelled as confirm is registered as negative
	 * and opens wireless settings; the cancel-labelled positive button only dismisses.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_NEGATIVE:
				dialog.cancel();
				try {
					String sdkVersion = Build.VERSION.SDK;
					Intent intent;
					// The SDK string is parsed as a number. Above 10 the public settings action is
					// used; otherwise the settings app's wireless screen is named directly.
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings",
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
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			default:
				;
			}
		}

	};
	private CheckWebUtilClass checkWebUtilClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with TaskManager so the exit dialog's TaskManager.exit() can include this
		// activity.
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.activity_filedetails);

		siteid = CourseManager.getInstance().getCourseid();
		username = UserManager.getInstance().getUserName();
		Log.i("CourseCalendarActivity", "------FileInfoActivity  siteid----------" + siteid);
		Log.i("CourseCalendarActivity", "------FileInfoActivity  username----------" + username);

		// netcheck only warns; init runs either way, so the request is still attempted without a
		// network.
		netcheck();
		init();
	}
	
	private void netcheck(){
		checkWebUtilClass = new CheckWebUtilClass(this);
		// Three outcomes: connected on mobile only gives a toast and dialog asking for the campus
		// network; any Wi-Fi connection shows nothing; no connection gives a "no network" toast
		// and dialog.
		if(checkWebUtilClass.isNetworkConnected(this)){
			if(!checkWebUtilClass.isWifiConnected(this)&&checkWebUtilClass.isMobileConnected(this)){
				LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);   
				View layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text=(TextView)layout.findViewById(R.id.mytoast);
				text.setText("没有可用的网络");

				// Custom toast built from mytoast_layout, placed at the bottom and raised 110 px;
				// the same pattern is used for every message in this class.
				Toast toast=new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();	
				MyDialog.Builder mybuilder=new MyDialog.Builder(this);
			     mybuilder.setTitle("当前为移动外网，请使用校园网")
			     .setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", listener2)
					.setNegativeButton("确定", listener2);
			     MyDialog dialog=mybuilder.create();
			     dialog.show(); 
			}
		}
		else {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);   
			View layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			TextView text=(TextView)layout.findViewById(R.id.mytoast);
			text.setText("无网络连接");

			Toast toast=new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();	
			MyDialog.Builder mybuilder=new MyDialog.Builder(this);
		     mybuilder.setTitle("没有可用的网络，请使用校园网")
		     .setMessage("是否对网络进行设置?")
				.setPositiveButton("取消", listener2)
				.setNegativeButton("确定", listener2);
		     MyDialog dialog=mybuilder.create();
		     dialog.show(); 
		}
	}

	/**
	 * 初始化界面
	 * 
	 * @Title: init
	 */
	private void init() {	
		// 启动线程获取课程站点信息
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Runs off the main thread. A null reply is the only case treated as failure, and
				// an empty or malformed reply still goes to updateView0.
				mResult0 = HttpManager.doHttpGetTwoPara(URI0, "siteid", siteid, "username", username);
				Log.i("CourseCalendarActivity", "------FileInfoActivity  mResult0----------" + mResult0);
				if (mResult0 != null) {
					mHandler0.sendEmptyMessage(MSG_UPDATE_VIEW0);
				} else {
					mHandler0.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the UI thread, where updateView0 can touch views.
	 */
	private final Handler mHandler0 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW0:
				updateView0();
				break;
			case MSG_INFO_FAIL:
				View layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text=(TextView)layout.findViewById(R.id.mytoast);
				text.setText("暂无信息");

				Toast toast=new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();						
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Runs on the UI thread after site info arrives. It stores calendarFileID, reads screen size
	 * in pixels, creates the LocalActivityManager, then starts the file-info request. If JSON
	 * parsing fails, calendarFileID keeps its earlier value (null on first run), and initData then
	 * reports failure.
	 */
	private void updateView0() {
		try {
			JSONObject json = new JSONObject(mResult0);
			this.calendarFileID = json.getString("calendarFileID");
			Log.i("CourseCalendarActivity", "---------FileInfoActivity  calendarFileID--------" + calendarFileID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		file1ID = calendarFileID;

		/** 取得屏幕高宽 **/
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		windowsHeight = metric.heightPixels; // 屏幕高px
		windowsWidth = metric.widthPixels; // 屏幕宽px

		context = this;
		// The manager hosts embedded viewer activities; it must exist before initPagerViewer1
		// calls getView.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		initData();
	}

	/**
	 * 初始化数据
	 * 
	 * @Title: initData
	 */
	private void initData() {
		// Second background request, for file metadata by file1ID. Both a null ID and a null reply
		// lead to MSG_FILE1_DATA_FAIL and the "no information" toast.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Log.i("CourseCalendarActivity", "*****************initData.file1ID******************" + file1ID);
				if (file1ID != null) {
					mResult = HttpManager.doHttpGet(URI1, "fileid", file1ID);
					Log.i("CourseCalendarActivity", "*****************mResult******************" + mResult);
					if (mResult != null) {
						mHandler.sendEmptyMessage(MSG_FILE1_DATA_PROCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
				}
			}
		};
		thread.start();
	}

	// 辅助函数 处理文件名 获取文件的后缀名
	public static String getExtensionName(String filename) {
		// Examples: "plan.docx" gives "docx"; "a.tar.gz" gives "gz"; "readme" and "a." have no
		// usable dot and come back whole; "" and null come back as they are. So only an empty name
		// reaches flag 4 in File1TypeProcess, and "readme" gets flag 5.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	/**
	 * Main chain on mHandler: DATA_PROCESS (3), then DOCTYPE_PROCESS (5), then UPDATE_VIEW (6),
	 * with a download between 5 and 6 when the file is not on disk yet.
	 */
	private static final int MSG_FILE1_DATA_PROCESS = 3;
	private static final int MSG_FILE1_DATA_FAIL = 4;

	private static final int MSG_FILE1_DOCTYPE_PROCESS = 5;
	private static final int MSG_FILE1_UPDATE_VIEW = 6;
	private static final int MSG_FILE1_SUCCESS = 7;
	private static final int MSG_FILE1_FAILURE = 8;

	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after the user has left is dropped, so it opens no viewer.
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case MSG_FILE1_DATA_PROCESS:
				File1DataProcess();
				break;
			case MSG_FILE1_DATA_FAIL:
				View layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text=(TextView)layout.findViewById(R.id.mytoast);
				text.setText("暂无信息");

				Toast toast=new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();

				break;
			case MSG_FILE1_DOCTYPE_PROCESS:
				File1TypeProcess();
				break;
			case MSG_FILE1_UPDATE_VIEW:
				File1UpdateView(); // 文件加载完毕后交给 initpagerViewer处理
				break;
			case MSG_FILE1_SUCCESS:
				// Dismisses the loading dialog and shows a toast naming name1 as downloaded.
				mDownLoadDialog.dismiss(); // 关闭等待对话框
				
				layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText(name1 + "下载完成！");

				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			case MSG_FILE1_FAILURE:
				// Assumes File1Download has created mDownLoadDialog before this message is sent.
				mDownLoadDialog.dismiss();
				layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				text=(TextView)layout.findViewById(R.id.mytoast);
				text.setText( "下载失败");

				toast=new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	/**
	 *  View1 处理数据
	 *  @Title:File1DataProcess
	 */
	private void File1DataProcess() {
		// getString throws JSONException when a key is missing, and that sends
		// MSG_FILE1_DATA_FAIL. On success, type handling is posted as a later message instead of
		// being called directly.
		try {
			Log.i("mytest", "************DataProcess.mResult************" + mResult);

			JSONObject json = new JSONObject(mResult);
			id1 = json.getString("id");
			name1 = json.getString("name");
			uploadUrl = json.getString("urlUpload");
			Log.i("mytest", "************File1DataProcess.uploadUrl************" + uploadUrl);
			mFile1Length = json.getString("sizeUpload");
			Log.i("mytest", "************File1DataProcess.mFile1Length************" + mFile1Length);

			fileUrl = new StringBuilder(preUrl);
			FileExpandName1 = getExtensionName(name1);
			Log.i("mytest", "************File1DataProcess.FileExpandName1************" + FileExpandName1);
			fileUrl.append(uploadUrl);
			URL1 = preUrl+uploadUrl;
			Log.i("mytest", "************File1DataProcess.URL1************" + URL1);
			mHandler.sendEmptyMessage(MSG_FILE1_DOCTYPE_PROCESS);
			Log.i("mytest", "************File1DataProcess.MSG_FILE1_DOCTYPE_PROCESS************" + MSG_FILE1_DOCTYPE_PROCESS);

		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
		}
	}
	/**
	 * Starts the activity under the given id in the LocalActivityManager and returns its window's
	 * decor view, so it can sit inside this layout as a page.
	 */
	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	/**
	 * The page list gets at most one view. Cases 4 and 5 only toast, and case 6 opens
	 * PDFOpenActivity as a separate screen; all three leave the pager with an empty adapter.
	 */
	private void initPagerViewer1(int filetypeflag, String fileurl, String filename, String fileid, String filepath) {
		Log.i("mytest", "------Entering initPagerViewer1---");

		pager1 = (ViewPager) findViewById(R.id.viewpager1);
		ArrayList<View> list = new ArrayList<View>(); // activity的集合
		Intent intent = new Intent();

		switch (filetypeflag) {
		case 1: // DOC PPT XLS PDF
			// Chosen by the file name's case-sensitive suffix. File1TypeProcess sets flag 1 only
			// for the doc, docx, ppt, pptx, xls and xlsx extensions, which match these branches;
			// any other name reaches Assert.fail, which throws.
			Class<? extends BaseDocumentBActivity> targetActivity = null;
			if (filename.endsWith(".doc") || filename.endsWith(".docx")) {
				targetActivity = WordBActivity.class;
				Log.i("mytest", "***********will enter WordBActivity**********");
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
			intent.putExtra(CourseCalendarActivity.EXTRA_FILE_NAME, filepath);
			// Every document type uses the same literal id, "targetActivity", in the
			// LocalActivityManager.
			list.add(getView("targetActivity", intent));
			break;

		case 2: // 视频
			intent.setClass(context, VideoResourceShowActivity.class);
			intent.putExtra("filetypeflag", filetypeflag);
			intent.putExtra("vediourl", fileurl);
			list.add(getView("ResourceShow", intent));
			break;
		case 3: // 图片
			intent.setClass(context, ImageDocuShow.class);
			intent.putExtra("filetypeflag", filetypeflag);
			intent.putExtra("FilePath", filepath);
			list.add(getView("ImageDocuShow", intent));
			break;
		case 4: // 文件名为空
			View layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			TextView text=(TextView)layout.findViewById(R.id.mytoast);
			text.setText(filename + "文件不存在");

			Toast toast=new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			break;
		case 5: // 文件格式不支持
			layout= getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			text=(TextView)layout.findViewById(R.id.mytoast);
			text.setText(filename + "文件格式不支持");

			toast=new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout);
			toast.show();
			break;
		case 6:
			intent.setClass(context, PDFOpenActivity.class);
			// The flag goes out as a string, while cases 2 and 3 pass it as an int extra.
			intent.putExtra("File1TypeFlag", String.valueOf(filetypeflag));
			intent.putExtra("file1ID", fileid);
			intent.putExtra("name1", filename);
			intent.putExtra("FileExpandName1", FileExpandName1);
			intent.putExtra("URL1", fileurl);
			startActivity(intent);
			
		}
		pager1.setAdapter(new MyPagerAdapter(list));
		pager1.setCurrentItem(0);
	}

	// 文件1
	private ViewPager pager1;
	private void File1UpdateView() {
		// mFile1 is always assigned in File1TypeProcess before it posts MSG_FILE1_UPDATE_VIEW, so
		// its path is available here even for streamed video and PDF.
		initPagerViewer1(File1TypeFlag, URL1, name1, file1ID, mFile1.getAbsolutePath());
	};

	/**
	 * Creat file directory
	 * 
	 * @Title: File1createSDCardDirectory
	 * @return
	 */
	private String File1createSDCardDirectory() {
		// Returns the absolute path of a "mooc" folder at the external storage root. mkdir creates
		// only that last level, and its result is not checked.
		Log.i("mytest", "----Entering File1createSDCardDirectory()");
		File file = null;
		String path = Environment.getExternalStorageDirectory() + "/mooc";
		Log.i("mytest", "----File1createSDCardDirectory().path" + path);
		file = new File(path);
		if (!file.exists()) {
			file.mkdir();
			Log.i("mytest", "----File1createSDCardDirectory()---file not exists");
		} else {
			Log.i("mytest", "----File1createSDCardDirectory()---file exists");
		}
		return file.getAbsolutePath();
	}

	/**
	 * View1 处理文件类型
	 * 
	 * @Title: File1TypeProcess
	 */
	private void File1TypeProcess() {
		// Picks File1TypeFlag from the extension, comparing case-sensitively, so "DOC" gets flag
		// 5. Documents (1) and images (3) download first unless already cached under the same
		// name. Video (2) and PDF (6) go straight to the view step with the remote URL.
		Log.i("mytest", "------Entering File1TypeProcess----------");
		String fileexpandname1 = FileExpandName1;

		Intent intent = new Intent();

		String directory = File1createSDCardDirectory();
		// name1 comes from the server, so the joined path is checked to stay inside the folder
		// before any file is read or written.
		mFile1 = new File(directory, name1);
		if (!isInsideDirectory(new File(directory), mFile1)) {
			mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
			return;
		}
		if (fileexpandname1.equals("doc") || fileexpandname1.equals("ppt") || fileexpandname1.equals("xls")
				|| fileexpandname1.equals("docx") || fileexpandname1.equals("pptx") || fileexpandname1.equals("xlsx")) {

			File1TypeFlag = 1;
			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}
		} else if (fileexpandname1.equals("wmv") || fileexpandname1.equals("mp4")) {
			File1TypeFlag = 2;

			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);

		} else if (fileexpandname1.equals("jpg") || fileexpandname1.equals("jpeg") || fileexpandname1.equals("png")
				|| fileexpandname1.equals("bmp")) {
			File1TypeFlag = 3;

			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}
		} else if (fileexpandname1 != null && fileexpandname1.length() > 0) {
			if (fileexpandname1.equals("pdf")) {
				File1TypeFlag = 6;
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			}
			else{
				File1TypeFlag = 5;
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			}

		} else {
			File1TypeFlag = 4;

			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		}

	}

	/**
	 * Canonical paths resolve ".." and symbolic links. With base /sdcard/mooc, the name "../x.doc"
	 * resolves to /sdcard/x.doc and is rejected. Adding the separator to the prefix stops
	 * /sdcard/mooc2 from passing as inside. An IOException also counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * View1 处理下载
	 * 
	 * @Title: File1Download
	 * @param file
	 * @param url
	 */
	private void File1Download(File file, final String url) {
		// The dialog is created and shown on the UI thread before the worker starts; Back can
		// cancel it, but the download thread keeps running.
		mDownLoadDialog = createDownLoadDialog(this, "加载中");
		mDownLoadDialog.show(); // 显示等待对话框

		// Parsed on the calling UI thread, before the thread starts; the worker compares the
		// file's length against this value.
		final long file1length = Long.parseLong(mFile1Length);

		Log.i("mytest", "***********File1Download().url**********" + url);
		Log.i("mytest", "***********File1Download().mFile1Length**********" + mFile1Length);
		Log.i("mytest", "***********File1Download().file1length**********" + file1length);

		Thread thread = new Thread() { // 启动下载线程
			@Override
			public void run() {
				// Downloads to mFile1's path; a non-null File means the transfer started, and null
				// goes to MSG_FILE1_FAILURE.
				mDownloadFile = HttpManager.downloadFile1(FILE_URI, url, mFile1.getAbsolutePath(), null, file1length);
				if (mDownloadFile != null) {
					// 等待文件写入达到预期大小
					while (file1length != mDownloadFile.length()) {
						try {
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.i("DataProcessActivity", "***********File1Download().mFile1**********" + mDownloadFile.length());
					}
					mDownLoadDialog.dismiss(); // 关闭等待对话框
					// Shows the downloaded file through File1UpdateView, with the flag already set
					// by File1TypeProcess.
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				} else {
					mDownLoadDialog.dismiss(); // 关闭等待对话框
					mHandler.sendEmptyMessage(MSG_FILE1_FAILURE);
				}
			}
		};
		thread.start();
	}

	 @Override
		protected void onResume() {
			super.onResume();
		}

	/**
	 * Alert 对话框点击功能
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			case Dialog.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			default:
				;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity, and Menu asks whether to exit the app. The method returns
		// false for every key, including these two.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();

			// exit system
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示")
						.setMessage("确定要退出示例应用吗？")
						.setPositiveButton("取消", listener)
						.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;
	}

	// 下载提示窗口
	public static Dialog createDownLoadDialog(Context context, String msg) {
		// 定义LayoutInflater解析器
		LayoutInflater inflater = LayoutInflater.from(context);
		// Builds a centred, cancelable loading dialog whose content is the dialog_view
		// LinearLayout from download_dialog. The image animates and the text shows msg.
		View v = inflater.inflate(R.layout.download_dialog, null);

		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.layout.loading_animation);
		// 为图片添加动画效果
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);

		tipTextView.setText(msg);

		// 改变LinearLayout的宽度和高度
		Dialog loadingDialog = new Dialog(context, R.style.download_dialog);
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams mDialogLocation = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(mDialogLocation);

		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		return loadingDialog;

	}
	/**
	 * 文件ViewPager的自定义Adapter
	 * 
	 * @ClassName: MyPagerAdapter
	 */
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * Holds views built in advance, at most one here. instantiateItem returns the view itself,
		 * so isViewFromObject can compare by identity, and destroyItem removes the same view.
		 * saveState returns null, so no page state is kept.
		 */
		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			this.list = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(list.get(position));
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(list.get(position));
			return list.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

	}
}
