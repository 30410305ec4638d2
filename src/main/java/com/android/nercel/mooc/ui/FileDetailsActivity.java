/*
 * Reads a file id from the launching intent, asks the attachment info service for that file's
 * metadata on a worker thread, and parses the JSON reply into a name, an upload path and a size.
 * The name's extension sets a type flag. Documents and images not yet in /mooc are downloaded
 * behind a horizontal progress dialog, while other types only post the view-update step. Fields
 * such as mResult, name1, fileUrl and mFile1Length are written by one step and read by the next,
 * so the handler steps depend on their posted order. On resume the screen is forced to landscape,
 * and the activity registers with TaskManager so that the menu-key dialog can call its exit.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one attached file chosen by the "fileid" extra. It fetches the file's info, then downloads
 * the file into /mooc on external storage when it is a document or an image. The steps pass
 * through mHandler messages 1, then 3, then 5 or, after a download, 7 or 8, all handled on the main
 * thread.
 */
public class FileDetailsActivity extends Activity {
	public static final String EXTRA_FILE_NAME = "FILE";
	private static final int MSG_FILE1_DATA_PROCESS = 1;// 解析文件信息
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	/**
	 * Queried with the fileid parameter in initData, and its reply is parsed by File1DataProcess.
	 */
	private static final String URI1 = "http://203.0.113.20:21563/ws/attach/file/info";// 文件信息的网址
	private static final int MSG_FILE1_FAILURE = 8;// 下载失败
	private static final int MSG_FILE1_SUCCESS = 7;// 下载成功
	private static final int MSG_FILE1_DOCTYPE_PROCESS = 3;// 判断文件类型
	private static final int MSG_FILE1_UPDATE_VIEW = 5;// 更新界面
	/**
	 * Passed to HttpManager.downloadFile1 together with the file URL built from preUrl and the
	 * reply's urlUpload.
	 */
	private static final String FILE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	private Button t1;
	private String courseTitle;// 标题
	private int windowsWidth;
	private int windowsHeight;
	private String file1ID = null;

	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();
	private File mDownloadFile = null;
	private Thread file1thread;
	private String mFileId = null;

	String urltest = "http://203.0.113.10:8080/ws/1.docx";
	private String FileExpandName = "";// 文件扩展名
	private String FileExpandName1 = "";// 文件1的扩展名
	private StringBuilder fileUrl;
	private File mFile1 = null;// 文件1的
	/**
	 * Raw info reply. The worker thread in initData writes it, and File1DataProcess reads it on
	 * the main thread after message 1 arrives.
	 */
	private String mResult = null;
	private String id1 = "";
	private String name1 = "";
	/**
	 * Holds the sizeUpload text from the reply. File1Download parses it with Long.parseLong, so
	 * non-numeric text throws NumberFormatException there.
	 */
	private String mFile1Length = "";
	private ProgressDialog mProgressDialog, mProgressDialog2;// 进度条
	private String uploadUrl = "";
	private String URL1 = "";
	/**
	 * Joined with the reply's urlUpload to form fileUrl and URL1. For example, an urlUpload of
	 * /a/b.doc gives preUrl followed by /a/b.doc.
	 */
	private static final String preUrl = "http://203.0.113.30:21563";
	/**
	 * File1TypeProcess sets this flag. 1 is a document, 2 is wmv or mp4, 3 is an image, and 4 is
	 * an empty extension. 5 is any other extension, or a name that resolves outside the /mooc
	 * directory.
	 */
	private int File1TypeFlag = 0;// 文档类型标识
	Context context = null;
	LocalActivityManager manager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filedetails);
		TaskManager.getInstance().addActivity(this);

		// The extra is null when absent, and initData then sends no request at all.
		file1ID = getIntent().getStringExtra("fileid");
		Log.i("FileDetailsActivity", "------ResourceShow--mFileId--------"
				+ file1ID);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		windowsHeight = metric.heightPixels; // 屏幕高度（像素）
		windowsWidth = metric.widthPixels; // 屏幕宽度（像素）

		context = this;
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);

		// initButton must run before initView, because initView calls setText on t1, which
		// initButton looks up.
		initButton();
		initView();
		// The request starts last, after the views exist, because its results come back through
		// mHandler.
		initData();// 获取文件信息
	}

	private void initData() {// 获取文件信息

		Thread mThread = new Thread() {
			@Override
			public void run() {

				if (file1ID != null) {
					// This call runs off the main thread. The reply is handed to the main thread
					// only through mResult and message 1.
					mResult = HttpManager.doHttpGet(URI1, "fileid", file1ID);

					if (mResult != null) {
						mHandler.sendEmptyMessage(MSG_FILE1_DATA_PROCESS);
						
					} else {
						// Toast 只能在主线程中创建
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								View view = getLayoutInflater().inflate(
										R.layout.mytoast_layout, null);
								TextView mToast = (TextView) view
										.findViewById(R.id.mytoast);
								mToast.setText("暂无信息");
								Toast mytoast = new Toast(getApplicationContext());
								mytoast.setGravity(Gravity.BOTTOM, 0, 110);
								mytoast.setDuration(Toast.LENGTH_LONG);
								mytoast.setView(view);
								mytoast.show();
							}
						});
					}
					
				}
		
			}
		};
		mThread.start();
		
		
	}

	/**
	 * The handler is created during construction on the main thread, so it is bound to the main
	 * looper and each case below runs there.
	 */
	private final Handler mHandler = new Handler() {// 消息机制实现
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FILE1_DATA_PROCESS:
				File1DataProcess();
				break;
			case MSG_FILE1_DOCTYPE_PROCESS:
				File1TypeProcess();
				break;
			case MSG_FILE1_UPDATE_VIEW:
				File1UpdateView();
				break;

			// 文件下载
			case MSG_FILE1_SUCCESS:
				mProgressDialog.dismiss();
				View view1 = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView mToast1 = (TextView) view1
						.findViewById(R.id.mytoast);
				mToast1.setText(name1 + "下载完成！");
				Toast mytoast1 = new Toast(getApplicationContext());
				mytoast1.setGravity(Gravity.BOTTOM, 0, 110);
				mytoast1.setDuration(Toast.LENGTH_LONG);
				mytoast1.setView(view1);
				mytoast1.show();
				break;

			case MSG_FILE1_FAILURE:
				mProgressDialog.dismiss();
				View view = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView mToast = (TextView) view.findViewById(R.id.mytoast);
				mToast.setText(name1 + "下载失败，请重新下载......");
				Toast mytoast = new Toast(getApplicationContext());
				mytoast.setGravity(Gravity.BOTTOM, 0, 110);
				mytoast.setDuration(Toast.LENGTH_LONG);
				mytoast.setView(view);
				mytoast.show();
				break;
		
			}
			super.handleMessage(msg);
		}
	};

	// ---截取文件扩展名
	public static String getExtensionName(String filename) {
		// Returns the text after the last dot, so "notes.v2.pdf" gives "pdf". With no dot, or with
		// the dot as the last character as in "report.", the whole name comes back unchanged. Null
		// or empty input is returned as is.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	private void File1DataProcess() {// 解析文件信息
		try {
			Log.i("FileDetailsActivity", "************DataProcess.mResult************" + mResult);
			// getString throws JSONException for any missing key, so one absent field stops
			// parsing here and message 3 is never sent.
			JSONObject object = new JSONObject(mResult);
			id1 = object.getString("id");
			name1 = object.getString("name");
			uploadUrl = object.getString("urlUpload");
			Log.i("FileDetailsActivity", "************File1DataProcess.uploadUrl************" + uploadUrl);
			mFile1Length = object.getString("sizeUpload");
			Log.i("FileDetailsActivity", "************File1DataProcess.mFile1Length************" + mFile1Length);
			// fileUrl and URL1 end up holding the same text, preUrl plus urlUpload, and only
			// fileUrl is passed on to the download.
			fileUrl = new StringBuilder(preUrl);
		
			FileExpandName1 = getExtensionName(name1);// 文件1
			fileUrl.append(uploadUrl);
			URL1 = preUrl + uploadUrl;

			// Reached only when all four keys parsed. It schedules the type check as a separate
			// step on the main thread.
			mHandler.sendEmptyMessage(MSG_FILE1_DOCTYPE_PROCESS);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void File1UpdateView() {	
	
	}

	private String File1createSDCardDirectory() {// 创建文件路径
		// mkdir creates only the last level, /mooc, and the absolute path is returned whether or
		// not the directory now exists.
		String path = Environment.getExternalStorageDirectory() + "/mooc";
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdir();
		}
		return dir.getAbsolutePath();
	}

	private void File1TypeProcess() {
		// 加载类型--判断音频/视频/文档
		String fileexpandname1 = FileExpandName1;
		Intent audioFileIntent1 = new Intent();

		File file1Dir = new File(File1createSDCardDirectory());
		// name1 comes straight from the server reply, so a name containing ".." can resolve
		// outside /mooc. Such names get flag 5 and are not downloaded.
		mFile1 = new File(file1Dir, name1);
		if (!isInsideDirectory(file1Dir, mFile1)) {
			// 无法打开
			File1TypeFlag = 5;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			return;
		}
		// The comparisons are case-sensitive, so an extension such as "DOC" or "JPG" falls through
		// to flag 5.
		if (fileexpandname1.equals("doc") || fileexpandname1.equals("ppt")
				|| fileexpandname1.equals("xls")
				|| fileexpandname1.equals("docx")
				|| fileexpandname1.equals("pptx")
				|| fileexpandname1.equals("xlsx")) {
			File1TypeFlag = 1;
			// An existing file of the same name is reused without comparing its size. Only a
			// missing file triggers a download.
			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}

		} else if (fileexpandname1.equals("wmv")
				|| fileexpandname1.equals("mp4")) {

			File1TypeFlag = 2;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);

		} else if (fileexpandname1.equals("jpg")
				|| fileexpandname1.equals("jpeg")
				|| fileexpandname1.equals("png") || fileexpandname1.equals("bmp")) {
			// 文件类型为图片类型
			File1TypeFlag = 3;
			if (mFile1.exists()) {
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			} else {
				File1Download(mFile1, fileUrl.toString().trim());
			}

		} else if ((fileexpandname1 == null) || (fileexpandname1.length() <= 0)) {

			// 无法打开
			File1TypeFlag = 4;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		}else {

			// 无法打开
			File1TypeFlag = 5;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		}

	}

	private static boolean isInsideDirectory(File dir, File file) {
		try {
			// A separator is appended so that a sibling such as /mooc2 does not match the prefix
			// /mooc. getCanonicalPath resolves "..", so "../x" lands outside. Any IOException also
			// counts as outside.
			String dirPath = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}

	// 上部的按钮
	private void initButton() {
		t1 = (Button) findViewById(R.id.document_show_button1);
		t1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only adds the fullscreen flag to the window, and no code here clears it
						// again.
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
				});

	}

	private void File1Download(final File file, final String url) {
		// This method runs on the main thread, which shows the dialog before the worker thread
		// starts.
		mProgressDialog = new ProgressDialog(FileDetailsActivity.this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.show();
		// Parsed once before the worker starts. For example, sizeUpload "2048" gives 2048, which
		// both the download call and the wait loop compare against.
		final long file1length = Long.parseLong(mFile1Length);
		Log.i("FileDetailsActivity", "***********File1Download().url**********" + url);
		Log.i("FileDetailsActivity", "***********File1Download().mFile1Length**********" + mFile1Length);
		Log.i("FileDetailsActivity", "***********File1Download().file1length**********" + file1length);
		new Thread() {
			@Override
			public void run() {
				// A null return counts as failure, also when the byte count differs from sizeUpload.
				// Otherwise the file's length is polled every 100 ms.
				mDownloadFile = HttpManager.downloadFile1(FILE_URI, url, mFile1.getAbsolutePath(), mProgressDialog, file1length);
				if (null != mDownloadFile) {
					// 等待文件写入完整
					while (true) {
						// The loop ends when the length equals sizeUpload, which the download
						// has already checked.
						if (file1length == mDownloadFile.length()) {
							break;
						}
						try {
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.i("DataProcessActivity", "***********File1Download().mFile1**********"+mDownloadFile.length());
					}
					mProgressDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE1_SUCCESS);
				} else {
					mProgressDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE1_FAILURE);
				}
			}

		}.start();
		
	}

	@Override
	protected void onResume() {
		// The orientation is set only when it differs, so a resume that is already landscape makes
		// no new request.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}

	private void initView() {
		t1.setText("全屏");
		t1.setVisibility(View.VISIBLE);
	}

	// ----对按钮进行监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. Every branch still returns false, so the key event is never
		// reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// ----有其他的确认
		else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View layouts = inflater
					.inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			// The positive button carries the cancel label and the negative button carries the
			// confirm label. listener dispatches on those roles, so labels and roles must stay
			// paired.
			mybuilder.setTitle("系统提示").setMessage("确定要退出本应用吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			final MyDialog dialog = mybuilder.create();
			dialog.show();// 显示确认对话框

		}
		return false;
	}

	/* 点击对话框按钮的侦听器OnClickListener */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// -----点击对话框的确定按钮---
			case DialogInterface.BUTTON_NEGATIVE:
				// The confirm button calls TaskManager's exit. This activity joined TaskManager in
				// onCreate.
				TaskManager.getInstance().exit();
				break;

			// -----点击对话框的取消按钮，直接返回
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;

			default:
				break;
			}

		}
	};
	private long exitTime = 0;
}
