/*
 * Shows one notice's text and its attachment list, both taken from the intent extras "content" and
 * "attachment". Tapping an attachment starts a chain of work on the main thread's handler. A
 * worker thread fetches file info into mResult, FileDataProcess parses it into shared fields, and
 * FileTypeProcess picks a type code and may download the file under the external "mooc" folder.
 * FileUpdateView then opens the matching viewer activity. Each step runs only after the message
 * posted by the step before it, because each reads fields the previous step wrote. On creation the
 * activity also checks the network and can offer the system wireless settings.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.adapter.AttachmentAdapter;
import com.android.nercel.mooc.data.AttachmentItem;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Inform_content extends Activity {

	/**
	 * The same list object held by ListManager; it is emptied and refilled in onCreate, and the
	 * adapter and the click handler read from it by position.
	 */
	public ArrayList<AttachmentItem> mAttachmentList;
	private String mCourseId = null;
	/**
	 * Written by the worker thread in initData and read on the main thread by FileDataProcess once
	 * MSG_FILE_DATA_PROCESS arrives.
	 */
	private String mResult = null;
	private File mDownloadFile = null;
	private String FileExpandName = "" ;	
	/**
	 * Size text from the response; FileDownload parses it as a long and waits until the file
	 * reaches exactly this many bytes.
	 */
	private String mFileLength = "" ;
	private String id = "" ;
	public String name;
	private String uploadUrl = "";
	private StringBuilder fileUrl;
	/**
	 * Local target inside the mooc folder, set by FileTypeProcess and read later by the download
	 * thread and by FileUpdateView.
	 */
	private File mFile = null;
	private String URL = "";
	/**
	 * Type code set by FileTypeProcess and switched on in FileUpdateView: 1 office document, 2
	 * video, 3 image, 4 empty extension, 5 other extension, 6 pdf.
	 */
	private int FileTypeFlag = 0 ;
	private Dialog mDownLoadDialog;
	/**
	 * Set by the list click just before initData runs; the worker thread checks this field, not
	 * its parameter.
	 */
	public String fileId ;
	private String content;
	private String attachment;
	public ActionBar actionbar;
	private ListView listView;
	private AttachmentAdapter attachmentAdapter;
	private Context context = this;
	
	private static final String preUrl = "http://203.0.113.30:21563";
	private static final String FILE_URI ="http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	public static final String EXTRA_FILE_NAME ="FILE";
	
	// 消息ID
	private static final int MSG_FILE_DATA_PROCESS = 1;
	/**
	 * Sent when the info request returns null, when parsing the info fails, or when the attachment
	 * name resolves outside the download folder.
	 */
	private static final int MSG_FILE_INFO_FAIL = 2;
	private static final int MSG_FILE_DOCTYPE_PROCESS = 3;
	private static final int MSG_FILE_UPDATE_VIEW = 5;
	private static final int MSG_FILE_DOWN_SUCCESS = 7; // 成功下载文件
	private static final int MSG_FILE_DOWN_FAILURE = 8; // 下载文件失败
	private CheckWebUtilClass checkWebUtilClass;
	// 文件信息请求地址
	private static final String URI = "http://203.0.113.20:21563/ws/attach/file/info";
	/*
	 * 消息处理者 接收网络请求中消息
	 */
	private final Handler mHandler = new Handler() {
		// The no-argument Handler is created while the activity is being built, so these cases run
		// on the main thread and may touch views.
		public void handleMessage(Message msg) {
			// Worker threads can post after the user has left; messages arriving while the
			// activity finishes are dropped.
			if (isFinishing()) return;
			switch (msg.what) {
			case MSG_FILE_DATA_PROCESS:
				// 消息：文件信息
				FileDataProcess();
				break;
			case MSG_FILE_INFO_FAIL:
				// 获取文件信息失败
				LayoutInflater inflater2 = getLayoutInflater();
				// Every toast here inflates mytoast_layout as a custom view and shows it near the
				// bottom, 110 px up.
				View layout2 = inflater2.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text2 = (TextView) layout2.findViewById(R.id.mytoast);  
	            text2.setText("暂无信息");  
	            Toast toast2 = new Toast(getApplicationContext());  
	            toast2.setGravity(Gravity.BOTTOM, 0, 110);  
	            toast2.setDuration(Toast.LENGTH_LONG);  
	            toast2.setView(layout2);  
	            toast2.show();  						
				break;
			case MSG_FILE_DOCTYPE_PROCESS:
				// 消息：文档下载
				FileTypeProcess();
				break;

			case MSG_FILE_UPDATE_VIEW:
				// 消息：更新视图
				FileUpdateView();
				break;

			case MSG_FILE_DOWN_SUCCESS:
				mDownLoadDialog.dismiss();
				LayoutInflater inflater7 = getLayoutInflater();
				View layout7 = inflater7.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text7 = (TextView) layout7.findViewById(R.id.mytoast);  
	            text7.setText(name+"下载完成！");  
	            Toast toast7 = new Toast(getApplicationContext());  
	            toast7.setGravity(Gravity.BOTTOM, 0, 110);  
	            toast7.setDuration(Toast.LENGTH_LONG);  
	            toast7.setView(layout7);  
	            toast7.show();	
				break;
			case MSG_FILE_DOWN_FAILURE:
				// mDownLoadDialog is assigned in FileDownload before its thread starts, so it is
				// set whenever this failure message is posted.
				mDownLoadDialog.dismiss();
				LayoutInflater inflater8 = getLayoutInflater();
				View layout8 = inflater8.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text8 = (TextView) layout8.findViewById(R.id.mytoast);  
	            text8.setText(name+"下载失败");  
	            Toast toast8 = new Toast(getApplicationContext());  
	            toast8.setGravity(Gravity.BOTTOM, 0, 110);  
	            toast8.setDuration(Toast.LENGTH_LONG);  
	            toast8.setView(layout8);  
	            toast8.show();	
				break;
			}
			super.handleMessage(msg);
		}
	};

	
	/**
	 * Used by the exit dialog, where the positive slot carries the cancel label: negative exits
	 * through TaskManager and positive only dismisses.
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
			}
		}
	};
	/**
	 * Used by the network dialog: negative cancels the dialog and opens wireless settings, and
	 * positive only dismisses.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();		
			    try {
			        String sdkVersion = Build.VERSION.SDK; 
			        Intent intent;
			        // Build.VERSION.SDK is a string, for example "8". Above 10 the public settings
			        // action is used; at 10 or below the settings component is named directly.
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

			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			}
		}
	};
	// 返回键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key. Back still closes the page through the explicit finish(),
		// and Menu opens the exit confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			LayoutInflater inflater = LayoutInflater.from(this);
			View v1 = inflater.inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);				
			mybuilder.setTitle("系统提示")	
			.setMessage("确定要退出示例学习平台吗？")
			.setPositiveButton("取消", listener)
			.setNegativeButton("确定",listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();	
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu has no entries of its own.
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {// 当在ActionBar上选择某一个item时触发
		Intent intent = new Intent();
		switch (item.getItemId()) {

		// Up/home closes this page; every item is still passed on to super.
		case android.R.id.home:
			finish();// 返回上一页面
			break;

		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_annoucement_content);	
		TaskManager.getInstance().addActivity(this);
		Log.i("Inform_content","------进入通知内容----");
    	actionbar = getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle("通知");
		actionbar.setDisplayHomeAsUpEnabled(true);
		Drawable myDrawable= getResources().getDrawable(R.drawable.bar_bg); 
		actionbar.setBackgroundDrawable(myDrawable);

		mCourseId = CourseManager.getInstance().getCourseid();
		content = getIntent().getStringExtra("content");
		attachment = getIntent().getStringExtra("attachment");
		Log.i("Inform_content", "*************mCourseId********"+mCourseId);
		netcheck();		
		Log.i("Inform_content", "*************attachment********"+attachment);
		TextView mContent = (TextView)findViewById(R.id.content);
		mContent.setText(content);
		if(attachment!=null){
			initViews();	
			attachmentInfo();
		}
		
	}

	/**
	 * Empties the shared list so that items from a previously opened notice do not stay in it.
	 */
	private void initViews() {
		mAttachmentList = ListManager.getInstance().getAttachmentList();
		if (mAttachmentList.size() > 0) {
			mAttachmentList.clear();
		}
	}


	/**
	 * Each array element needs the keys name, fileid and id. For example,
	 * [{"name":"a.pdf","fileid":"7","id":"3"}] yields one item. If a later element lacks a key,
	 * the items added before it stay in the list, but the list view gets no adapter because the
	 * exception skips initAttachmentListView.
	 */
	private void attachmentInfo() {
		try {
			JSONArray jsonArray;
			jsonArray = new JSONArray(attachment);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String name = jsonObject.getString("name");				
				String fileid = jsonObject.getString("fileid");				
				Log.i("Inform_content","---fileid---"+fileid);
				String id = jsonObject.getString("id");	
				AttachmentItem attachmentItem = new AttachmentItem();
				attachmentItem.setName(name);
				attachmentItem.setFileId(fileid);
				attachmentItem.setId(id);
				mAttachmentList.add(attachmentItem);			
			}
			if (mAttachmentList != null) {
				initAttachmentListView();				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	// 文件适配器
	private void initAttachmentListView() {
		// The adapter is built on mAttachmentList itself, so a clicked position indexes the same
		// list the rows come from.
		listView = (ListView) findViewById(R.id.mylist1);
		
		attachmentAdapter = new AttachmentAdapter(Inform_content.this,listView, mAttachmentList);
		listView.setAdapter(attachmentAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				fileId = mAttachmentList.get(arg2).getFileId();
				Log.i("Inform_content","------fileId--------"+fileId);
				initData(fileId);

			}

		});

	}

	// 初始化网络数据
	private void initData(final String fileid) {
		// The request runs off the main thread, and its outcome is reported only by posting a
		// message to mHandler.
		new Thread() {
			public void run() {
				Looper.prepare();
				if (fileId != null) {
					mResult = HttpManager.doHttpGet(URI, "fileid",fileid);
					Log.i("Inform_content", "------initData.mResult--------"
							+ mResult);
					if (mResult != null) {
						mHandler.sendEmptyMessage(MSG_FILE_DATA_PROCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_FILE_INFO_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(MSG_FILE_INFO_FAIL);
				}
			}
		}.start();
	}
	/**
	 * Returns the absolute path of the mooc folder in external storage and creates it with a
	 * single-level mkdir. The path is returned even if creation did not succeed.
	 */
	private String FilecreateSDCardDirectory() {
		String path=Environment.getExternalStorageDirectory() + "/mooc";
		File file = new File(path);
		if (!file.exists())
			// 若指定文件夹不存在创建
			file.mkdir();
		return file.getAbsolutePath();
	}
	/**
	 * Runs on the main thread. The download address is preUrl followed by urlUpload, and the
	 * extension comes from the name, so "report.docx" gives "docx". Success posts
	 * MSG_FILE_DOCTYPE_PROCESS, so type handling sees these fields already set.
	 */
	private void FileDataProcess() {
		try {
			Log.i("Inform_content", "************DataProcess.mResult************"
					+ mResult);
			// Requires id, name, urlUpload and sizeUpload in the response. A missing key throws,
			// is logged, and MSG_FILE_INFO_FAIL is sent as for a failed request.
			JSONObject json = new JSONObject(mResult);
			id = json.getString("id");
			name = json.getString("name");
			uploadUrl = json.getString("urlUpload");
			fileUrl = new StringBuilder(preUrl);				
			FileExpandName = getExtensionName(name);
			mFileLength = json.getString("sizeUpload");
			fileUrl.append(uploadUrl);	
			URL = preUrl + uploadUrl;
			// 获取文件下载地址
			mHandler.sendEmptyMessage(MSG_FILE_DOCTYPE_PROCESS);

		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_FILE_INFO_FAIL);
		}
	}
	/** 
	* 获取文件扩展名 
	*/  
	public static String getExtensionName(String filename) {   
	    if ((filename != null) && (filename.length() > 0)) {   
	        int dot = filename.lastIndexOf('.');   
	        if ((dot >-1) && (dot < (filename.length() - 1))) {   
	            return filename.substring(dot + 1);   
	        }   
	    }   
	    return filename;   
	}
	// 根据扩展名处理文件下载
	private void FileTypeProcess() {		
				final String fileexpandname = FileExpandName ;			
				File directory = new File(FilecreateSDCardDirectory());
				// The target is built from the name the server sent. A name that resolves outside
				// the folder, for example one containing "../", is rejected with the info-failure
				// message.
				File target = new File(directory, name);
				if (!isInsideDirectory(directory, target)) {
					mHandler.sendEmptyMessage(MSG_FILE_INFO_FAIL);
					return;
				}
	    		mFile = target;
	        	// For documents and images, a file already on disk is shown at once. Otherwise
	        	// FileDownload runs, and its thread posts the view update later.
	        	if(fileexpandname.equals("doc")||fileexpandname.equals("ppt")||fileexpandname.equals("xls")||fileexpandname.equals("docx")||fileexpandname.equals("pptx")||fileexpandname.equals("xlsx"))
	        	{
	        		FileTypeFlag = 1 ;
	        		if (mFile.exists()) {
	        			mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);			
	        		} else {
	        			FileDownload(mFile,fileUrl.toString().trim());					
	        		}
	        	}
	        	else if(fileexpandname.equals("wmv")||fileexpandname.equals("mp4"))
	        	{  
	        		// Video is not downloaded; FileUpdateView passes URL to the player.
	        		FileTypeFlag = 2;	               
	        	}
	        	else if(fileexpandname.equals("jpg")||fileexpandname.equals("jpeg")||fileexpandname.equals("png")||fileexpandname.equals("bmp"))
	        	{
	        		FileTypeFlag = 3;
	        		if (mFile.exists()) {
	        			mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);			
	        		} else {
	        			FileDownload(mFile,fileUrl.toString().trim());					
	        		}
	        	}
	        	else if(fileexpandname!=null&&fileexpandname.length()>0)
	        	{
	        		if(fileexpandname.equals("pdf"))
	        		{
	        			FileTypeFlag = 6;
	        		}
	        		else
	        			FileTypeFlag = 5;
	        	}
	        	else
	        		FileTypeFlag = 4;
				// Codes 1 and 3 have already posted or started a download above; every other code
				// posts the view update here.
				if (FileTypeFlag != 1 && FileTypeFlag != 3) mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);		
	}	
	
	// 判断文件是否位于指定目录内
	private static boolean isInsideDirectory(File directory, File file) {
		try {
			String base = directory.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	// 下载文件
	private void FileDownload(final File file,final String url){
		mDownLoadDialog = createDownLoadDialog(Inform_content.this, "加载中");		
		mDownLoadDialog.show();
		final long filelength = Long.parseLong(mFileLength);
		Log.i("Inform_content", "***********File1Download().url**********"
				+ url);
		Log.i("Inform_content", "***********File1Download().mFile1**********"
				+ mFile);
		Log.i("Inform_content", "***********File1Download().file1length**********"
				+ filelength);
		new Thread() {
			public void run() {
				mDownloadFile = HttpManager.downloadFile1(FILE_URI,
						url, mFile.getAbsolutePath(), null, filelength);
				Log.i("Inform_content", "***********File1Download().mDownloadFile.length()**********"
						+ (mDownloadFile != null ? mDownloadFile.length() : -1));
				if (mDownloadFile != null) {
					// 等待文件写入完成
					while(filelength!=mDownloadFile.length()) {
						try {
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.i("Inform_content", "***********File1Download().mFile1**********"
								+ mDownloadFile.length());
					}
					mDownLoadDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_FILE_DOWN_FAILURE);
				}
			}
		}.start();		
	}
	/**
	 * Runs on the main thread. Codes 1 and 3 need the local file to exist. The other codes pass
	 * this guard without it, because video and pdf pass URL and codes 4 and 5 only show a toast.
	 */
	private void FileUpdateView(){
		String filepath = mFile.getAbsolutePath();		
		String filename = name ;
		Log.i("Inform_content", "***********FileUpdateView().FileTypeFlag**********"
				+ FileTypeFlag);
		Log.i("Inform_content", "***********FileUpdateView().FilePath**********"
				+ filepath);
		// 判断当前文件是否存在
		if (mFile.exists() || FileTypeFlag != 1 && FileTypeFlag != 3) {
			Log.i("Inform_content", "***********文件存在**********");

			switch (FileTypeFlag) {
			case 1:  //文档查看
				Intent intent1 = new Intent();
				Class<? extends BaseDocumentActivity> targetActivity = null;
				// Code 1 is set only for the six office extensions taken from the name's last dot,
				// so one of the first three suffix checks matches.
				if (filename.endsWith(".doc")||filename.endsWith(".docx")) {
					targetActivity = WordActivity.class;
				} else if (filename.endsWith(".xls")||filename.endsWith(".xlsx")) {
					targetActivity = ExcelActivity.class;
				} else if (filename.endsWith(".ppt")||filename.endsWith(".pptx")) {
					targetActivity = PowerpointActivity.class;
				} else if (filename.endsWith(".pdf")) {
					targetActivity = PDFActivity.class;
				} else {
					 Assert.fail();
				}
				intent1.setClass(context, targetActivity);
				// The viewer receives the absolute path of the downloaded local file.
				intent1.putExtra(EXTRA_FILE_NAME, filepath);
				startActivity(intent1);
				break;
			
			case 2:  //视屏查看																			
				Intent intent2 = new Intent();				
				intent2.setClass(context, VideoResourceShowActivity.class);	
				intent2.putExtra("filetypeflag", FileTypeFlag);
				intent2.putExtra("vediourl", URL);
				Log.i("Inform_content", "****************initPagerViewer().URL1*************"+URL);
				startActivity(intent2);
				break;
			case 3://图片查看
				Intent intent3= new Intent();				
				intent3.setClass(context, ImageDocuShow.class);	
				intent3.putExtra("filetypeflag", FileTypeFlag);
				intent3.putExtra("FilePath", filepath);
				startActivity(intent3);
				break;

			// Code 4 comes from an empty extension, shown with a short custom toast.
			case 4://文件格式不存在
				LayoutInflater inflater4 = getLayoutInflater();
				View layout4 = inflater4.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text4 = (TextView) layout4.findViewById(R.id.mytoast);  
	            text4.setText(filename+"文件不存在");  
	            Toast toast4 = new Toast(getApplicationContext());  
	            toast4.setGravity(Gravity.BOTTOM, 0, 110);  
	            toast4.setDuration(Toast.LENGTH_SHORT);  
	            toast4.setView(layout4);  
	            toast4.show();	 	  	
				break;
			case 5: // 文件格式错误
				LayoutInflater inflater5 = getLayoutInflater();
				View layout5 = inflater5.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text5 = (TextView) layout5.findViewById(R.id.mytoast);  
	            text5.setText(filename+"文件格式错误");  
	            Toast toast5 = new Toast(getApplicationContext());  
	            toast5.setGravity(Gravity.BOTTOM, 0, 110);  
	            toast5.setDuration(Toast.LENGTH_SHORT);  
	            toast5.setView(layout5);  
	            toast5.show();	   	
				break;
			// No local file is used for pdf; the id, name, extension and remote URL are passed on
			// instead.
			case 6://PDF文件
				Intent intent6= new Intent();
				intent6.setClass(context, PDFOpenActivity.class);
				intent6.putExtra("File1TypeFlag", String.valueOf(FileTypeFlag));
				intent6.putExtra("file1ID", fileId);
				intent6.putExtra("name1", name);
				intent6.putExtra("FileExpandName1", FileExpandName);
				intent6.putExtra("URL1",URL);
				startActivity(intent6);
			default:
				break;
			}
		} else {
			Log.i("Inform_content", "***********文件不存在**********");
		}
	}
	
	/**
	 * Wi-Fi does nothing, mobile data and no connection each show a toast and a settings dialog,
	 * and a connection that is neither Wi-Fi nor mobile also does nothing.
	 */
	private void netcheck(){
		checkWebUtilClass = new CheckWebUtilClass(this);
		// 检查当前网络状态
		if (checkWebUtilClass.isNetworkConnected(this)) {
			if (checkWebUtilClass.isWifiConnected(this)) {
			} else if (checkWebUtilClass.isMobileConnected(this)) {
				LayoutInflater inflater1 = LayoutInflater.from(this);
				View v1 = inflater1.inflate(R.layout.isexit_alertdialog, null);
				
				LayoutInflater inflater = getLayoutInflater();
	            View layout = inflater.inflate(R.layout.mytoast_layout, null);  	                
	            TextView text = (TextView) layout.findViewById(R.id.mytoast);  
	            text.setText("没有可用的网络");  
	            Toast toast = new Toast(getApplicationContext());  
	            toast.setGravity(Gravity.BOTTOM , 0 , 110);
	            toast.setDuration(Toast.LENGTH_LONG);  
	            toast.setView(layout);  
	            toast.show();
				MyDialog.Builder mybuilder = new MyDialog.Builder(this);
				mybuilder
				.setTitle("当前为移动外网，请使用校园网")
				.setMessage("是否对网络进行设置?")
				.setPositiveButton("取消", listener2)
				.setNegativeButton("确定",listener2);
				MyDialog dialog = mybuilder.create();
				dialog.show();					        

			}
		} else {
			LayoutInflater inflater1 = LayoutInflater.from(this);
			View v1 = inflater1.inflate(R.layout.isexit_alertdialog, null);

			LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.mytoast_layout, null);  	                
            TextView text = (TextView) layout.findViewById(R.id.mytoast);  
            text.setText("无网络连接");  
            Toast toast = new Toast(getApplicationContext());  
            toast.setGravity(Gravity.BOTTOM , 0 , 110);
            toast.setDuration(Toast.LENGTH_LONG);  
            toast.setView(layout);  
            toast.show();
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder
			.setTitle("没有可用的网络，请使用校园网")
			.setMessage("是否对网络进行设置?")
			.setPositiveButton("取消", listener2)
			.setNegativeButton("确定",listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();			
		}
	}
	/**
	 * Builds a dialog whose content is the dialog_view layout from download_dialog, with the image
	 * running the loading_animation resource and msg as its text. The dialog is returned unshown.
	 */
	public static Dialog createDownLoadDialog(Context context, String msg) {
		// 首先得到整个View
		View v = LayoutInflater.from(context).inflate(R.layout.download_dialog,
				null);
		// 获取整个布局
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		// 页面中显示的图片和文本
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.layout.loading_animation);

		// 显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.download_dialog);// 创建自定义样式dialog
		Window window = loadingDialog.getWindow();
		WindowManager.LayoutParams mDialogLocation = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(mDialogLocation);
		// Back dismisses only the dialog. A running download thread continues and still posts its
		// result message.
		loadingDialog.setCancelable(true);//可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(	
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		
		return loadingDialog;
	}

}
