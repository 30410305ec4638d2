/*
 * Builds the "more" screen: a four-row list to switch account, log out, empty the /mooc folder on
 * external storage or open the version page, plus five tab buttons that start other screens. It
 * also holds an update chain driven by mVersionHandler. VersionInfoGet fetches the server version,
 * CheckVersion compares it and asks the user, GetAndroidURL fetches the download address, CheckApk
 * removes old .apk files, DownloadNewVersion saves the package under /mooc, and installMooc hands
 * it to the installer after a signature check. Each step posts the message that starts the next,
 * so network calls run on worker threads while dialogs and the installer start from the main
 * thread.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MoreActivity extends Activity{
	//--------------------------界面标题--------------------------------------
	private ActionBar actionbar;
	/**
	 * Row order matters: initMoreTab pairs each title with the icon at the same index, and
	 * onItemClick dispatches on positions 0 to 3 in this order.
	 */
	private String[] more_title = {"账号切换", "注销登陆", "清空缓存", "关于版本"};  
	private ListView more_listview;
	//--------------------------app版本更新--------------------------------------
	private static final String version_url = "http://203.0.113.10:8080/ws/mooc/lesson/getAndroidVersion";                                  //获取新版本的地址
	private ProgressDialog mDownloadProgDialog;
	/**
	 * Message codes for mVersionHandler; they only need to be distinct from each other within
	 * handleMessage's switch.
	 */
	private static final int MSG_CHECK_APK = 1;          //检验本地apk文件是否存在，存在则删除
	private static final int MSG_CHECK_VERSION_INFO = 4; //检验版本是否需要更新
	private static final int MSG_DOWNLOAD_NEW_VERSINO = 5; //下载新版本
	private static final int MSG_DOWNLOAD_MOOC_SUCCESS = 6;
	private static final int MSG_DOWNLOAD_MOOC_FAILURE = 7;
	private static final int MSG_GET_ANDROID_URL = 8;
	private static final int MSG_CHECK_VERSION_FAILURE = 9;
	/**
	 * Written by the worker in VersionInfoGet and read later on the main thread by CheckVersion
	 * and DownloadNewVersion; a reply of 2.1, for example, names the download MstarC-2.1.apk.
	 */
	private String mNewVersionInfo;   //新版本版本信息
	private String mUserName;         //用户名
	/**
	 * Passed as the second argument to downloadFile11 together with FILE_URL.
	 */
	private String mAndroidURL;       //从服务器得到的下载地址
	/**
	 * Stays null if the download returns null or throws, which is how DownloadNewVersion decides
	 * between success and failure.
	 */
	private File mMoocApk;            //下载好的新版本
	private String mCurrentVersion;   //当前的版本 
	/**
	 * Backs the list adapter; initMoreTab appends to it, so running it twice would duplicate every
	 * row.
	 */
	private List<HashMap<String, Object>> gridItems=new ArrayList<HashMap<String, Object>>();
	/**
	 * Lets the anonymous tab listeners reach the activity, since inside them "this" is the
	 * listener.
	 */
	private Context context = this;
	
	//--------------------------5个tab按钮初始化--------------------------------------
	private Button tab_button1;
	private Button tab_button2;
	private Button tab_button3;
	private Button tab_button4;
	private Button tab_button5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_activity);
		TaskManager.getInstance().addActivity(this);
		
		//--------------------------设置标题----------------------------------
		actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("更多");  
		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg); 
		actionbar.setBackgroundDrawable(myDrawable);
		//--------------------------初始化数据----------------------------------
		mCurrentVersion = UserManager.getInstance().getCurrentVersion();
		mUserName = UserManager.getInstance().getUserName();
		//--------------------------调用函数--------------------------
		initMoreTab();
		initTabGroupView();
	}
	//-----------------向网址得到新版本信息------------------	
	private void VersionInfoGet(){
		// The blocking GET runs on a new thread and reports only by message. A null reply posts
		// MSG_CHECK_VERSION_FAILURE, which has no case in handleMessage, so the chain stops there.
		new Thread() {
			@Override
			public void run() {
				mNewVersionInfo = HttpManager.doHttpGet(version_url,"username", mUserName);
				if (mNewVersionInfo != null) {
					Log.i("MoreActivity", "------------mNewVersionInfo------------"+ mNewVersionInfo);
					mVersionHandler.sendEmptyMessage(MSG_CHECK_VERSION_INFO);
				}else {//未取到新版本信息则进行其它提示操作
					mVersionHandler.sendEmptyMessage(MSG_CHECK_VERSION_FAILURE);
				}
			}
		}.start();
	}
	//-------------------------获取下载地址------------------------
	private String Get_Android_URL = "http://203.0.113.10:8080/ws/mooc/lesson/getAndroidURL";
	private void GetAndroidURL(){
		// Runs after the user confirms the update; only a non-null address continues to CheckApk,
		// while a null reply ends the chain with no message.
		new Thread() {
			@Override
			public void run() {
				mAndroidURL = HttpManager.doHttpGet(Get_Android_URL,"username", mUserName);
				if (mAndroidURL != null) {
					Log.i("MoreActivity", "------------mAndroidURL------------"+ mAndroidURL);
					mVersionHandler.sendEmptyMessage(MSG_CHECK_APK);
				}
			}
		}.start();
	}
	//-----------------------版本更新线程------------------------
	private final Handler mVersionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The progress dialog is dismissed here before installMooc verifies and installs the
			// saved file.
			case MSG_DOWNLOAD_MOOC_SUCCESS:
				mDownloadProgDialog.dismiss();
				installMooc(mMoocApk);
				break;
			case MSG_DOWNLOAD_MOOC_FAILURE:
				Log.i("BksLoginActivity", "更新失败");
				break;
			case MSG_DOWNLOAD_NEW_VERSINO:
				DownloadNewVersion();
				break;
			case MSG_CHECK_APK:
				CheckApk();
				break;
			case MSG_GET_ANDROID_URL:
				GetAndroidURL();
				break;
			case MSG_CHECK_VERSION_INFO:
				CheckVersion();
				break;
			}
			super.handleMessage(msg);
		}
	};
	//-----------------进行版本对比，并提示是否更新----------------------------
	/**
	 * 提示更新的Dialog回调监听
	 */
	DialogInterface.OnClickListener listener3=new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		  switch (which){
		  case DialogInterface.BUTTON_NEGATIVE: //确定
		    dialog.cancel();
		    mVersionHandler.sendEmptyMessage(MSG_GET_ANDROID_URL);
		   break;
		  case DialogInterface.BUTTON_POSITIVE:
			  dialog.dismiss();
		   break;
		  }
		 }
		}; 
	private void CheckVersion() {
		Log.i("MoreActivity", "------------mCurrentVersion------------"+ mCurrentVersion);
		Log.i("MoreActivity", "------------mNewVersionInfo------------"+ mNewVersionInfo);
		// Plain string equality: any difference from the server reply, such as 1.0 against 1.0.0,
		// shows the update dialog. mCurrentVersion must be non-null or this call throws.
		if (mCurrentVersion.equals(mNewVersionInfo)) {
		Log.i("MoreActivity", "------------不需要更新------------");	
		}else {//将新版本数据包下载下来覆盖安装
			Log.i("MoreActivity", "------------要更新------------");	
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			   mybuilder.setTitle("版本更新信息")
				.setMessage("检测有新版本，是否下载更新?")
				.setPositiveButton("取消", listener3)
				.setNegativeButton( "确定",listener3);
			   MyDialog dialog = mybuilder.create();
			   dialog.show();
		}
	}
	//----------------版本对比后需要更新，检验本地是否存在，存在则删除----------------
	private void CheckApk() {
		// Removes every file ending in .apk directly inside /mooc so that only the new download
		// remains. listFiles returns null when the folder is missing, and that case is skipped.
		// The download step is posted whatever the delete results are.
		String path = Environment.getExternalStorageDirectory() + "/mooc/";

		File f=new File(path);
		File[] fl = f.listFiles();
		if (fl != null) {
			for (int i = 0; i < fl.length; i++) {
				Log.i("MoreActivity", "-----------fl[i].toString()------------"+fl[i].toString());
				if (fl[i].toString().endsWith(".apk")) {
					Log.i("MoreActivity", "-----------删除成功2fl[i].toString()------------"+fl[i].toString());
					if (fl[i].delete()) {
						Log.i("MoreActivity", "-----------删除成功3------------");
					}
					else{
						Log.i("MoreActivity", "-----------删除失败------------");
					}
				}
			}
		}
		mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_NEW_VERSINO);		
	}
	
	
	
	//------------------进行下载------------------------------
	private String FILE_URL = "http://203.0.113.10:8080/ws/mooc/lesson/getFile"; //直接请求地址
	private void DownloadNewVersion() {
		// The dialog is created and shown on the main thread, then handed to downloadFile11 along
		// with the target path.
		mDownloadProgDialog = new ProgressDialog(this);
		mDownloadProgDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDownloadProgDialog.show();
		Log.i("BksLoginActivity", "-----------新版本名字------------MstarC-" + mNewVersionInfo + ".apk");
		new Thread() {
			public void run() {
				// Saves into /mooc under a name built from the server version string.
				File file = new File(createSDCardDirectory(), "MstarC-"
						+ mNewVersionInfo + ".apk");
				// If an exception is thrown, mMoocApk keeps its previous value, which is null on a
				// first attempt, so the null check below decides the message.
				try {
					mMoocApk = HttpManager.downloadFile11(FILE_URL,mAndroidURL,
							file.getAbsolutePath(), mDownloadProgDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				if (mMoocApk != null) {
					mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_MOOC_SUCCESS);
				} else {
					mVersionHandler.sendEmptyMessage(MSG_DOWNLOAD_MOOC_FAILURE);
				}

				// On success the handler also dismisses this dialog, so it is dismissed twice.
				mDownloadProgDialog.dismiss();
			}
		}.start();
	}
	//在SD卡上创建文件夹
	private String createSDCardDirectory(){
		// mkdir creates only the last folder level and its result is ignored; the path is returned
		// either way.
		String path = Environment.getExternalStorageDirectory() + "/mooc";
		File file = new File(path);
		if(!file.exists()){
			file.mkdir();
		}
		return file.getAbsolutePath();
	}
	//校验安装包与当前应用的包名和签名一致
	private boolean hasSameSignature(File file) {
		// Accepts the archive only if it parses, carries signatures and has this app's package
		// name, and if its signature set equals the installed one. Any failed lookup returns
		// false.
		if (file == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores order and duplicates, so installed {A,B} against archive
			// {B,A} passes while {A} against {A,B} fails.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	//使用包安装器安装
	private void installMooc(File file) {
		// A file that fails the check is dropped with only a log line, so the user sees nothing
		// after the download.
		if (!hasSameSignature(file)) {
			Log.i("MoreActivity", "更新失败");
			return;
		}
		Intent intent = new Intent();

		intent.setAction(Intent.ACTION_VIEW);

		intent.addCategory(Intent.CATEGORY_DEFAULT);

		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");

		// Thrown when no app on the device handles the intent; it is only logged.
		try {

			startActivity(intent);

		} catch (ActivityNotFoundException e) {

			e.printStackTrace();

		}
	}
	
	
	
	//--------------------------初始化BKS更多栏目内容----------------------------------
	private void initMoreTab() {
		// 用int型数组生成图片
		int[] MoreIconIds = { 
				R.drawable.more_qiehuan, R.drawable.more_zhuxiao,
				R.drawable.more_qingkong, R.drawable.more_shezhi,
        };
		//生成HashMap实例用来装ImageView和TextView
		for (int i = 0; i < more_title.length; i++) {
			// Each row map is keyed by the same "title" and "icon" names given to the adapter
			// below; MoreIconIds needs at least as many entries as more_title.
			HashMap<String, Object> gridItem = new HashMap<String, Object>();
			gridItem.put("title", more_title[i]);
			gridItem.put("icon", MoreIconIds[i]);
			gridItems.add(gridItem);
		}
		more_listview = (ListView) findViewById(R.id.more_listview);
		// SimpleAdapter binds "title" to the more_title text and the Integer under "icon" as an
		// image resource on more_icon.
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,   
				gridItems, R.layout.more_listview_item,new String[] { "title","icon" },
	    		new int[] {R.id.more_title, R.id.more_icon});
	    more_listview.setAdapter(simpleAdapter);
		LayoutInflater inflater_end = LayoutInflater.from(this);
	    inflater_end.inflate(R.layout.isexit_alertdialog, null);
	    
	    more_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("MoreActivity", "---------position--------"+position);	
				Intent intent = new Intent();
				// Positions follow the order of more_title, so reordering that array changes which
				// action each row runs.
				switch(position){
					case 0://切换账号
						// Confirm and cancel are swapped onto the negative and positive buttons
						// here as well, matching the cases in qiehuan_listener.
						MyDialog.Builder mybuilder = new MyDialog.Builder(MoreActivity.this);
						   mybuilder.setTitle("系统提示")
							.setMessage("是否切换账号？")
							.setPositiveButton( "取消", qiehuan_listener)
							.setNegativeButton("确定",qiehuan_listener);
						   MyDialog dialog = mybuilder.create();
						   dialog.show();
						Toast.makeText(MoreActivity.this, "是否切换账号？", Toast.LENGTH_LONG).show();   
						break;
					case 1://注销登陆
						// Uses the same swapped button layout, matching zhuxiao_listener.
						MyDialog.Builder mybuilder1 = new MyDialog.Builder(MoreActivity.this);
						   mybuilder1.setTitle("系统提示")
							.setMessage("是否注销登录？")
							.setPositiveButton( "取消", zhuxiao_listener)
							.setNegativeButton("确定",zhuxiao_listener);
						   MyDialog dialog1 = mybuilder1.create();
						   dialog1.show();
						break;
					case 2://清理缓存
						ClearCacheDialog();
						break;
					case 3://关于版本
						intent.setClass(MoreActivity.this, VersionMessageActivity.class);
						startActivity(intent);
						break;
				}
				
			}
	    	
	    });
	}
  //--------------------------清空缓存的点击事件----------------------------------
	DialogInterface.OnClickListener qingkong_listener=new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		  switch (which){
		  // Deletion runs only after the dialog is dismissed, and only on the button labelled 确定.
		  case DialogInterface.BUTTON_NEGATIVE: //确定
			  dialog.dismiss();
			  ClearCache();
		   break;
		  case DialogInterface.BUTTON_POSITIVE:
			  dialog.dismiss();
		   break;
		  }
		 }
	};
  //--------------------------清理缓存对话框----------------------------------
	private void ClearCacheDialog(){
		String s = Environment.getExternalStorageDirectory()+"/mooc/";
		LayoutInflater inflater_end = LayoutInflater.from(this);
	    inflater_end.inflate(R.layout.isexit_alertdialog, null);
	    // The dialog's buttons feed qingkong_listener, which calls ClearCache on confirm.
	    MyDialog.Builder mybuilder = new MyDialog.Builder(this);
	   mybuilder.setTitle("系统提示")
		.setMessage("是否清空所有缓存文件？")
		.setPositiveButton( "取消", qingkong_listener)
		.setNegativeButton("确定",qingkong_listener);
	   MyDialog dialog = mybuilder.create();
	   dialog.show();
	}
	//--------------------------清除缓存----------------------------------
	private void ClearCache(){
		String path = Environment.getExternalStorageDirectory()+"/mooc/";
		try{
			Log.i("MoreActivity", "-----------删除前------------");
			File f=new File(path);
			File[] fl=f.listFiles();
			if (fl != null) {
				// Deletes only the direct children of /mooc, including downloaded .apk files.
				// File.delete fails on a non-empty subfolder, so such folders and their contents
				// remain; a missing folder gives null and nothing is deleted.
				for(int i=0;i<fl.length;i++){
					fl[i].delete();
				}
			}
			Log.i("MoreActivity", "-----------删除后------------");
		}catch (ActivityNotFoundException e){
			e.printStackTrace();
			Toast.makeText(MoreActivity.this, "删除异常", Toast.LENGTH_SHORT).show();
		}
	}
	//--------------------------切换账号的点击事件----------------------------------
	DialogInterface.OnClickListener qiehuan_listener=new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		  switch (which){
		  // Opens the login screen on top of this one without finishing it; cancel only dismisses.
		  case DialogInterface.BUTTON_NEGATIVE: //确定
			  Intent intent = new Intent();
			  intent.setClass(MoreActivity.this, BksLoginActivity.class);
			  startActivity(intent);
		   break;
		  case DialogInterface.BUTTON_POSITIVE:
			  dialog.dismiss();
		   break;
		  }
		 }
		};
	//--------------------------注销登陆的点击事件----------------------------------
	DialogInterface.OnClickListener zhuxiao_listener=new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog, int which) {
		  switch (which){
		  // Confirm starts StartActivity without finishing this screen or clearing stored user
		  // data here.
		  case DialogInterface.BUTTON_NEGATIVE: //确定
			  Intent intent = new Intent();
			  intent.setClass(MoreActivity.this, StartActivity.class);
			  startActivity(intent);
		   break;
		  case DialogInterface.BUTTON_POSITIVE:
			  dialog.dismiss();
		   break;
		  }
		 }
		};
	//--------------------------tab界面跳转----------------------------------
	private void initTabGroupView(){
       // These ids must exist in more_activity, or the setOnClickListener calls below throw.
       tab_button1 =  (Button)findViewById(R.id.tab_mycourse);
       tab_button2 =  (Button)findViewById(R.id.tab_coursecenter);
       tab_button3 =  (Button)findViewById(R.id.tab_clouddisk);
       tab_button4 =  (Button)findViewById(R.id.tab_campusmessage);
       tab_button5 =  (Button)findViewById(R.id.tab_returnindex);	
       //我的课程
       tab_button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				// Every tab starts a new activity instance; none of them finishes this screen.
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);
			}
       });
       //课程中心
       tab_button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CourseCenterActivity.class);
				startActivity(intent);
			}
       });
     //云端
       tab_button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CloudDiskActivity.class);
				startActivity(intent);
			}
       });
     //校内消息
       tab_button4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, CampusMessageActivity.class);
				startActivity(intent);
			}
       });
       //主页
       tab_button5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				startActivity(intent);
			}
       });
		}	
	//--------------------------actionbar菜单键的返回键事件----------------------------------
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Every action bar item, including the up arrow enabled in onCreate, finishes this screen.
		finish();
		return super.onMenuItemSelected(featureId, item);
	}
	//--------------------------实体菜单键的返回键事件----------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event){
		    // Back finishes the screen and menu asks whether to exit the app. False is returned
		    // for every key, so the event is never reported as consumed.
		    if(keyCode == KeyEvent.KEYCODE_BACK){
		    	finish();
		    	
		    }else if(keyCode == KeyEvent.KEYCODE_MENU){
		    	 LayoutInflater inflater_end = LayoutInflater.from(this);
		 	    inflater_end.inflate(R.layout.isexit_alertdialog, null);
		 	    MyDialog.Builder mybuilder = new MyDialog.Builder(this);
		 	   mybuilder.setTitle("系统提示")
		 		.setMessage("确定要退出示例应用吗？")
		 		.setPositiveButton( "取消", listener)
		 		.setNegativeButton("确定",listener);
		 	   MyDialog dialog = mybuilder.create();
		 	   dialog.show();
		    }
		   return false;	    
	 }
	/**
	 * 退出程序的Dialog回调监听
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
	 // Confirm calls TaskManager.exit, the same TaskManager that onCreate registered this activity
	 // with; the button roles are swapped as in the other dialogs.
	 public void onClick(DialogInterface dialog, int which) {
	  switch (which){
	  case DialogInterface.BUTTON_NEGATIVE: //确定
		  TaskManager.getInstance().exit();
	   break;
	  case DialogInterface.BUTTON_POSITIVE:
		  dialog.dismiss();
	   break;
	  }
	 }
	}; 
	//--------------------------Activity销毁时的事件----------------------------------
	@Override
	protected void onDestroy() {
		// Threads or dialogs from the update chain that are still running are not stopped here.
		super.onDestroy();
		
	}
}
