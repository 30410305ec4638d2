/*
 * Fetches details of one lesson file from a web service, lists it as a single row, and on a tap
 * downloads that file into a "mooc" folder on external storage and opens it in a fixed
 * office-viewer package. If that package is missing, its APK is downloaded and handed to the
 * system installer instead. Network calls run on plain worker threads that store their result in a
 * field (mResult, mDownloadFile, mWpsApk) and then post a message code. mHandler reads those
 * fields on the main thread and does all dialog, toast and list work. The order is onCreate → init
 * → updateView, then a click → downloadFile → checkWPS → readFile or downloadWPS → installWPS.
 */
package com.android.nercel.mooc.ui;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileActivity extends ListActivity {
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	private static final String FILE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	String urltest = "http://203.0.113.10:8080/ws/1.docx";
	private static final String WPS_URI = "http://203.0.113.10:8080/ws/WPSOfficeKingsoftOffice_79.apk";
	private static final String preUrl = "http://203.0.113.20:21563";
	private static final String video_uel = "http://203.0.113.10:8080/ws/1.wmv";
	/**
	 * Backing list for FolderAdapter, touched only on the main thread. Each successful updateView
	 * appends one entry.
	 */
	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();

	private File mDownloadFile = null; // 下载得到的文件，用WPS打开
	private File mWpsApk = null;
	private File mFile = null; // 下载文件的保存路径
	private ProgressDialog mProgressDialog;
	/**
	 * The init thread writes this before posting MSG_UPDATE_VIEW, so updateView always reads it
	 * after the write.
	 */
	private String mResult = null;
	private String mFileId = null;

	/**
	 * Worker threads never touch views. They post one of these codes, and the matching case in
	 * mHandler does the UI work.
	 */
	private final static int MSG_UPDATE_VIEW = 1;
	private final static int MSG_WPS_SUCCESS = 2;
	private final static int MSG_WPS_FAILURE = 3;
	private final static int MSG_FILE_SUCCESS = 4;
	private final static int MSG_FILE_FAILURE = 5;
	private final static int MSG_INFO_FAIL = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.module);
		Log.i("VersionTest", "*************进入FileActivity*************");
		Log.i("test", "------FileActivity----------");

		setTitle("资源文件");

		// Sent as the "fileid" query value in init. file2ID is only logged.
		mFileId = getIntent().getStringExtra("file1ID");
		String file2ID = getIntent().getStringExtra("file2ID");

		Log.i("test", "------FileActivity--mFileId--------" + mFileId);
		Log.i("test", "------FileActivity--file2ID--------" + file2ID);
		init();
	}

	@Override
	protected void onDestroy() {
		// 移除待处理的消息
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		mHandler.removeMessages(MSG_WPS_SUCCESS);
		mHandler.removeMessages(MSG_WPS_FAILURE);
		mHandler.removeMessages(MSG_FILE_SUCCESS);
		mHandler.removeMessages(MSG_FILE_FAILURE);
		super.onDestroy();

	}

	private void init() {
		new Thread() {
			public void run() {
				// A null reply is treated as failure and reported as MSG_INFO_FAIL.
				mResult = HttpManager.doHttpGet(URI, "fileid", mFileId);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}
		}.start();

	}

	/**
	 * Reads mFileList directly, so getCount always reflects its current size. getItem and
	 * getItemId return placeholders, so clicks rely only on the position.
	 */
	public class FolderAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FolderAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mFileList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Finds the child views only once per inflated row and keeps them in the row's tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Every row gets the same icon and fixed info text. Only the title comes from the
			// item.
			holder.img.setBackgroundResource(R.drawable.a1);

			holder.title.setText(mFileList.get(position).getTitle());
			holder.info.setText("略");
			return convertView;
		}
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// The URL is the preUrl host plus the item's upload path. For example, an upload path
		// "/f/a.docx" yields preUrl + "/f/a.docx", trimmed before use.
		StringBuilder fileUrl = new StringBuilder();
		fileUrl.append(preUrl);
		fileUrl.append(mFileList.get(position).getUploadUrl());
		Log.i("test", "--------fileUrl---" + fileUrl.toString());

		// Sets the mFile field rather than only passing it, because the download thread reads
		// mFile.getAbsolutePath() and ignores its file parameter. The name is the item title
		// inside the mooc folder.
		mFile = CloudDiskDocumentShow.fileInDirectory(createSDCardDirectory(), mFileList.get(position)
				.getTitle());
		downloadFile(mFile, fileUrl.toString().trim());
	}

	// 创建下载文件夹目录函数
	private String createSDCardDirectory() {
		// mkdir creates only the last level, and its result is not checked, so the path is
		// returned even if creation failed.
		String downloadPath = Environment.getExternalStorageDirectory()
				+ "/mooc";
		File directory = new File(downloadPath);
		if (directory.exists() == false) {
			directory.mkdir();
		}
		return directory.getAbsolutePath();
	}

	private void downloadFile(final File file, final String url) {
		// The dialog is built and shown on the main thread, then handed to
		// HttpManager.downloadFile on the worker thread. The handler dismisses it on either
		// outcome.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.show();

		new Thread() {
			public void run() {
				Log.i("test", "FILE_URI-----------------" + FILE_URI);
				Log.i("test", "url-----------------" + url);
				Log.i("test", "mFile.getAbsolutePath()-----------------"
						+ mFile.getAbsolutePath());

				// A non-null File means success and leads through MSG_FILE_SUCCESS to checkWPS. A
				// null leads to the failure toast.
				mDownloadFile = HttpManager.downloadFile(FILE_URI, url,
						mFile.getAbsolutePath(), mProgressDialog);
				Log.i("test", "mDownloadFile-----------------"
						+ mDownloadFile);
				if (mDownloadFile != null) {
					mHandler.sendEmptyMessage(MSG_FILE_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(MSG_FILE_FAILURE);
				}
			}
		}.start();

	}

	// 下载WPS-APK程序
	private void downloadWPS() {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.show();

		new Thread() {
			public void run() {
				// The APK goes into the same mooc folder under a fixed name, fetched through
				// FILE_URI with WPS_URI as the target.
				File file = new File(createSDCardDirectory(), "wps.apk");
				mWpsApk = HttpManager.downloadFile(FILE_URI, WPS_URI,
						file.getAbsolutePath(), mProgressDialog);
				if (mWpsApk != null) {
					mHandler.sendEmptyMessage(MSG_WPS_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(MSG_WPS_FAILURE);
				}
			}
		}.start();
	}

	// 打开文件
	private void readFile(File file) {
		// Targets an explicit activity in the viewer package, with the file URI as data. If that
		// component is absent, the exception is only logged and the user sees nothing.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);

		intent.setClassName("cn.wps.moffice_eng",
				"cn.wps.moffice.documentmanager.PreStartActivity");
		Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void openByVLC(String arg) {

	}

	// 安装WPS客户端
	private void installWPS(File f) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// The package-archive MIME type routes the file to the system installer. Nothing reopens
		// the document afterward, so the user must tap the row again once installation finishes.
		intent.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 检查是否有wps
	private void checkWPS() {
		// Reached only from MSG_FILE_SUCCESS, so mDownloadFile is non-null here.
		boolean isWpsInstall = isWpsInstalled();
		if (isWpsInstall) {
			readFile(mDownloadFile);
		} else {
			downloadWPS();
		}
	}

	private boolean isWpsInstalled() {
		PackageManager pManager = getPackageManager();
		// Linear scan for an exact match on the same package name that readFile launches.
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		for (int i = 0; i < paklist.size(); i++) {
			if ("cn.wps.moffice_eng".equals(paklist.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}

	private void listPackageManager() {
		List<PackageInfo> paklist = getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < paklist.size(); i++) {
			Log.i("test", "--------paklist.get(i).packageName------"
					+ paklist.get(i).packageName);
		}
	}

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs on the UI thread
	 * and may touch views and mProgressDialog.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			View layout;
			TextView text;
			Toast toast;
			LayoutInflater inflater;
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;

			// The APK arrived: close the progress dialog, confirm with the custom toast, then
			// launch the installer.
			case MSG_WPS_SUCCESS:
				mProgressDialog.dismiss();
				inflater = getLayoutInflater();
				layout = inflater
						.inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("下载完成！");
				toast = new Toast(getApplicationContext());
				// All toasts share this custom layout, anchored at the bottom and raised 110
				// pixels.
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				installWPS(mWpsApk);
				break;
			case MSG_WPS_FAILURE:
				mProgressDialog.dismiss();
				inflater = getLayoutInflater();
				layout = inflater
						.inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("下载失败，请重新下载......");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
			// The document arrived. checkWPS then either opens it or starts fetching the viewer.
			case MSG_FILE_SUCCESS:
				mProgressDialog.dismiss();
				inflater = getLayoutInflater();
				layout = inflater
						.inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("下载完成！");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				checkWPS();

				break;
			case MSG_FILE_FAILURE:
				mProgressDialog.dismiss();
				inflater = getLayoutInflater();
				layout = inflater
						.inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("下载失败，请重新下载......");
				toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
			    break;
			// There is no progress dialog to dismiss here, since init never shows one.
			case MSG_INFO_FAIL:
				inflater = getLayoutInflater();
				layout = inflater
						.inflate(R.layout.mytoast_layout, null);
				text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("暂无信息");
				toast = new Toast(getApplicationContext());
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
	 * Expects one JSON object with "id", "name" and "urlUpload". Any missing key throws
	 * JSONException, which is reported as MSG_INFO_FAIL. Each call appends an item and installs a
	 * fresh adapter.
	 */
	private void updateView() {
		JSONObject json;
		try {

			Log.i("test", "----mResult------------------" + mResult);
			json = new JSONObject(mResult);

			String id = json.getString("id");
			String name = json.getString("name");
			String uploadUrl = json.getString("urlUpload");

			Log.i("test", "------FileActivity----uploadUrl--------" + uploadUrl);

			FileItem file = new FileItem();
			file.setId(id);
			file.setTitle(name);
			file.setUploadUrl(uploadUrl);
			mFileList.add(file);
			FolderAdapter adapter = new FolderAdapter(FileActivity.this);
			setListAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}

	/**
	 * Opens VideoViewPlayingActivity with the stream address as its data URI. The other branch
	 * first shows a toast, then passes a built-in fallback address the same way.
	 */
	private void playVideo() {
		if (video_uel != null && !video_uel.equals("")) {
			Intent intent = new Intent(this, VideoViewPlayingActivity.class);
			intent.setData(Uri.parse(video_uel));
			startActivity(intent);
		} else {

			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater
					.inflate(R.layout.mytoast_layout, null);
			TextView text = (TextView) layout.findViewById(R.id.mytoast);
			text.setText("please input your video source");
			Toast toast = new Toast(getApplicationContext());

			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(500);
			toast.setView(layout);
			toast.show();

			// 播放默认视频地址
			String video_url = "http://devimages.apple.com/iphone/samples/bipbop/gear4/prog_index.m3u8";
			Intent intent = new Intent(this, VideoViewPlayingActivity.class);
			intent.setData(Uri.parse(video_url));
			startActivity(intent);
		}
	}
}
