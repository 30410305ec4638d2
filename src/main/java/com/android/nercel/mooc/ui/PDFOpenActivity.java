/*
 * Shows up to two course resources passed in the launching Intent as a list, and opens the tapped
 * one according to its type flag. Flags 1 and 3 go to CloudDiskDocumentShow, 2 to
 * VideoResourceShowActivity and 5 to ResourceOpenFailActivity. Flag 6 starts a chain that opens
 * the file in an external viewer package. That chain runs on short-lived worker threads that post
 * message codes to mHandler, so each network result is handled back on the main thread: fetch file
 * metadata, download the file into the mooc folder on external storage unless it is already there,
 * then open it if the viewer is installed, or else fetch the viewer APK address, download the APK
 * and launch the system installer. Workers and the handler share mResult, mFile, mFile1Length,
 * mDownloadFile, mWpsApk and mWPSUrl, and each field is written before the message that reads it
 * is sent.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//用WPS打开文件
@SuppressLint("HandlerLeak")
public class PDFOpenActivity extends Activity{
	
	private ActionBar actionbar;
	/**
	 * Metadata endpoint queried by initWPS with a fileid parameter; its JSON reply is stored in
	 * mResult and parsed by OpenByWPS.
	 */
	private static final String URI = "http://203.0.113.1:8080/ws/mooc/lesson/getFileInfo";
	/**
	 * Passed as the first argument to both HttpManager download calls, for the document and for
	 * the APK.
	 */
	private static final String FILE_URI = "http://203.0.113.1:8080/ws/mooc/lesson/getFile";
	/**
	 * Returns the viewer APK address as the whole response body, which GetWPSUrl stores in
	 * mWPSUrl.
	 */
	private static final String GetWPSUrl ="http://203.0.113.1:8080/ws/mooc/config/getWPSAPKURL";
	/**
	 * Prefix placed before the JSON urlUpload path to build the document download address in
	 * OpenByWPS.
	 */
	private static final String preUrl = "http://203.0.113.2:21563";
	/**
	 * Message codes that worker threads post to mHandler; each code picks the next step of the
	 * open chain on the main thread, and the failure codes 3, 5, 6 and 9 end the chain with a
	 * toast.
	 */
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_WPS_DOWNLOAD_SUCCESS = 2;
	private static final int MSG_WPS_DOWNLOAD_FAILURE = 3;
	private static final int MSG_FILE_DOWNLOAD_SUCCESS = 4;
	private static final int MSG_FILE_DOWNLOAD_FAILURE = 5;
	private static final int MSG_FILEINFO_FAILURE = 6;
	private static final int MSG_GET_WPSURL = 7;
	private static final int MSG_DOWNLOAD_WPS = 8;
	private static final int MSG_GET_WPSURL_FAILURE = 9;
	private CheckWebUtilClass checkWebUtilClass;
	/**
	 * Loading dialog shared by downloadFile and downloadWPS; each call replaces it, and the
	 * matching success or failure message dismisses it.
	 */
	private Dialog mDownLoadDialog;
	private HandlerThread mHandlerThread;
	String urltest = "http://203.0.113.1:8080/ws/1.docx";
	
	/**
	 * Extras copied from the Intent in onCreate; the 1 and 2 fields describe the two possible
	 * resources, and any of them may be null.
	 */
	private String file1ID = null;
	private String file2ID = null;
	private String fileID = null;
	private String name1 = null;
	private String name2 = null;
	private String FileExpandName1 = null;
	private String FileExpandName2 = null;
	private String File1TypeFlag = null;
	private String File2TypeFlag = null;
	private String URL1 = null;
	private String URL2 = null;
	
	//定义listview相关变量
	private ListView mListView;
	/**
	 * Parallel arrays indexed by list position: initListView fills slot 0, and fills slot 1 only
	 * when both names exist. The click listener reads the same index it receives as the row
	 * position.
	 */
	private String title[] =  new String[2]; 
    private String url[]=new String[2];
    private int photo[] = new int[2];  
    private String filetype[] = new String[2];
    private String extensionname[] = new String[2];
    private String fileid[] = new String[2];
    private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();
	
	/**
	 * Download results written by worker threads and read by mHandler after the matching success
	 * message.
	 */
	private File mDownloadFile = null;
	private File mWpsApk = null;
	/**
	 * Local copy of the document, set by OpenByWPS and later read by wpsinstalllistener.
	 */
	private File mFile = null;
	/**
	 * Raw metadata reply from initWPS; it is never null when MSG_UPDATE_VIEW is sent.
	 */
	private String mResult = null;
	/**
	 * Viewer APK address written by GetWPSUrl and read by downloadWPS.
	 */
	private String mWPSUrl = null;
	private String mFileId = null;
	/**
	 * Expected byte count as a decimal string from the sizeUpload field; downloadFile parses it,
	 * so OpenByWPS must set it first.
	 */
	private String mFile1Length = "";
	
	/**
	 * Reads the resource extras before netcheck and initListView, because initListView builds the
	 * list from them; the network check only warns and does not stop the list from being built.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pdfopen_activity);
		
		// Registers this activity with TaskManager, whose exit() the menu-key dialog calls.
		TaskManager.getInstance().addActivity(this);
		
		//titlebar
		actionbar = getActionBar( );
		actionbar.setTitle( "资源浏览" );
		
		actionbar.setDisplayHomeAsUpEnabled(true);
		
		//更改标题栏的背景颜色
		Drawable myDrawable =getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);
		
		// A missing extra stays null; initListView decides which rows exist from name1 and name2
		// alone.
		file1ID = getIntent().getStringExtra("file1ID");
		file2ID = getIntent().getStringExtra("file2ID");
		File1TypeFlag = getIntent().getStringExtra("File1TypeFlag");
		File2TypeFlag = getIntent().getStringExtra("File2TypeFlag");
		name1 = getIntent().getStringExtra("name1");
		name2 = getIntent().getStringExtra("name2");
		FileExpandName1 = getIntent().getStringExtra("FileExpandName1");
		FileExpandName2 = getIntent().getStringExtra("FileExpandName2");
		URL1 = getIntent().getStringExtra("URL1");
		URL2 = getIntent().getStringExtra("URL2");
		Log.i("PDFOpenActivity", "------PDFOpenActivity--file1ID--------"+file1ID);
		Log.i("PDFOpenActivity", "------PDFOpenActivity--file2ID--------"+file2ID);
		Log.i("PDFOpenActivity", "------PDFOpenActivity--name1--------"+name1);
		Log.i("PDFOpenActivity", "------PDFOpenActivity--name2--------"+name2);
		Log.i("PDFOpenActivity", "------PDFOpenActivity--FileExpandName1--------"+FileExpandName1);
		Log.i("PDFOpenActivity", "------PDFOpenActivity--FileExpandName2--------"+FileExpandName2);
		netcheck();
		initListView();
    }
	
	//网络检查
	private void netcheck() {
		// Three outcomes: with no connection it shows a toast and a settings dialog; with a
		// connection that is not Wi-Fi but is mobile it shows a different toast and dialog; with
		// Wi-Fi or any other connection it shows nothing. Both dialogs route their buttons to
		// listener2.
		checkWebUtilClass = new CheckWebUtilClass(this);
		if (!checkWebUtilClass.isNetworkConnected(this)) {
			LayoutInflater factory = LayoutInflater.from(this);
			factory.inflate(R.layout.isexit_alertdialog, null);
			
			//Toast用法-自定义的Toast  
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.mytoast_layout, null);
			TextView mytoast = (TextView)layout.findViewById(R.id.mytoast);
			mytoast.setText("无网络连接");
			Toast toast =new Toast(getApplicationContext());
			// Custom toast view anchored at the bottom of the screen and raised 110 pixels.
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
			.setMessage("是否对网络进行设置?")
			.setPositiveButton("取消", listener2)
			.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}else if (!checkWebUtilClass.isWifiConnected(this)) {
			if (checkWebUtilClass.isMobileConnected(this)) {
				LayoutInflater factory = LayoutInflater.from(this);
				factory.inflate(R.layout.isexit_alertdialog, null);
				
				//Toast用法-自定义的Toast  
				LayoutInflater inflater = getLayoutInflater();
				View layout = inflater.inflate(R.layout.mytoast_layout, null);
				TextView mytoast = (TextView)layout.findViewById(R.id.mytoast);
				mytoast.setText("没有可用的网络");
				Toast toast =new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				
				MyDialog.Builder mybuilder = new MyDialog.Builder(this);
				mybuilder.setTitle("当前为移动外网，请使用校园网")
				.setMessage("是否对网络进行设置?")
				.setPositiveButton("取消", listener2)
				.setNegativeButton("确定", listener2);
				MyDialog dialog = mybuilder.create();
				dialog.show();
			}
			
		}
	}
	
	//listview初始化
    public void initListView()
    {
		Log.i("PDFOpenActivity", "------initListView--name1--------"+name1);
		Log.i("PDFOpenActivity", "------initListView--name2--------"+name2);
		// With no names there is nothing to list, so the dialog offers a single button that
		// finishes the activity through cloudresource_listener.
		if (name1==null&&name2==null) {
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("提示")
			.setMessage("您当前访问的资源不存在")
			.setPositiveButton("确定", cloudresource_listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}else{
			// Icon choice per row: the extension decides first (doc/docx gives pdfopen_word,
			// ppt/pptx pdfopen_ppt, xls/xlsx pdfopen_excel), and only otherwise the flag gives
			// pdfopen_video for 2, pdfopen_pic for 3, pdfopen_pdf for 6, or a1. For example,
			// extension pdf with flag 6 gives pdfopen_pdf, while docx with flag 6 still gives
			// pdfopen_word. A non-null name needs a non-null extension here, because equals is
			// called on it.
			if (name1!=null&&name2!=null) {
				title[0] = name1;
				title[1] = name2;
				url[0] = URL1;
				url[1] = URL2;
				filetype[0] = File1TypeFlag;
				filetype[1] = File2TypeFlag;
				fileid[0] = file1ID;
				fileid[1] = file2ID;
				extensionname[0] = FileExpandName1;
				extensionname[1] = FileExpandName2;
				if ((FileExpandName1.equals("doc"))||(FileExpandName1.equals("docx"))) {
					photo[0] = R.drawable.pdfopen_word;
				}else if ((FileExpandName1.equals("ppt"))||(FileExpandName1.equals("pptx"))) {
					photo[0] = R.drawable.pdfopen_ppt;
				}else if ((FileExpandName1.equals("xls"))||(FileExpandName1.equals("xlsx"))) {
					photo[0] = R.drawable.pdfopen_excel;
				}else{
					if (File1TypeFlag.equals("2")) {
						photo[0] = R.drawable.pdfopen_video;
					}else if (File1TypeFlag.equals("3")) {
						photo[0] = R.drawable.pdfopen_pic;
					}else if (File1TypeFlag.equals("6")) {
						photo[0] = R.drawable.pdfopen_pdf;
					}else{
						photo[0] = R.drawable.a1;
					}
				}
				
				// Same mapping for the second resource, written to slot 1.
				if ((FileExpandName2.equals("doc"))||(FileExpandName2.equals("docx"))) {
					photo[1] = R.drawable.pdfopen_word;
				}else if ((FileExpandName2.equals("ppt"))||(FileExpandName2.equals("pptx"))) {
					photo[1] = R.drawable.pdfopen_ppt;
				}else if ((FileExpandName2.equals("xls"))||(FileExpandName2.equals("xlsx"))) {
					photo[1] = R.drawable.pdfopen_excel;
				}else{
					if (File2TypeFlag.equals("2")) {
						photo[1] = R.drawable.pdfopen_video;
					}else if (File2TypeFlag.equals("3")) {
						photo[1] = R.drawable.pdfopen_pic;
					}else if (File2TypeFlag.equals("6")) {
						photo[1] = R.drawable.pdfopen_pdf;
					}else{
						photo[1] = R.drawable.a1;
					}
				}
			}else if (name1!=null&&name2==null) {
				title[0] = name1;
				url[0] = URL1;
				filetype[0] = File1TypeFlag;
				fileid[0] = file1ID;
				extensionname[0] = FileExpandName1;
				if ((FileExpandName1.equals("doc"))||(FileExpandName1.equals("docx"))) {
					photo[0] = R.drawable.pdfopen_word;
				}else if ((FileExpandName1.equals("ppt"))||(FileExpandName1.equals("pptx"))) {
					photo[0] = R.drawable.pdfopen_ppt;
				}else if ((FileExpandName1.equals("xls"))||(FileExpandName1.equals("xlsx"))) {
					photo[0] = R.drawable.pdfopen_excel;
				}else{
					if (File1TypeFlag.equals("2")) {
						photo[0] = R.drawable.pdfopen_video;
					}else if (File1TypeFlag.equals("3")) {
						photo[0] = R.drawable.pdfopen_pic;
					}else if (File1TypeFlag.equals("6")) {
						photo[0] = R.drawable.pdfopen_pdf;
					}else{
						photo[0] = R.drawable.a1;
					}
				}
			}else if (name2!=null&&name1==null) {
				title[0] = name2;
				url[0] = URL2;
				filetype[0] = File2TypeFlag;
				fileid[0] = file2ID;
				extensionname[0] = FileExpandName2;
				if ((FileExpandName2.equals("doc"))||(FileExpandName2.equals("docx"))) {
					photo[0] = R.drawable.pdfopen_word;
				}else if ((FileExpandName2.equals("ppt"))||(FileExpandName2.equals("pptx"))) {
					photo[0] = R.drawable.pdfopen_ppt;
				}else if ((FileExpandName2.equals("xls"))||(FileExpandName2.equals("xlsx"))) {
					photo[0] = R.drawable.pdfopen_excel;
				}else{
					if (File2TypeFlag.equals("2")) {
						photo[0] = R.drawable.pdfopen_video;
					}else if (File2TypeFlag.equals("3")) {
						photo[0] = R.drawable.pdfopen_pic;
					}else if (File2TypeFlag.equals("6")) {
						photo[0] = R.drawable.pdfopen_pdf;
					}else{
						photo[0] = R.drawable.a1;
					}
				}
			}
			Log.i("PDFOpenActivity", "------PDFOpenActivity--title[0]--------"+title[0]);
			Log.i("PDFOpenActivity", "------PDFOpenActivity--title[1]--------"+title[1]);
			List<Map<String, Object>> listItems = new ArrayList<Map<String,Object>>();
			// Stops at the first null title, so a single resource yields one row and the empty
			// slot 1 never reaches the adapter.
			for (int i = 0; i < title.length && title[i] != null; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("title", title[i]);
				listItem.put("photo", photo[i]);
				listItems.add(listItem);
				Log.i("PDFOpenActivity", "------PDFOpenActivity--listItems--------"+listItems);
			}
			Log.i("PDFOpenActivity", "------FOR--listItems--------"+listItems);
			//实例化相关组件
			mListView = (ListView) findViewById(R.id.pdfopen_list);
			// Maps each row's title and photo keys onto the text and image views of
			// pdfopen_list_items.
			SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems, R.layout.pdfopen_list_items,
                new String[] {"title", "photo"}, new int[] {R.id.pdfopen_text, R.id.pdfopen_image});
			
			//为列表添加各选项
			mListView.setAdapter(simpleAdapter);
			
			//为列表设置点击事件  
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			    @Override  
			    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			    	String FileType = filetype[arg2];
			    	Log.i("PDFOpenActivity", "-----onItemClick-FileType--------"+FileType);
			    	// Flags 1 and 3 both go to CloudDiskDocumentShow, which receives the name,
			    	// extension, URL and flag.
			    	if (FileType.equals("1")||FileType.equals("3")) {
			    		Intent intent = new Intent();
			    		intent.setClass(PDFOpenActivity.this, CloudDiskDocumentShow.class);
			    		intent.putExtra("name", title[arg2]);
			    		intent.putExtra("extensionName", extensionname[arg2]);
			    		intent.putExtra("URL", url[arg2]);
			    		intent.putExtra("FileTypeFlag", FileType);
			    		Log.i("PDFOpenActivity", "-----onItemClick-title[arg2]--------"+title[arg2]);
			    		Log.i("PDFOpenActivity", "-----onItemClick-extensionname--------"+extensionname[arg2]);
			    		Log.i("PDFOpenActivity", "-----onItemClick-url[arg2]--------"+url[arg2]);
						startActivity(intent);
					}else if (FileType.equals("2")){
			    		// The video screen reads the 1-suffixed keys, so the row is passed under
			    		// file1ID, FileExpandName1, File1TypeFlag and URL1 whichever resource it
			    		// came from.
			    		Intent intent = new Intent();
			    		intent.setClass(PDFOpenActivity.this, VideoResourceShowActivity.class);
			    		intent.putExtra("file1ID", fileid[arg2]);
			    		intent.putExtra("name", title[arg2]);
			    		intent.putExtra("FileExpandName1", extensionname[arg2]);
			    		intent.putExtra("File1TypeFlag", FileType);
			    		intent.putExtra("URL1", url[arg2]);
			    		startActivity(intent);
					}else if (FileType.equals("6")) {
						// Starts the metadata, download and open chain for this file id.
						initWPS(fileid[arg2]);
					}else if (FileType.equals("5")) {
						// The row title is passed under the File1TypeFlag key.
						Intent intent = new Intent();
			    		intent.setClass(PDFOpenActivity.this, ResourceOpenFailActivity.class);
			    		intent.putExtra("File1TypeFlag", title[arg2]);
			    		File1TypeFlag = PDFOpenActivity.this.getIntent().getStringExtra("FileType");
						startActivity(intent);
					}
			    }  
			});
		}
    }
    
    //取出后缀名
    public static String getExtensionName(String filename) {   
        // Returns the text after the last dot, or the input unchanged when there is no dot or the
        // dot ends the name. Examples: report.v2.pdf gives pdf, notes gives notes, backup. gives
        // backup., and null or empty input comes back as it is.
        if ((filename != null) && (filename.length() > 0)) {   
            int dot = filename.lastIndexOf('.');   
            if ((dot >-1) && (dot < (filename.length() - 1))) {   
                return filename.substring(dot + 1);
            }   
        }   
        return filename;   
    }
    
    //网络设置对话框中的响应按键事件
    DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener()  
    {  
        // BUTTON_POSITIVE (the cancel label) just dismisses the dialog; BUTTON_NEGATIVE (the
        // confirm label) cancels it and opens wireless settings.
        public void onClick(DialogInterface dialog, int which)  
        {  
            switch (which)  
            {  
            case DialogInterface.BUTTON_POSITIVE:// "取消"按钮关闭对话框  
                dialog.dismiss();
                break;  
            case DialogInterface.BUTTON_NEGATIVE:// "确定"按钮打开网络设置  
                dialog.cancel();
                //无网络时直接调用wireless setting实现跳转 
                try {
                    String sdkVersion = android.os.Build.VERSION.SDK;
                    Intent intent;
                    // Build.VERSION.SDK is a string, so it is parsed first; above API 10 the
                    // public settings action is used, otherwise the settings component is named
                    // directly.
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
            default:  
                break;  
            }  
        }  
    };
    
    //资源不存在提示
    DialogInterface.OnClickListener cloudresource_listener = new DialogInterface.OnClickListener()  
	{  
	    // Closes the dialog and finishes the activity on the single positive button, since there
	    // is no resource to show.
	    public void onClick(DialogInterface dialog, int which)  
	    {  
	        switch (which)  
	        {  
	        case DialogInterface.BUTTON_POSITIVE:// "确定"按钮关闭本页面
	            dialog.dismiss();
	            finish();
	            break;  
	        default:  
	            break;  
	        }  
	    }  
	};
	
	DialogInterface.OnClickListener clouddiskresource = new DialogInterface.OnClickListener()  
	{  
	    // Only BUTTON_NEGATIVE acts, cancelling the dialog and finishing the activity; other
	    // buttons do nothing.
	    public void onClick(DialogInterface dialog, int which)  
	    {  
	        switch (which)  
	        {  
	        case DialogInterface.BUTTON_NEGATIVE:// 第二个按钮取消对话框并关闭本页面  
	            dialog.cancel();
	            finish();
	            break;  
	        default:  
	            break;  
	        }  
	    }  
	}; 
    
	/**
	 * Fetches the metadata off the main thread. The reply is stored in mResult before
	 * MSG_UPDATE_VIEW is sent, so OpenByWPS always finds it set; a null reply posts
	 * MSG_FILEINFO_FAILURE instead.
	 */
	private void initWPS(final String FileId) {
			new Thread() {
				public void run() {
				mResult = HttpManager.doHttpGet(URI, "fileid", FileId);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_FILEINFO_FAILURE);
				}
			}
			}.start();
	}
	
	/**
	 * Creates the mooc folder directly under external storage with mkdir, which makes one level
	 * only, and returns its absolute path whether or not creation succeeded.
	 */
	private String createSDCardDirectory() {
		String rootPath = Environment.getExternalStorageDirectory() + "/mooc";
		File file = new File(rootPath);
		if (!file.exists()) {
			file.mkdir();
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * Shows the loading dialog on the calling thread, then downloads into mFile's path on a worker
	 * thread. mFile1Length must hold a decimal byte count from OpenByWPS, because Long.parseLong
	 * throws NumberFormatException otherwise.
	 */
	private void downloadFile(File file, final String url) {
		mDownLoadDialog = createDownLoadDialog(PDFOpenActivity.this, "加载中");
		mDownLoadDialog.show();
		final long file1length = Long.parseLong(mFile1Length);
		Log.i("PDFOpenActivity", "**********mFile1Length***********************"+mFile1Length);
		new Thread() {
			public void run() {
				mDownloadFile = HttpManager.downloadFile1(FILE_URI, url, mFile.getAbsolutePath(), null, file1length);
				if (mDownloadFile != null) {
					// 等待文件写入完成
					while (file1length!=mDownloadFile.length()) {
						try {
							sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					mDownLoadDialog.dismiss();
					mHandler.sendEmptyMessage(MSG_FILE_DOWNLOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(MSG_FILE_DOWNLOAD_FAILURE);
				}
			}
		}.start();

	}
	
	/**
	 * Saves the APK as wps.apk in the mooc folder from mWPSUrl, which GetWPSUrl sets before
	 * posting MSG_DOWNLOAD_WPS; the resulting file lands in mWpsApk for installWPS.
	 */
	private void downloadWPS() {
		mDownLoadDialog = createDownLoadDialog(PDFOpenActivity.this, "加载中");
		mDownLoadDialog.show();
		new Thread() {
			public void run() {
				File file = new File(createSDCardDirectory(), "wps.apk");
				mWpsApk = HttpManager.mDownloadFile(FILE_URI, mWPSUrl, file.getAbsolutePath());
				if (mWpsApk != null) {
					mHandler.sendEmptyMessage(MSG_WPS_DOWNLOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(MSG_WPS_DOWNLOAD_FAILURE);
				}
			}
		}.start();
	}
	
	/**
	 * Opens the file with an explicitly named activity of the package that isWpsInstalled looks
	 * for. NEW_TASK starts it in its own task, and if that activity is absent the exception is
	 * only printed and nothing is shown.
	 */
	private void readFile(File file) {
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
	
	/**
	 * Hands the APK to the system package installer through ACTION_VIEW with the APK MIME type; a
	 * missing handler is only printed.
	 */
	private void installWPS(File file) {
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
	
	/**
	 * Opens the file at once if the viewer is installed. Otherwise it starts the install chain
	 * MSG_GET_WPSURL, GetWPSUrl, MSG_DOWNLOAD_WPS, downloadWPS, installWPS, which does not reopen
	 * the document afterwards.
	 */
	private void checkWPS(File mfileopened) {
		if (isWpsInstalled()) {
			readFile(mfileopened);
		} else {
			Toast.makeText(PDFOpenActivity.this, "正在下载安装WPS", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessage(MSG_GET_WPSURL);
		}
	}
	
	/**
	 * Reads the APK address on a worker thread; a non-null reply is kept in mWPSUrl before
	 * MSG_DOWNLOAD_WPS is posted, and a null reply posts MSG_GET_WPSURL_FAILURE.
	 */
	private void GetWPSUrl() {
		new Thread() {
			public void run() {
				mWPSUrl = HttpManager.doHttpGetNoPara(GetWPSUrl);
				Log.i("PDFOpenActivity", "----------mWPSUrl----------"+mWPSUrl);
				if (mWPSUrl != null) {
					mHandler.sendEmptyMessage(MSG_DOWNLOAD_WPS);
				} else {
					mHandler.sendEmptyMessage(MSG_GET_WPSURL_FAILURE);
				}
			}
		}.start();
	}
	
	/**
	 * Shows the custom bottom toast for poor network; mHandler calls it on MSG_GET_WPSURL_FAILURE.
	 */
	private void GetWPSUrlFailure() {
		LayoutInflater factory = LayoutInflater.from(this);
		//Toast用法-自定义的Toast  
		factory.inflate(R.layout.isexit_alertdialog, null);	
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.mytoast_layout, null);
		TextView mytoast = (TextView)layout.findViewById(R.id.mytoast);
		mytoast.setText("网络状况不佳");
		Toast toast =new Toast(getApplicationContext());
		toast.setGravity(Gravity.BOTTOM, 0, 110);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
	
	/**
	 * Scans all installed packages linearly for the viewer package name and returns false when
	 * none matches.
	 */
	private boolean isWpsInstalled() {
		PackageManager pManager = getPackageManager();
		List<PackageInfo> paklist = pManager.getInstalledPackages(0);
		for (int i = 0; i < paklist.size(); i++) {
			if ("cn.wps.moffice_eng".equals(paklist.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Logs every installed package name under the test tag.
	 */
	private void listPackageManager() {
	    List<PackageInfo> paklist = getPackageManager().getInstalledPackages(0);
	    for (int i = 0; i < paklist.size(); i++) {
	    	Log.i("test", "--------paklist.get(i).packageName------"+paklist.get(i).packageName);
		}
	}
	
	/**
	 * Runs on the main thread from MSG_UPDATE_VIEW. getString throws JSONException when a key is
	 * absent, so the discarded id read still requires that key, and a missing id, name, urlUpload
	 * or sizeUpload ends in MSG_FILEINFO_FAILURE. The download address is preUrl followed by
	 * urlUpload.
	 */
	private void OpenByWPS() {
		try {
			JSONObject json = new JSONObject(mResult);
			json.getString("id");
			String name = json.getString("name");
			String uploadUrl = json.getString("urlUpload");
			StringBuilder fileUrl = new StringBuilder(preUrl);
			// Stored before downloadFile runs, because downloadFile parses it as the expected
			// length.
			mFile1Length = json.getString("sizeUpload");
			fileUrl.append(uploadUrl);
			mFile = CloudDiskDocumentShow.fileInDirectory(createSDCardDirectory(), name);
			// An existing file with the same name is reused without checking its size, and the
			// download is skipped.
			if (mFile.exists()) {
				checkWPS(mFile);
			} else {
				downloadFile(mFile, fileUrl.toString().trim());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_FILEINFO_FAILURE);
		}
	}

	DialogInterface.OnClickListener wpsinstalllistener = new DialogInterface.OnClickListener()  
	{  
	    public void onClick(DialogInterface dialog, int which)  
	    {  
	        File filename = new File(mFile.getAbsolutePath());
	        Log.i("PDFOpenActivity", "************对话框事件将被执行***********");
	        switch (which)  
	        {  
	        case DialogInterface.BUTTON_POSITIVE:// 第一个按钮下载WPS  
	        	
	            downloadWPS();
	            break;  
	        case DialogInterface.BUTTON_NEGATIVE:// 第二个按钮用其他程序打开文件  
	        	 Intent intent = new Intent();
	        	 intent.setAction(android.content.Intent.ACTION_VIEW);
	        	 intent.setDataAndType(Uri.fromFile(filename), "pdf/*");
	        	 startActivity(intent);
	        	 
	            break;  
	        default:  
	            break;  
	        }  
	    }  
	};
	
	/**
	 * Created on the main thread, so its messages run there and every worker result becomes UI
	 * work on that thread. Messages that arrive after finish() are dropped by the isFinishing
	 * check.
	 */
	private final Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (isFinishing()) return;
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				OpenByWPS();
				break;
				
			case MSG_WPS_DOWNLOAD_SUCCESS:
				// Closes the loading dialog before launching the installer with the APK saved in
				// mWpsApk.
				mDownLoadDialog.dismiss();
				Toast.makeText(PDFOpenActivity.this, "WPS下载完成！", Toast.LENGTH_LONG).show();
				installWPS(mWpsApk);
				break;
				
			case MSG_WPS_DOWNLOAD_FAILURE:
				mDownLoadDialog.dismiss();
				Toast.makeText(PDFOpenActivity.this, "WPS下载失败", Toast.LENGTH_LONG).show();
				break;
				
			// mDownloadFile now has its full expected length; checkWPS either opens it or starts
			// the viewer install.
			case MSG_FILE_DOWNLOAD_SUCCESS:
				mDownLoadDialog.dismiss();
				checkWPS(mDownloadFile);
				break;
				
			case MSG_FILE_DOWNLOAD_FAILURE:
				mDownLoadDialog.dismiss();
				Toast.makeText(PDFOpenActivity.this, "文件下载失败", Toast.LENGTH_LONG).show();
				break;
				
			case MSG_FILEINFO_FAILURE:
				Toast.makeText(PDFOpenActivity.this, "文件信息获取失败", Toast.LENGTH_LONG).show();
				break;
				
			case MSG_GET_WPSURL:
				GetWPSUrl();
				break;
				
			case MSG_DOWNLOAD_WPS:
				downloadWPS();
				break;
				
			case MSG_GET_WPSURL_FAILURE:
				GetWPSUrlFailure();
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
    /**
     * Back finishes the activity; the menu key shows an exit confirmation handled by listener.
     * Returning false leaves the event unconsumed for every key.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 按下键盘上返回按钮
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		} else if (keyCode==KeyEvent.KEYCODE_MENU) {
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
	
	//点击返回按钮，将本Activity退出
	@Override  
	public boolean onMenuItemSelected(int featureId, MenuItem item) {  
	    // The action-bar home arrow enabled in onCreate finishes the activity; the item is still
	    // passed to the superclass.
	    switch (item.getItemId()) {  
	    case android.R.id.home:  
	        finish();  
	        break;  
	    default:  
	        break;  
	    }  
	    return super.onMenuItemSelected(featureId, item);  
	}  
	
	//退出系统提示
    android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
		// Exit dialog buttons use the same swap: the cancel-labelled positive button dismisses the
		// dialog, and the confirm-labelled negative button calls TaskManager.getInstance().exit().
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			case Dialog.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			}

		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Drops queued download and metadata results so they are not handled after destruction; codes
	 * not removed here still pass through the isFinishing check in mHandler.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		mHandler.removeMessages(MSG_UPDATE_VIEW);
        mHandler.removeMessages(MSG_WPS_DOWNLOAD_FAILURE);
        mHandler.removeMessages(MSG_WPS_DOWNLOAD_SUCCESS);
        mHandler.removeMessages(MSG_FILE_DOWNLOAD_FAILURE);
        mHandler.removeMessages(MSG_FILE_DOWNLOAD_SUCCESS);
	    super.onDestroy();
	}
	
	//loading进程对话框
	public static Dialog createDownLoadDialog(Context context, String msg) {
        // Builds a centred loading dialog with an animated image and the given text, cancelable
        // with Back. The window attributes are read and written back unchanged after the gravity
        // is set to centre, and the content fills the dialog window. The caller shows and
        // dismisses it.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.download_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.layout.loading_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.download_dialog);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams mDialogLocation = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(mDialogLocation);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
 
    }

}
