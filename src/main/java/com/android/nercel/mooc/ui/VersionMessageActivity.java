/*
 * Shows the installed version and runs an update flow driven by messages to mVersionHandler.
 * onCreate calls VersionInfoGet, whose thread fetches the server version; if it differs, a confirm
 * dialog opens, and confirming posts MSG_GET_ANDROID_URL. That step fetches the package location
 * and posts MSG_CHECK_APK. CheckApk deletes old .apk files under the mooc folder and posts
 * MSG_DOWNLOAD_NEW_VERSINO, which downloads the package on a worker thread behind a progress
 * dialog. A downloaded file reaches the installer only if its package name and signatures match
 * this app; every other outcome posts MSG_DOWNLOAD_MOOC_FAILURE, which is only logged.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.io.File;
import java.util.Arrays;

public class VersionMessageActivity extends Activity{
	
	private ProgressDialog mDownloadProgDialog;// 进度条
	
	private TextView VersionText;
	private String mCurrentVersion;		// 当前版本
	private String mUserName;
	/**
	 * Holds the version string returned by the server; it is compared with mCurrentVersion and
	 * also used in the downloaded file name.
	 */
	private String mNewVersionInfo;		// 新版本信息
	private static final String version_url = "http://203.0.113.10:8080/ws/mooc/lesson/getAndroidVersion";
	// 获取服务器上的MoocURL地址
	private String Get_Android_URL = "http://203.0.113.10:8080/ws/mooc/lesson/getAndroidURL";
	// 获取服务器上的MoocAPK地址
	private String FILE_URL = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";

	/**
	 * Written by the download thread and read by the handler in the success case.
	 */
	private File mMoocApk;
	private ActionBar actionbar;
	/**
	 * Message codes for mVersionHandler; the numbers only need to be distinct from one another.
	 */
	private static final int MSG_CHECK_APK = 1; 
	private static final int MSG_CHECK_VERSION_INFO = 4;
	private static final int MSG_DOWNLOAD_NEW_VERSINO = 5; 
	private static final int MSG_DOWNLOAD_MOOC_SUCCESS = 6;
	private static final int MSG_DOWNLOAD_MOOC_FAILURE = 7;
	private static final int MSG_GET_ANDROID_URL = 8;
	private static final int MSG_CHECK_VERSION_FAILURE = 9;

	/**
	 * Holds the package location from the server, which is passed together with FILE_URL to the
	 * download call.
	 */
	private String mAndroidURL;
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_message_activity);
		TaskManager.getInstance().addActivity(this);
		mCurrentVersion = UserManager.getInstance().getCurrentVersion();
		mUserName = UserManager.getInstance().getUserName();
		//设置actionbar
		actionbar=this.getActionBar();
	    // Enables the up arrow in the action bar; pressing it reaches onMenuItemSelected, which
	    // finishes the activity.
	    actionbar.setDisplayHomeAsUpEnabled(true);
	    actionbar.setTitle("关于版本");
	    Drawable myDrawable = this.getResources().getDrawable(R.drawable.bar_bg);
    	actionbar.setBackgroundDrawable(myDrawable);
	   // 版本号
		VersionText = (TextView) findViewById(R.id.version_number2);
		VersionText.setText("V"+mCurrentVersion+"测试版");
		// 获取新版本信息
		VersionInfoGet();
	}
	
	
/**	 * 启动后台检查app版本信息线程 */
		private void VersionInfoGet() {
			new Thread() {
				@Override
				public void run() {
					// 获取VersionInfo信息
					mNewVersionInfo = HttpManager.doHttpGet(version_url,
							"username", mUserName);
					// if success, next message
					if (mNewVersionInfo != null) {
						Log.i("BksLoginActivity",
								"------------mNewVersionInfo------------"
										+ mNewVersionInfo);
						mVersionHandler.sendEmptyMessage(MSG_CHECK_VERSION_INFO);
					}else{
						// MSG_CHECK_VERSION_FAILURE has no case in mVersionHandler, so it reaches
						// only the base handleMessage and nothing is shown.
						mVersionHandler.sendEmptyMessage(MSG_CHECK_VERSION_FAILURE);
					}

				};
			}.start();
		}
		/**	 * 启动后台联网获取mAndroidURL线程 */
		private void GetAndroidURL() {
			new Thread() {
				@Override
				public void run() {
					// 获取mAndroidURL信息
					mAndroidURL = HttpManager.doHttpGet(Get_Android_URL,
							"username", mUserName);
					// if success, next message
					if (mAndroidURL != null) {
						Log.i("BksLoginActivity",
								"------------mAndroidURL------------"
										+ mAndroidURL);
						mVersionHandler.sendEmptyMessage(MSG_CHECK_APK);
					}

				};
			}.start();
		}


		/**	 * 处理版本更新的Handler */
		private final Handler mVersionHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Each step runs here on the main thread. Worker threads only post codes, so
				// dialogs and the installer are started from the UI thread.
				switch (msg.what) {
				case MSG_CHECK_VERSION_INFO: {
					// 检查Version信息
					CheckVersion();
					break;
				}
				case MSG_CHECK_APK: {
					// 删除已下载的旧安装包
					CheckApk();
					break;
				}
				case MSG_DOWNLOAD_NEW_VERSINO: {
					// 下载新版本
					DownloadNewVersion();
					break;
				}
				case MSG_DOWNLOAD_MOOC_SUCCESS: {
					// 下载成功后提示安装
					mDownloadProgDialog.dismiss();
					installMooc(mMoocApk);
					break;
				}
				case MSG_DOWNLOAD_MOOC_FAILURE: {
					// 下载失败
					Log.i("BksLoginActivity", "更新失败");
					break;
				}
				
				case MSG_GET_ANDROID_URL: {
					// 联网获取mAndroidURL
					GetAndroidURL();
					break;
				}
				}
				super.handleMessage(msg);
			}

		};
		/**	 * 比较版本信息，提示更新	 */
		private void CheckVersion() {
			Log.i("BksLoginActivity", "------------mCurrentVersion------------"
					+ mCurrentVersion);
			Log.i("BksLoginActivity", "------------mNewVersionInfo------------"
					+ mNewVersionInfo);
			// Any difference counts as an update, including an older server version. The test is
			// exact string equality, so for example 1.2 against 1.2.0 would still prompt.
			if (mCurrentVersion.equals(mNewVersionInfo)) {
				Log.i("BksLoginActivity", "-----------不需要更新------------");
			} else {
				Log.i("BksLoginActivity", "------------要更新------------");
				createUpdateDialog();
			}
		}

		/** * 提示升级 */
		private void createUpdateDialog() {

			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("版本更新信息")
					.setMessage("检测有新版本，是否下载更新?").setPositiveButton("取消", listener3)
					.setNegativeButton("确定", listener3);
			MyDialog dialog = mybuilder.create();
			dialog.show();
			
		}

		DialogInterface.OnClickListener listener3 = new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,
					int which) {
				switch (which) {
				// The negative button carries the "确定" confirm label here, the positive one "取消".
				case DialogInterface.BUTTON_NEGATIVE:// 确定升级
					dialog.cancel();
					// 联网获取mAndroidURL
					mVersionHandler.sendEmptyMessage(MSG_GET_ANDROID_URL);
					break;
				case DialogInterface.BUTTON_POSITIVE:// 取消
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		};
		private void CheckApk(){	
			// Only files whose path ends with .apk are deleted; other files and subfolders stay.
			// If the folder is missing, listFiles returns null and the loop is skipped.
			String path = Environment.getExternalStorageDirectory()+"/mooc/"; 
	        File f = new File(path); 
	        File[] fl = f.listFiles(); 
	        if ( fl != null ){ 
	            for(int i=0 ; i<fl.length ; i++) 
	            { 
	                Log.i("BksLoginActivity", "-----------fl[i].toString()------------"+ fl[i].toString()); 
	                if(fl[i].toString().endsWith(".apk")){
	                	Log.i("BksLoginActivity", "-----------删除成功2fl[i].toString()------------"+ fl[i].toString()); 
	                	if(fl[i].delete()==true){
	                		Log.i("BksLoginActivity", "-----------删除成功3------------"); 
	                	}else{
	                		Log.i("BksLoginActivity", "-----------删除失败------------"); 
	                	}
	                } 
	            } 	
	        }
	        // The download is posted whether or not any delete succeeded.
	        mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_NEW_VERSINO);
		}

		/**	 * 更新下载新版本	 */
		private void DownloadNewVersion() {

			mDownloadProgDialog = new ProgressDialog(this);
			mDownloadProgDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
			// The dialog cannot be cancelled by the user, so it stays up until the download thread
			// or the success case dismisses it.
			mDownloadProgDialog.setCancelable(false);
			mDownloadProgDialog.show();
			Log.i("BksLoginActivity", "-----------新版本名字------------"+"MstarC-"+mNewVersionInfo+".apk");
			new Thread() {

				public void run() {
					// The target is mooc/MstarC-<server version>.apk under external storage;
					// createSDCardDirectory creates that folder first if needed.
					File file = new File(createSDCardDirectory(),
							"MstarC-"+mNewVersionInfo+".apk");
					// An exception leaves mMoocApk at its previous value, which is null on a first
					// attempt.
					try {
						mMoocApk = HttpManager.downloadFile11(FILE_URL, mAndroidURL,
								file.getAbsolutePath(), mDownloadProgDialog);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The signature check runs on the worker thread before success is posted, so
					// the installer is only started for a package that passes it.
					if (mMoocApk != null && isSignedLikeThisApp(mMoocApk)) {
						mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_MOOC_SUCCESS);
					} else {
						mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_MOOC_FAILURE);
					}

					// Also closes the dialog on failure, a path where the handler does not dismiss
					// it.
					mDownloadProgDialog.dismiss();
				}

			}.start();
		}

		/**	 * 检查安装包与当前应用的包名和签名是否一致	 */
		@SuppressWarnings("deprecation")
		private boolean isSignedLikeThisApp(File apk) {
			try {
				PackageManager pm = getPackageManager();
				PackageInfo archive = pm.getPackageArchiveInfo(
						apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
				if (archive == null || archive.signatures == null
						|| archive.signatures.length == 0
						|| !getPackageName().equals(archive.packageName)) {
					return false;
				}
				PackageInfo installed = pm.getPackageInfo(getPackageName(),
						PackageManager.GET_SIGNATURES);
				return Arrays.equals(archive.signatures, installed.signatures);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		/**	 * 在sdcard上创建目录，返回其路径	 */
		private String createSDCardDirectory() {
			// mkdir creates only this one level under external storage; the absolute path is
			// returned either way.
			String path = Environment.getExternalStorageDirectory()+"/mooc"; 
	        File file = new File(path);
			if (!file.exists())
				file.mkdir();
			return file.getAbsolutePath();
		}

		/**
		 * * 安装新更新的mooc客户端 * @param file*/
		private void installMooc(File file) {
			// Opens the file with the package-archive MIME type so that the system installer
			// handles it; if no activity accepts the intent, the exception is only logged.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back closes this screen. Menu asks whether to quit the whole app. False is
				// returned for every key.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					this.finish();
				} else if (keyCode == KeyEvent.KEYCODE_MENU) {
					LayoutInflater factory = LayoutInflater.from(this);
					factory.inflate(R.layout.isexit_alertdialog, null);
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

		  DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,
						int which) {
					switch (which) {	
					case DialogInterface.BUTTON_NEGATIVE:// 确定退出程序
						// Confirming calls TaskManager.exit; as in createUpdateDialog, the confirm
						// label sits on the negative button.
						TaskManager.getInstance().exit();
						break;
					case DialogInterface.BUTTON_POSITIVE:// 取消
						dialog.dismiss();
						break;
					}
				}
			};
			
			/**
			 * Any menu item, including the action bar up arrow enabled in onCreate, finishes this
			 * screen before the default handling runs.
			 */
			public boolean onMenuItemSelected(int featureId, MenuItem item) {  
			    this.finish();  
			    return super.onMenuItemSelected(featureId, item);  
		  }   
	
}
