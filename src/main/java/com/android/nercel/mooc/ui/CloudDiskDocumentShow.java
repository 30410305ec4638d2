/*
 * Shows one cloud-disk file inside this screen by running a viewer activity and placing its window
 * in a single-page ViewPager. onCreate reads the file name, id, extension and URL from the intent,
 * warns about the network, creates the LocalActivityManager and calls FileTypeProcess.
 * FileTypeProcess maps the extension to FileTypeFlag and either posts MSG_FILE_UPDATE_VIEW at once
 * or first downloads the file on a background thread that posts it when done. mHandler then calls
 * initPagerViewer on the main thread, which picks the viewer activity, starts it through the
 * manager and hands its decor view to MyPagerAdapter. The lifecycle overrides pass each state
 * change on to the manager so the hosted viewer follows this activity.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class CloudDiskDocumentShow extends Activity
{
	 /**
	  * Intent extra key that carries the local file path to the document viewer activities chosen
	  * in case 1 of initPagerViewer.
	  */
	 public static final String EXTRA_FILE_NAME = "FILE";
	 private static final String preUrl = "http://203.0.113.21:21563";
	 private static final String URI1 = "http://203.0.113.20:21563/ws/attach/file/info";
	 private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFileInfo";
	 private static final String FILE_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFile";
	 private static final int MSG_FILE_DATA_PROCESS = 1;
	 
	 private static final int MSG_FILE_GETINFO_FAILURE = 3;
	 private static final int MSG_FILE_NOT_EXIST = 5;
	 private static final int MSG_FILE_DOCTYPE_PROCESS = 7;
	 private static final int MSG_FILE_UPDATE_VIEW = 9;
	 private static final int MSG_FILE_SUCCESS = 11;
	 private static final int MSG_FILE_FAILURE = 13;
	 private FrameLayout frame;
	 private ViewPager viewpager;
	 private int screenflag;
	 private static int windowsWidth;
	 private static int windowsHeight;
	 private LinearLayout linearlayout;
	 private Dialog mDownLoadDialog;
	 private int bmpW;
	 private ImageView cursor;
	 /**
	  * Set by the download thread to what HttpManager returns; null is treated as a failed
	  * download.
	  */
	 private File mDownloadFile=null;
	 private String mFileId=null;
	 String urltest = "http://203.0.113.10:8080/ws/1.docx";
	 /**
	  * Local target under the mooc directory, set by FileTypeProcess before any download starts or
	  * any view is built, so FileUpdateView can read its path.
	  */
	 private File mFile=null;
	 private String mResult=null;
	 private StringBuilder fileUrl;
	 private String fileId = "";
	 private String fileName = "";
	 private String extensionName = null;
	 private String URL = null;
	 private String uploadUrl = "";
     /**
      * 1 office document, 2 video, 3 image, 4 no extension, 5 any other extension, 6 pdf;
      * initPagerViewer switches on this value.
      */
     private int FileTypeFlag = 0;
	 private int offset = 0;
	 private int currIndex = 0;
	 ViewPager pager = null;
	 Context context = null;
	 /**
	  * Hosts the viewer activities whose windows are shown in the pager; the lifecycle overrides
	  * below forward to it.
	  */
	 LocalActivityManager manager = null;
	 private String fullscreenflag = "";
	 private String courseTitle;
	 private long exitTime = 0;
	 private String mUserName=null;
	 private Thread file1thread;
	 private CheckWebUtilClass checkWebUtilClass;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cloud_disk_document_show);
		TaskManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		fileName = intent.getStringExtra("name");
		fileId =intent.getStringExtra("fileId");
		extensionName = intent.getStringExtra("extensionName");
		// An empty string in place of null keeps the equals calls in FileTypeProcess from throwing
		// and sends that case to flag 4.
		if (extensionName == null) extensionName = "";
		URL = intent.getStringExtra("URL");
		String filetypeFlag = intent.getStringExtra("FileTypeFlag");
		Log.i("CloudDiskDocumentShow","--------------fileName-----"+ fileName);
		Log.i("CloudDiskDocumentShow","--------------filetypeFlag-----"+ filetypeFlag);
		Log.i("CloudDiskDocumentShow","--------------fileId-----"+ fileId);
		Log.i("CloudDiskDocumentShow","--------------URL-----"+ URL);
		Log.i("CloudDiskDocumentShow","--------------extensionName-----"+ extensionName);
		
		// Only warns the user; loading carries on whatever the network state.
		netcheck();  
		context = CloudDiskDocumentShow.this;
		// The manager must exist before FileTypeProcess posts MSG_FILE_UPDATE_VIEW, because
		// handling that message starts a child activity through it.
		manager = new LocalActivityManager(this, true);
		manager.dispatchCreate(savedInstanceState);
		FileTypeProcess();
		
	}
	
	/**
	 * On Wi-Fi nothing is shown; on a mobile connection or no connection it shows a toast and a
	 * MyDialog whose two buttons both go to listener2.
	 */
	private void netcheck(){
		checkWebUtilClass  = new CheckWebUtilClass(CloudDiskDocumentShow.this);
		if (checkWebUtilClass.isNetworkConnected(CloudDiskDocumentShow.this)) {
            if (checkWebUtilClass.isWifiConnected(CloudDiskDocumentShow.this)) {
            } else if (checkWebUtilClass.isMobileConnected(CloudDiskDocumentShow.this)) {
            	 LayoutInflater inflater = LayoutInflater.from(CloudDiskDocumentShow.this);
    		     inflater.inflate(R.layout.isexit_alertdialog, null);
    		     View layout = getLayoutInflater().inflate(R.layout.mytoast_layout,null);
				TextView mytext = (TextView) layout.findViewById(R.id.mytoast);
    			mytext.setText("没有可用的网络");
				Toast toast = new Toast(getApplicationContext());
				toast.setGravity(Gravity.BOTTOM, 0, 110);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
				MyDialog.Builder mybuilder = new MyDialog.Builder(
						CloudDiskDocumentShow.this);
				mybuilder.setTitle("当前为移动外网，请使用校园网").setMessage("是否对网络进行设置?")
						.setPositiveButton("取消", listener2)
						.setNegativeButton("确定", listener2);
				MyDialog dialog = mybuilder.create();
				dialog.show();
            }
        } else {
        	LayoutInflater inflater = LayoutInflater.from(CloudDiskDocumentShow.this);
		     inflater.inflate(R.layout.isexit_alertdialog, null);
		     View layout = getLayoutInflater().inflate(R.layout.mytoast_layout,null);
			TextView mytext = (TextView) layout.findViewById(R.id.mytoast);
			mytext.setText("无网络连接");
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.BOTTOM, 0, 110);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
			MyDialog.Builder mybuilder = new MyDialog.Builder(
					CloudDiskDocumentShow.this);
			mybuilder.setTitle("没有可用的网络，请使用校园网").setMessage("是否对网络进行设置?")
			.setPositiveButton("取消", listener2)
			.setNegativeButton("确定", listener2);
			MyDialog dialog = mybuilder.create();
			dialog.show();
        }
	}  
	
	/**
	 * Extensions match exactly and case-sensitively, so "DOCX" is not an office type and ends in
	 * flag 5.
	 */
	private void FileTypeProcess(){
		mFile = fileInDirectory(FilecreateSDCardDirectory(), fileName);
		if ((extensionName.equals("doc"))||(extensionName.equals("ppt"))||(extensionName.equals("xls"))||(extensionName.equals("docx"))
			||(extensionName.equals("pptx"))||(extensionName.equals("xlsx"))){
				
			FileTypeFlag = 1;
		    // A file already cached at mFile is shown without downloading again.
		    if (mFile.exists()){
				mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
			 }else {
				FileDownload(mFile,URL);
			 }
		 }
	    else if((extensionName.equals("wmv"))||(extensionName.equals("mp4"))) {
	    	FileTypeFlag = 2;
		    // Video is never downloaded here; initPagerViewer passes the remote URL to the player.
		    mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
		}
		else if ((extensionName.equals("jpg"))||(extensionName.equals("jpeg"))||(extensionName.equals("png"))||(extensionName.equals("bmp"))){
			 FileTypeFlag = 3;
			 if (mFile.exists()){
					mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
			 }else 
				FileDownload(mFile,URL);
		}
		else if(extensionName != null && extensionName.length() > 0){
			if(extensionName.equals("pdf")){
			FileTypeFlag = 6;
			}else{
				FileTypeFlag = 5;
				mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
			}
		}
		else {
			// Reached only for an empty extension.
			FileTypeFlag = 4;
			mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
		}
		Log.i("CloudDiskDocumentShow","--------------fileName-----"+ fileName);
		Log.i("CloudDiskDocumentShow","--------------FileTypeFlag-----"+ FileTypeFlag);
		Log.i("CloudDiskDocumentShow","--------------fileId-----"+ fileId);
		Log.i("CloudDiskDocumentShow","--------------URL-----"+ URL);
	}
	
	
	/**
	 * Resolves name under dir and keeps the result inside it: a name such as "../x.doc"
	 * canonicalizes outside the base, so the fallback returns base/x.doc. The trailing separator
	 * stops a sibling like "/sdcard/mooc2" from passing the prefix test for "/sdcard/mooc". An
	 * IOException also takes the fallback.
	 */
	static File fileInDirectory(String dir, String name) {
		File base = new File(dir);
		File file = new File(base, name);
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			if (file.getCanonicalPath().startsWith(basePath)) {
				return file;
			}
		} catch (IOException e) {
			Log.i("CloudDiskDocumentShow", "canonical path failed: " + e);
		}
		return new File(base, new File(name).getName());
	}
	
	/**
	 * Returns the text after the last dot, so "a.b.pdf" gives "pdf"; a name with no dot or ending
	 * in a dot, such as "notes.", comes back unchanged, as do null and "".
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
	
	
    private void FileUpdateView(){
		 initPagerViewer(FileTypeFlag,URL,fileName,fileId,mFile.getAbsolutePath());
	}
	
	
	/**
	 * Created as a field of the activity on the main thread, so messages from the download thread
	 * are handled on the UI thread where views may be built.
	 */
	private final Handler mHandler  = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
             case MSG_FILE_UPDATE_VIEW:
            	 FileUpdateView();
            	 break;
			 case MSG_FILE_SUCCESS:
				mDownLoadDialog.dismiss();
				Toast.makeText(CloudDiskDocumentShow.this, fileName+"下载完成！", Toast.LENGTH_LONG).show();
				break;
			 // mDownLoadDialog is set by FileDownload before its thread starts, so it is present
			 // when this message arrives.
			 case MSG_FILE_FAILURE:
				 mDownLoadDialog.dismiss();
				 Toast.makeText(CloudDiskDocumentShow.this, fileName+"下载失败", Toast.LENGTH_LONG).show();
				 break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Creates one directory level under external storage if it is absent and returns its absolute
	 * path as the base for fileInDirectory.
	 */
	private String FilecreateSDCardDirectory(){
		
		String path = Environment.getExternalStorageDirectory() + "/mooc";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		Log.i("CloudDiskDocumentShow","************File1createSDCardDirectory.file.getAbsolutePath()************"+file.getAbsolutePath());
		
		return file.getAbsolutePath();
		
	}
	
	/**
	 * Shows the loading dialog on the calling thread, then downloads on a new thread through
	 * HttpManager with FILE_URI, the given url and mFile's path.
	 */
	private void FileDownload(final File file, final String url){
		
		mDownLoadDialog = createDownLoadDialog(CloudDiskDocumentShow.this,"加载中");
		mDownLoadDialog.show();
		Log.i("CloudDiskDocumentShow","***********File1Download().url**********"+url);
		new Thread()
		{
			public void run()
			{	
				mDownloadFile = HttpManager.mDownloadFile(FILE_URI,url,mFile.getAbsolutePath());
				Log.i("CloudDiskDocumentShow","***********File1Download().mDownloadFile**********"+mDownloadFile);
				if(mDownloadFile != null) {
					mDownLoadDialog.dismiss();
					// The view is built from the handler, not from this thread, because UI work
					// must run on the main thread.
					mHandler.sendEmptyMessage(MSG_FILE_UPDATE_VIEW);
				} else {
					mHandler.sendEmptyMessage(MSG_FILE_FAILURE);
				}
			}
		}.start();	
	}

	
	 
	/**
	 * Builds a list of at most one page for the pager, according to filetypeflag; the passed
	 * fileurl is not read.
	 */
	private void initPagerViewer(int filetypeflag,String fileurl,String filename,String fileid,String filepath)
    {
		Intent intent = new Intent();
		pager=(ViewPager)findViewById(R.id.clouddisk_viewpager);
		ArrayList<View> list = new ArrayList<View>();
		Log.i("CloudDiskDocumentShow","***********initPagerViewer().filetypeflag**********"+filetypeflag);
		Log.i("CloudDiskDocumentShow","***********initPagerViewer().FilePath**********"+filepath);
		switch (filetypeflag) {
		case 1:
			 
			Class<? extends BaseDocumentActivity> targetActivity=null;
			// The viewer is chosen from the fileName suffix rather than extensionName; if none
			// matches, Assert.fail throws an AssertionFailedError, for example for extension
			// "docx" with a name lacking ".docx".
			if(fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
				targetActivity = WordActivity.class;
			} else if(fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
				targetActivity = ExcelActivity.class;
			} else if(fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
				targetActivity = PowerpointActivity.class;
			} else if(fileName.endsWith(".pdf")) {
				targetActivity = PDFActivity.class;
			} else {
				Assert.fail();
			}
			intent.setClass(context, targetActivity);
			intent.putExtra(EXTRA_FILE_NAME, filepath);
			// The id names the child inside the manager; every document type uses this same id.
			list.add(getView("targetActivity", intent));
		    break;
		case 2:
			intent.setClass(context, VideoResourceShowActivity.class);
			intent.putExtra("filetypeflag", filetypeflag);
			// The video viewer gets the remote URL, not a local path.
			intent.putExtra("vediourl", URL);
			Log.i("CloudDiskDocumentShow","****************initPagerViewer().URL1*************"+URL);
		    list.add(getView("ResourceShow", intent));
			break;
			
		case 3:
			intent.setClass(context, ImageDocuShow.class);
			intent.putExtra("filetypeflag", filetypeflag);
			intent.putExtra("FilePath",filepath);
		    list.add(getView("ImageDocuShow", intent));
			break;
		// Shows an unsupported-format toast and adds no page, so the adapter below has zero items;
		// flags 4 and 6 also add none.
		case 5:
			 LayoutInflater inflater = getLayoutInflater();
		     View layout = inflater.inflate(R.layout.mytoast_layout,  null);
		     TextView text = (TextView) layout.findViewById(R.id.mytoast);
		     text.setText(fileName+"文件格式不支持");
		     Toast toast = new Toast(getApplicationContext());
		     toast.setGravity(Gravity.BOTTOM, 0, 110);
		     toast.setDuration(Toast.LENGTH_LONG);
		     toast.setView(layout);
		     toast.show();
			break;
		}  
    	// The adapter is set in every case, including when the list is empty.
    	MyPagerAdapter adapter = new MyPagerAdapter(list);
    	pager.setAdapter(adapter);
    	pager.setCurrentItem(0);
    }
    
    
    
	 /**
	  * Resuming the manager resumes the hosted viewer with this activity.
	  */
	 @Override
	    protected void onResume()
	    {
	        super.onResume();
	        manager.dispatchResume();
	    }

	 @Override
	    protected void onPause()
	    {
	        super.onPause();
	        // isFinishing tells the manager whether the hosted activities are being finished too.
	        manager.dispatchPause(isFinishing());
	    }

	 @Override
	    protected void onDestroy()
	    {
	        super.onDestroy();
	        manager.dispatchDestroy(isFinishing());
	    }
	
		
	
		/**
		 * Centres the bar image within a quarter of the screen width: with screenW 1080 and bmpW
		 * 120, 1080/4 = 270 and (270 - 120)/2 = 75 pixels of offset, using integer division.
		 */
		private void InitImageView(){

			cursor = (ImageView) findViewById(R.id.coursetopic_viewpager_img);
			bmpW = BitmapFactory.decodeResource(getResources(),R.drawable.bar).getWidth();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenW = dm.widthPixels;
			offset = (screenW / 4 - bmpW) / 2;
			Matrix matrix = new Matrix();
			matrix.postTranslate(offset, 0);
			cursor.setImageMatrix(matrix);
		
		}
		
		/**
		 * Starts the activity for intent under id in the manager and returns its window's decor
		 * view so it can be added as a pager page.
		 */
		private View getView(String id, Intent intent)
	    {
			return manager.startActivity(id, intent).getDecorView();
	    }
		
		/**
		 * Builds a cancelable dialog from download_dialog, starting the loading animation on its
		 * image and showing msg beneath it.
		 */
		public static Dialog createDownLoadDialog(Context context, String msg) {

			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.download_dialog, null);
			LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
			ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
			TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
			Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
					context, R.layout.loading_animation);
			spaceshipImage.startAnimation(hyperspaceJumpAnimation);
			tipTextView.setText(msg);
			Dialog loadingDialog = new Dialog(context, R.style.download_dialog);
			
			Window window = loadingDialog.getWindow();
			WindowManager.LayoutParams mDialogLocation = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			// The attributes are read and written back after setting gravity so the window takes
			// the centred layout.
			window.setAttributes(mDialogLocation);

			loadingDialog.setCancelable(true);
			loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));

			return loadingDialog;
		}
	
		 
	    /**
	     * Serves a fixed list of views; because instantiateItem returns the view itself,
	     * isViewFromObject can compare by identity.
	     */
	    public class MyPagerAdapter extends PagerAdapter{
	       	List<View> list = new ArrayList<View>();
	        public MyPagerAdapter(ArrayList<View> list){
	        	this.list = list;
	        }
	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object)
	        {

	         // Detaches the page's view from the pager when it leaves the kept range.
	         container.removeView(list.get(position)); 

	         
	        }
	                
	                
	        @Override
	        public boolean isViewFromObject(View arg0, Object arg1) {

	         return arg0 == arg1;

	        }


	        @Override
	        public int getCount()
	        {
	         return list.size();
	        }


	        /**
	         * Adds the stored view for the position to the pager and returns that view as the page
	         * key.
	         */
	        @Override
	        public Object instantiateItem(View arg0, int arg1)
	        {
	         ((ViewPager) arg0).addView(list.get(arg1));
	         return list.get(arg1);
	        }


	        @Override
	        public void restoreState(Parcelable arg0, ClassLoader arg1) {


	        }
	        /**
	         * No pager state is saved, so restoreState has nothing to read.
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
		 * Shared by both netcheck dialogs: the positive button only dismisses, the negative one
		 * closes the dialog and opens wireless settings.
		 */
		DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					dialog.dismiss();
					break;
				case DialogInterface.BUTTON_NEGATIVE:
					dialog.cancel();
					try {
						Intent intent;
						String SDK_VERSION = android.os.Build.VERSION.SDK;
						// Build.VERSION.SDK is the API level as a string; above 10 the public
						// settings action is used, otherwise the settings app's WirelessSettings
						// screen is named directly.
						if (Integer.valueOf(SDK_VERSION) > 10) {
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
						CloudDiskDocumentShow.this.startActivity(intent);
					} catch (Exception e) {
						Log.i("MainActivity", "open network settings failed, please check...");
						e.printStackTrace();
					}
					break;
				}
			}
		};	
}
