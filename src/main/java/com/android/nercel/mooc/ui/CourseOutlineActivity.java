/*
 * Shows a course's syllabus file inside this screen. On creation it checks connectivity, then a
 * background thread fetches the course site info for the current course id and user name and hands
 * the reply to mHandler0 on the main thread, which reads the syllabus file id and starts a second
 * background request for that file's metadata. mHandler then runs a chain of messages: parse the
 * metadata, choose a viewer from the file-name extension, download office and image files into a
 * mooc folder on external storage when they are absent, and build the page. Most viewers are child
 * activities run by a LocalActivityManager, and their decor views become the pages of a ViewPager;
 * PDFs are started as a separate activity instead. Fields such as mResult, name1, URL1, mFile1 and
 * File1TypeFlag carry state from one step to the next, so each step relies on the step before it
 * having filled them in.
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

public class CourseOutlineActivity extends Activity {
	
	private static final String URI="http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	/**
	 * URI0 is queried with siteid and username for the course site info, and URI1 with fileid for
	 * one file's metadata.
	 */
	private static final String URI0="http://203.0.113.20:21563/ws/basic/department/course/site/info/with-user-relation";
	private static final String URI1="http://203.0.113.20:21563/ws/attach/file/info";
	/**
	 * preUrl is prefixed to the metadata's urlUpload path to form the file's full address.
	 */
	private static final String preUrl = "http://203.0.113.30:21563";
	/**
	 * FILE_URI is passed to HttpManager.downloadFile1 together with the full file address.
	 */
	private static final String FILE_URI="http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	/**
	 * Intent extra key that carries the local file path to the Word, Excel and PowerPoint viewer
	 * activities.
	 */
	public static final String EXTRA_FILE_NAME="FILE";
	
	/**
	 * Codes 1 and 2 are handled by mHandler0; codes 3 to 8 are handled by mHandler.
	 */
	private static final int MSG_UPDATE_VIEW0 = 1;
	private static final int MSG_INFO_FAIL = 2;
	private static final int MSG_FILE1_DATA_PROCESS=3;
	private static final int MSG_FILE1_DATA_FAIL=4;
	private static final int MSG_FILE1_DOCTYPE_PROCESS=5;
	private static final int MSG_FILE1_UPDATE_VIEW=6;
	private static final int MSG_FILE1_DOWN_SUCCESS=7;
	private static final int MSG_FILE1_DOWN_FAIURE=8;
	
	private File mDownloadFile;
	
	private String siteid;
	private String username;
	private Bundle savedInstanceState;
	private String mResult0 = null;
	private String file1ID = null;
	private int bmpW; 
	private int offset = 0;
	private int currIndex = 0;
	private long exitTime = 0L;
	private ImageView cursor;
	private Button t1,button2;
	private ViewPager pager1;
	private ArrayList<FileItem> mFileList = new ArrayList();
	private TextView m_syllabusFileID;
	private String syllabusFileID;
	private String mFileId = null;
	private Thread file1thread;
	private int windowsWidth;
	private int windowsHeight;
	String urltest = "http://203.0.113.10:8080/ws/1.docx";
	/**
	 * Holds preUrl followed by urlUpload and is used as the download address; URL1 holds the same
	 * text as a String for the video and PDF viewers.
	 */
	private StringBuilder fileUrl;
	private String FileExpandName = "";
	private String FileExpandName1 = "";
	private File mFile1=null;
	private CheckWebUtilClass checkWebUtilClass;
	private String mResult = null;
	private Dialog mDownLoadDialog ;
	
	private String id1="";
	private String name1="";
	/**
	 * File size as text from the metadata; File1Download parses it as a long and compares it with
	 * the downloaded file's length.
	 */
	private String mFile1Length="";
	private String uploadUrl = "";
	private String URL1 = "";
	
	/**
	 * Viewer choice set by File1TypeProcess and read by initPagerViewer1: 1 office, 2 video, 3
	 * image, 4 empty extension, 5 unsupported extension, 6 PDF.
	 */
	private int File1TypeFlag=0;
	private String mCourseId; 
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
    	
        super.onCreate(icicle);
        // Registers the activity with TaskManager, whose exit() is called by the menu dialog's
        // confirm button.
        TaskManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_filedetails);

        // The course id from CourseManager is sent as the siteid parameter of the first request.
        siteid = CourseManager.getInstance().getCourseid();
        username = UserManager.getInstance().getUserName();
       
        Log.i("CourseOutlineActivity", "------FileInfoActivity  siteid----------"+siteid);
        Log.i("CourseOutlineActivity", "------FileInfoActivity  username----------"+username);
        
        // netcheck only warns the user; init runs afterwards in every case, so the request is sent
        // even with no connection.
        netcheck();
        init();
    }
    /**
     * On Wi-Fi nothing is shown; on mobile data or with no connection a toast and a dialog appear,
     * and the dialog's confirm button opens the wireless settings through listener2.
     */
    private void netcheck(){
    	checkWebUtilClass = new CheckWebUtilClass(this);
	        if(checkWebUtilClass.isNetworkConnected(this)){	
			if(checkWebUtilClass.isWifiConnected(this)){
			}else if (checkWebUtilClass.isMobileConnected(this)){
				LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,null);
				View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("没有可用的网络");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				MyDialog.Builder mybuilder=new MyDialog.Builder(this);
				// The positive button is labelled 取消 (cancel) and the negative one 确定 (confirm);
				// listener2 relies on this pairing to dismiss or to open the settings.
				mybuilder.setTitle("当前为移动外网，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消",listener2).setNegativeButton("确定",listener2);
				MyDialog dialog=mybuilder.create();
				dialog.show();
			}
		}else{
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,null);
			View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
			TextView text = (TextView) layout.findViewById(R.id.mytoast);
			text.setText("无网络连接");
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			MyDialog.Builder mybuilder=new MyDialog.Builder(this);
			mybuilder.setTitle("没有可用的网络，请使用校园网")
				.setMessage("是否对网络进行设置?")
				.setPositiveButton("取消",listener2).setNegativeButton("确定",listener2);
			MyDialog dialog=mybuilder.create();
			dialog.show();
		}
    }
    
    private void init(){
    	new Thread(){
    		@Override
    		public void run(){
    			
    			// Runs on a worker thread because it is a network call; a null result means the
    			// request failed, which mHandler0 reports as the 暂无信息 toast.
    			mResult0 = HttpManager.doHttpGetTwoPara(URI0, "siteid", siteid,"username",username);
    			Log.i("CourseOutlineActivity", "------FileInfoActivity  mResult0----------"+mResult0);
    			 if(mResult0!=null){
     	    		 mHandler0.sendEmptyMessage(MSG_UPDATE_VIEW0);
     	    	 }else{
     	    		 mHandler0.sendEmptyMessage(MSG_INFO_FAIL);
     	    	 }
    		}
    	}.start();
    }
    
    /**
     * Runs on the main thread after the site info arrives. If the JSON cannot be parsed,
     * syllabusFileID stays null, and initData then reports failure instead of requesting a file.
     */
    private void updateView0(){
        try {
			final JSONObject json = new JSONObject(mResult0);
			syllabusFileID = json.getString("syllabusFileID");
			
			Log.i("CourseOutlineActivity", "---------FileInfoActivity  syllabusFileID--------"+syllabusFileID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        file1ID = syllabusFileID;
        
        
  	  	DisplayMetrics metric = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(metric);  
        windowsHeight = metric.heightPixels; // 屏幕高度（像素）  
        windowsWidth = metric.widthPixels; // 屏幕宽度（像素）  
  	  	
        context= this;
		// The manager has to exist before initPagerViewer1 calls getView. The second argument puts
		// it in single-activity mode.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		
		// The file metadata request starts only after the manager is created, because the message
		// chain it starts ends in getView.
		initData();
    }
    
    /**
	 * 该方法只实现对一个文件的信息获取
	 */
    private void initData(){
    	new Thread(){
    		@Override
    		public void run(){
    			// A null id goes to the failure branch. An empty but non-null id still takes this
    			// branch and is sent to the server.
    			if(file1ID != null)
    			{
    				
    				mResult = HttpManager.doHttpGet(URI1, "fileid", file1ID);	
    				Log.i("CourseOutlineActivity", "------initData()--mResult--------"+mResult);
    				if(mResult != null)
    				{	
    					mHandler.sendEmptyMessage(MSG_FILE1_DATA_PROCESS);
    				}
    				else
    				{
    					mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
    				}
    			}
    			else if(file1ID == null || file1ID.length() <= 0)
    			{
    				mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
    			}				
    		}
    	}.start();
    }
    
    
    /**
     * Returns the text after the last dot: "notes.pdf" gives "pdf" and "a.b.docx" gives "docx". A
     * name with no dot, or one ending in a dot, comes back unchanged, so "README" gives "README";
     * null gives null and "" gives "".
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
    
    
  //第一个文件数据解析
  	private void File1DataProcess() {
  		// The keys id, name, urlUpload and sizeUpload are all required. If any is missing,
  		// getString throws, no DOCTYPE message is sent and the 暂无信息 toast appears.
  		try {
  			final JSONObject json = new JSONObject(mResult);

  			id1 = json.getString("id");
  			name1 = json.getString("name");
  			uploadUrl=json.getString("urlUpload");
  			mFile1Length=json.getString("sizeUpload");
  			// For a urlUpload of "/files/a.docx", fileUrl and URL1 both become preUrl followed by
  			// "/files/a.docx".
  			fileUrl = new StringBuilder(preUrl);
  			FileExpandName1 = getExtensionName(name1);
  			
  			fileUrl.append(uploadUrl);
  			
  			URL1 =preUrl+ uploadUrl;

  			// 发送消息开始根据文件类型进行文档展示
  			mHandler.sendEmptyMessage(MSG_FILE1_DOCTYPE_PROCESS);

  		} catch (JSONException e) {
  			e.printStackTrace();
  			mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
  		}
  	}
    
    /*
	 * 每一个activity都有自己的Window. 而ViewPager的演示就不是通过View来实现, 而是activity
	 */
	LocalActivityManager manager = null;

	Context context = null;

	/**
	 * Starts the child activity under the given id in the local manager and returns its window's
	 * decor view, so the child can be placed as a page of the ViewPager.
	 */
	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}
	
	/**
	 * Cases 1, 2 and 3 each add one child view. Cases 4 and 5 only show a toast, and case 6 starts
	 * a full activity, so in those cases the pager gets an adapter with no pages.
	 */
	private void initPagerViewer1(int filetypeflag,String fileurl,String filename,String fileid,String filepath) {
		Log.i("CourseOutlineActivity", "------Entering initPagerViewer1---");
		pager1 = (ViewPager) this.findViewById(R.id.viewpager1);

		ArrayList<View> list = new ArrayList<View>();
		// Use an Intent to launch an Activity in the ViewPager.
		Intent intent = new Intent();
		
			switch(filetypeflag)
			{
				// File1TypeProcess sets flag 1 only for the six office extensions, and
				// getExtensionName takes the text after the last dot, so one of these endsWith
				// checks matches; any other name reaches Assert.fail, which throws.
				case 1:
					Class<? extends BaseDocumentBActivity> targetActivity=null;
					if (filename.endsWith(".doc") || filename.endsWith(".docx")) {
						targetActivity = WordBActivity.class;
					} else if (filename.endsWith(".xls") || filename.endsWith(".xlsx")) {
						targetActivity = ExcelBActivity.class;
					} else if (filename.endsWith(".ppt") || filename.endsWith(".pptx")) {
						targetActivity = PowerpointBActivity.class;
					} else {
						Assert.fail();
					}
					intent.setClass(context, targetActivity);
					intent.putExtra(EXTRA_FILE_NAME, filepath);
					// The literal "targetActivity" is the key under which the local manager tracks
					// the office viewer.
					list.add(getView("targetActivity", intent));
					
					break;
				case 2:
					intent.setClass(context, VideoResourceShowActivity.class);
					intent.putExtra("filetypeflag", filetypeflag);
					intent.putExtra("vediourl", fileurl);
					list.add(getView("ResourceShow", intent));
					break;
				case 3:
					intent.setClass(context, ImageDocuShow.class);
					intent.putExtra("filetypeflag", filetypeflag);
					intent.putExtra("FilePath", filepath);
					list.add(getView("ImageDocuShow", intent));
					break;				
				case 4:
					View layout4 = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView text4 = (TextView) layout4.findViewById(R.id.mytoast);
					text4.setText(filename+"文件不存在");
					Toast toast4 = new Toast(getApplicationContext());
					toast4.setGravity(Gravity.BOTTOM, 0, 110);
					toast4.setDuration(Toast.LENGTH_SHORT);
					toast4.setView(layout4);
					toast4.show();
					break;
				case 5:
					View layout5 = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView text5 = (TextView) layout5.findViewById(R.id.mytoast);
					text5.setText(filename+"文件格式不支持");
					Toast toast5 = new Toast(getApplicationContext());
					toast5.setGravity(Gravity.BOTTOM, 0, 110);
					toast5.setDuration(Toast.LENGTH_SHORT);
					toast5.setView(layout5);
					toast5.show();
					break;
				case 6:
					// The PDF viewer receives the flag as a String, unlike the video and image
					// viewers, which receive it as an int.
					intent.setClass(context, PDFOpenActivity.class);
					intent.putExtra("File1TypeFlag", String.valueOf(filetypeflag));
					intent.putExtra("file1ID", fileid);
					intent.putExtra("name1", filename);
					intent.putExtra("FileExpandName1", FileExpandName1);
					intent.putExtra("URL1", fileurl);
					startActivity(intent);
					break;
			}

		pager1.setAdapter(new MyPagerAdapter(list));
		pager1.setCurrentItem(0);
		
	}

	/**
	 * Pages are the child activities' decor views. instantiateItem returns the view itself as the
	 * page key, so isViewFromObject is a plain identity test.
	 */
	public class MyPagerAdapter extends PagerAdapter
	{
		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			// Replaces the default empty list with the caller's list, so the pages are exactly the
			// views built in initPagerViewer1.
			this.list = list;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// object是实际的View类型
			// 移除显示在viewpager中的当前position位置的view
			container.removeView(list.get(position));
		}

		// Return the number of views available.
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
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Reached only through MSG_FILE1_UPDATE_VIEW, which is sent only after File1TypeProcess has
	 * set mFile1, so the call to getAbsolutePath has a file to work on.
	 */
	private void File1UpdateView() {
		
		initPagerViewer1(File1TypeFlag,URL1, name1, file1ID,mFile1.getAbsolutePath());

	}
	
	/**
	 * Builds a mooc folder path under the external storage root and creates the folder if it is
	 * missing; the absolute path is returned in either case.
	 */
	private String File1createSDCardDirectory(){
		String path;
		path = Environment.getExternalStorageDirectory()
				+ "/"+"mooc";
		Log.i("CourseOutlineActivity", "----File1createSDCardDirectory().path"+path);
		File file = new File(path);
			if (!file.exists()) {
				file.mkdir();
			}
			else{
				Log.i("CourseOutlineActivity", "----File1createSDCardDirectory()---file exists");
			}
		return file.getAbsolutePath();
	}
	
	private void File1TypeProcess(){

		String fileexpandname1 = FileExpandName1;
		Intent intent1 = new Intent();
		
		String directory = File1createSDCardDirectory();
		File file1 = new File(directory, name1);
		// Rejects names such as "../x" that would resolve outside the mooc folder, reporting them
		// through the same 暂无信息 failure toast.
		if (!isInsideDirectory(new File(directory), file1)) {
			mHandler.sendEmptyMessage(MSG_FILE1_DATA_FAIL);
			return;
		}
		mFile1 = file1;
		//根据文件拓展名来判断打开的类型
		if(fileexpandname1.equals("doc") || fileexpandname1.equals("ppt") || fileexpandname1.equals("xls")
				||fileexpandname1.equals("docx") || fileexpandname1.equals("pptx") || fileexpandname1.equals("xlsx"))
		{
			File1TypeFlag = 1;
			// 说明是office文件
			if(mFile1.exists()){
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			}
			else{
				//调用下载
				File1Download(mFile1,fileUrl.toString().trim());
			}
		}
		else if(fileexpandname1.equals("wmv") || fileexpandname1.equals("mp4"))
		{
			// Video is passed to the viewer by URL and is not downloaded.
			File1TypeFlag = 2;
			mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
		}
		else if(fileexpandname1.equals("jpg") || 
	    		fileexpandname1.equals("jpeg") || fileexpandname1.equals("png")  || fileexpandname1.equals("bmp") )
	    {
			File1TypeFlag = 3;
			if(mFile1.exists()){
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			}
			else{
				//调用下载
				File1Download(mFile1,fileUrl.toString().trim());
			}
	    	
	    }
	    else {
			// The extension is empty only when name1 is empty; a name with no dot returns the
			// whole name, which gives flag 5 unless the name is exactly "pdf".
			if (fileexpandname1 != null && fileexpandname1.length() > 0) {
				if (fileexpandname1.equals("pdf")){
					File1TypeFlag = 6;
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				}else{
					File1TypeFlag = 5;
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				}
				
			} else {
				File1TypeFlag = 4;
				mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
			}
		}
		Log.i("CourseOutlineActivity", "***********File1TypeFlag**********"+File1TypeFlag);
	}

	
	
	/**
	 * Compares canonical paths, which resolves ".." and symbolic links. With base /sdcard/mooc,
	 * "a.pdf" gives /sdcard/mooc/a.pdf and passes, while "../x" gives /sdcard/x and fails. Adding
	 * the separator stops /sdcard/mooc2 from matching, and an IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.equals(base) || path.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void File1Download(final File file,final String url) {

		mDownLoadDialog = createDownLoadDialog(this, "加载中");
		mDownLoadDialog.show();
		// Parsed on the main thread before the worker starts, so a sizeUpload that is not a number
		// throws NumberFormatException here.
		final long file1length=Long.parseLong(mFile1Length);
		Log.i("CourseOutlineActivity", "***********File1Download().url**********"+url);
		Log.i("CourseOutlineActivity", "***********File1Download().mFile1Length**********"+mFile1Length);
		Log.i("CourseOutlineActivity", "***********File1Download().file1length**********"+file1length);
		
		new Thread(){
			public void run(){
				
				// A null return is treated as a failed download; otherwise the file is expected at
				// mFile1's path.
				mDownloadFile = HttpManager.downloadFile1(FILE_URI, url, mFile1.getAbsolutePath(), null, file1length);
						
				//判断是否下载成功
				if(mDownloadFile != null){
					// Polls every 100 ms until the file on disk has exactly the size given in the
					// metadata, and only then reports success.
					while(true){
						if(mDownloadFile.length() == file1length ){
							break;
						}
						else {
							try {
								sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					mDownLoadDialog.dismiss();
					// Both messages go to the same handler in this order, so the 下载完成 toast
					// appears before the viewer is built.
					mHandler.sendEmptyMessage(MSG_FILE1_DOWN_SUCCESS);
					mHandler.sendEmptyMessage(MSG_FILE1_UPDATE_VIEW);
				}
		        else{
		        	mDownLoadDialog.dismiss();
		        	 mHandler.sendEmptyMessage(MSG_FILE1_DOWN_FAIURE);
		         }
			}
		}.start();
	}
    
    @Override
	protected void onResume() {
		super.onResume();
	}
    
	@Override
	/*
	 * 点击返回键退出
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, and Menu asks whether to leave the whole app; false is returned
		// for every key.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
		}else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog,null);
			MyDialog.Builder mybuilder=new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示")
				.setMessage("确定要退出星河课堂吗？")
				.setPositiveButton("取消",listener).setNegativeButton("确定",listener);
			MyDialog dialog=mybuilder.create();
			dialog.show();
			}
		return false;
	}
	
	/**
	 * Used by netcheck's dialogs: positive (labelled cancel) just dismisses, negative (labelled
	 * confirm) opens the wireless settings.
	 */
	DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
		
		switch (which) {
		case Dialog.BUTTON_NEUTRAL:
			break;
		case Dialog.BUTTON_POSITIVE:
			dialog.dismiss();
			break;
		case Dialog.BUTTON_NEGATIVE:

			dialog.cancel();
			try {
				Intent intent;
				// Build.VERSION.SDK is the API level as text. Above 10 the standard wireless
				// settings action is used; on older levels the settings app's WirelessSettings
				// component is named directly.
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
				Log.i("MainActivity", "open network settings failed, please check...");
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		}
	};

	 /**
	  * Created on the main thread, so updateView0 and its toasts run there even though the request
	  * was made on a worker thread.
	  */
	 private final Handler mHandler0 = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		        case MSG_UPDATE_VIEW0:
		        	updateView0(); 
		            break;
		            
		        case MSG_INFO_FAIL:
		        	View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
					TextView text = (TextView) layout.findViewById(R.id.mytoast);
					text.setText("暂无信息");
					Toast toast = new Toast(getApplicationContext());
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
     * Drives the file pipeline: DATA_PROCESS leads to DOCTYPE_PROCESS, then either straight to
     * UPDATE_VIEW or to a download that ends in DOWN_SUCCESS and UPDATE_VIEW, or in DOWN_FAIURE.
     */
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
	        	View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text = (TextView) layout.findViewById(R.id.mytoast);
				text.setText("暂无信息");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				break;
				
	        case MSG_FILE1_DOCTYPE_PROCESS:
	        	File1TypeProcess();
	        	break;
	        	
	        case MSG_FILE1_UPDATE_VIEW:
	            File1UpdateView();
	            break;
	        case MSG_FILE1_DOWN_SUCCESS:
	        	// The download thread has already dismissed the dialog before sending this
	        	// message.
	        	mDownLoadDialog.dismiss();
	        	View layout7 = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text7 = (TextView) layout7.findViewById(R.id.mytoast);
				text7.setText(name1+"下载完成！");
				Toast toast7 = new Toast(getApplicationContext());
				toast7.setGravity(Gravity.BOTTOM, 0, 110);
				toast7.setDuration(Toast.LENGTH_LONG);
				toast7.setView(layout7);
				toast7.show();
	        	break;
	        case MSG_FILE1_DOWN_FAIURE:
	        	mDownLoadDialog.dismiss();
	        	View layout8 = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
				TextView text8 = (TextView) layout8.findViewById(R.id.mytoast);
				text8.setText(name1+"下载失败");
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
	 * The dialog can be dismissed with the back key. Its content is the inner dialog_view layout,
	 * sized to match the parent.
	 */
	public static Dialog createDownLoadDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.download_dialog, null);          
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);   
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);         
        //加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.layout.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);             
        tipTextView.setText(msg);
        //创建自定义样式的Dialog         
        Dialog loadingDialog = new Dialog(context, R.style.download_dialog);  
        Window window = loadingDialog.getWindow();     
        WindowManager.LayoutParams mDialogLocation = window.getAttributes();
        // Centres the dialog window; the attributes read just above are written back unchanged.
        window.setGravity( Gravity.CENTER| Gravity.CENTER );
        window.setAttributes(mDialogLocation);
        
        loadingDialog.setCancelable(true);// 可以用“返回键”取消                  
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        		LinearLayout.LayoutParams.FILL_PARENT));//设置布局     
        return loadingDialog;       
    }
	
	 /**
	  * Used by the Menu-key dialog: positive (labelled cancel) just dismisses, negative (labelled
	  * confirm) calls TaskManager.exit to leave the app.
	  */
	 DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog, int which) {
		    switch (which){
		    case Dialog.BUTTON_NEUTRAL:
		    	break;
		    case Dialog.BUTTON_POSITIVE:
		    	dialog.dismiss(); 
		    	break;
		    case Dialog.BUTTON_NEGATIVE:
		    	TaskManager.getInstance().exit();
		        break;   
		    default:   
		        break;
		    }        
		    } 
		    };

		
}
