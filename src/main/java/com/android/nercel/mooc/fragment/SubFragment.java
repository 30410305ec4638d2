/*
 * Shows one level of a cloud-disk folder as a clickable list. On attach it reads the folder id
 * from its arguments and starts an HTTP request on a worker thread. The Handler brings the
 * response back to the UI thread, where getFileList parses it into mFileList and updateView binds
 * a FileAdapter over that list. mFileList is the shared state: the parser and NoResource append to
 * it, the adapter reads it, and onListItemClick indexes it by position. A folder click passes the
 * folder id to the host through SubFileListener, and a file click picks a viewer activity from the
 * file name's extension.
 */
package com.android.nercel.mooc.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.FileItem;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.ui.CloudDiskDocumentShow;
import com.android.nercel.mooc.ui.PDFOpenActivity;
import com.android.nercel.mooc.ui.ResourceOpenFailActivity;
import com.android.nercel.mooc.ui.VideoResourceShowActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示文件列表的fragment
 *
 */
public class SubFragment extends ListFragment {

	/**
	 * Queried with a folderid parameter; getFileList expects the JSON reply to carry a "subfolder"
	 * array and a "file" array.
	 */
	private static final String FOLDER_URI = "http://203.0.113.10:8080/ws/mooc/lesson/getSubFolder";

	// 消息常量
	private static final int MSG_UPDATE_VIEW = 1;
	/**
	 * Sent by the worker thread in init so that parsing runs on the UI thread; MSG_GET_INFO_FAIL
	 * is sent when the response is null or fails to parse.
	 */
	private static final int MSG_GET_FILE_LIST = 2;
	private static final int MSG_GET_INFO_FAIL = 3;

	// 网盘文件夹或文件常量
	private static final int TYPE_FOLDER = 1;
	/**
	 * Stored on each FileItem; onListItemClick branches on it to either descend into a folder or
	 * open a file.
	 */
	private static final int TYPE_FILE = 2;

	/** 当前文件夹的id */
	private String mFileId;

	/** 文件列表监听器 */
	private SubFileListener mListener;

	/** 网盘文件列表 */
	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();

	/**
	 * Written by the worker thread before it sends MSG_GET_FILE_LIST, then read by getFileList
	 * when that message is handled.
	 */
	private String mResult = null;

	/**
	 * Category code put into the launch intent: 1 office document, 2 video, 3 image, 4 empty
	 * extension, 5 unsupported, 6 pdf. It keeps the value from the last click.
	 */
	private int FileTypeFlag = 0;

	/**
	 * Created on the main thread, so handleMessage and the methods it calls run on the UI thread.
	 * MSG_GET_INFO_FAIL shows the single "暂无资源" row.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_GET_FILE_LIST:
				getFileList();
				break;
			case MSG_GET_INFO_FAIL:
				NoResource();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * ListFragment finds its ListView in this layout by the id android:id/list.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subchapter, container, false);

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement SubFileListener, the cast fails and mListener stays null.
		try {
			mListener = (SubFileListener) activity;
		} catch (ClassCastException e) {
			// 宿主未实现监听器时忽略
		}
		// Expects arguments holding "folderid". The request starts here, before the view exists;
		// the adapter is set later, once the Handler handles the parsed result.
		mFileId = getArguments().getString("folderid");
		Log.i("SubFragment", "*****mFileId****" + mFileId);
		init();
	}

	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// 区分文件夹类型与文件类型
		if (TYPE_FOLDER == mFileList.get(position).getType()) {
			// 文件夹类型：跳转到下一级文件夹
			Log.i("SubFragment", "*****SubFragment文件夹点击事件****");
			// The host decides what to show for this folder id.
			String fileId = mFileList.get(position).getId();
			mListener.onSubClick(fileId);

		} else if (TYPE_FILE == mFileList.get(position).getType()) {
			// 文件类型：跳转在线看界面
			Log.i("SubFragment", "*****TYPE_FILE****"+mFileList.get(position).getType());
			Log.i("SubFragment", "*****TYPE_FILE****"+ mFileList.get(position));
			Log.i("SubFragment", "*****TYPE_FILE****"+mFileList);
			String fileId = mFileList.get(position).getId();
			String name = mFileList.get(position).getTitle();
			String upLoadURL = mFileList.get(position).getUploadUrl();
			// The item's uploadUrl is a relative path, so a fixed server origin is prefixed to it
			// to form the download address.
			String URL = "http://203.0.113.20:21563"+upLoadURL;
			// Lower-cased so that "PDF" or "MP4" match the names below.
			String extensionName = getExtensionName(name).toLowerCase(Locale.US);
			Log.i("SubFragment", "*****name****"+ name);
			Log.i("SubFragment", "*****extensionName****"+ extensionName);
			
			// The placeholder row added by getFileList has this title and a null id and URL, so
			// clicking it starts nothing.
			if("暂无资源".equals(name)){
				Log.i("SubFragment", "*****无资源不跳转****");
			}else{	
				// 跳转在线看(资源内容)的Activity
				Intent intent = new Intent();
				// 1.word文件或ppt文件在线看
				if ((extensionName.equals("doc"))||(extensionName.equals("ppt"))|| (extensionName.equals("xls"))|| (extensionName.equals("docx"))
						||(extensionName.equals("pptx"))||(extensionName.equals("xlsx"))){
					
					// Example: "Lesson.PPTX" gives "pptx", which sets flag 1 and opens
					// CloudDiskDocumentShow with the fileId, name, extensionName, FileTypeFlag and
					// URL extras.
					FileTypeFlag = 1;
					intent.setClass(getActivity(), CloudDiskDocumentShow.class);
					intent.putExtra("fileId", fileId);// 传递fileId
					intent.putExtra("name", name);
					intent.putExtra("extensionName", extensionName);//文件类型
					intent.putExtra("FileTypeFlag", FileTypeFlag);//文件类型
					intent.putExtra("URL", URL);//文件的url地址
					startActivity(intent);// 活动间通讯,启动活动
					//其中extensionName为文件类型的后缀字符串，即扩展名
					//(ppt、pptx、doc、docx、xls、xlsx)
				}
				//2.视频文件在线看
				else if (extensionName.equals("wmv")||extensionName.equals("mp4") || (extensionName.equals("flv"))|| (extensionName.equals("avi"))
						  || (extensionName.equals("mkv"))|| (extensionName.equals("mov")) || (extensionName.equals("rmvb"))){
					
					FileTypeFlag = 2;
					intent.setClass(getActivity(), VideoResourceShowActivity.class);
					// The video branch uses its own extra keys (file1ID, FileExpandName1,
					// File1TypeFlag, URL1), not the document branch's keys.
					intent.putExtra("file1ID", fileId);// 传递fileId
					intent.putExtra("name", name);
					intent.putExtra("FileExpandName1", extensionName);//文件类型
					intent.putExtra("File1TypeFlag", FileTypeFlag);//文件类型
					intent.putExtra("URL1", URL);//文件的url地址
					startActivity(intent);// 活动间通讯,启动活动
					//其中extensionName为文件类型的后缀字符串，即扩展名
					//(wmv、mp4、flv、avi、mkv、mov、rmvb)
					
				}
				//3.图片文件在线看
				else if (extensionName.equals("jpg")||extensionName.equals("jpeg") || (extensionName.equals("png"))|| (extensionName.equals("bmp"))){
					
					FileTypeFlag = 3;
					// Images go to the same activity as office documents and are told apart only
					// by FileTypeFlag 3.
					intent.setClass(getActivity(), CloudDiskDocumentShow.class);
					intent.putExtra("fileId", fileId);// 传递fileId
					intent.putExtra("name", name);
					intent.putExtra("extensionName", extensionName);//文件类型
					intent.putExtra("FileTypeFlag", FileTypeFlag);//文件类型
					intent.putExtra("URL", URL);//文件的url地址
					startActivity(intent);// 活动间通讯,启动活动
					//其中extensionName为文件类型的后缀字符串，即扩展名
					//(jpg、jpeg、png、bmp)
					
				}else if(extensionName == null || extensionName.length() <= 0){
					//4.文件名为空,没有资源
					FileTypeFlag = 4;
					
				}else if(extensionName != null || extensionName.length() > 0){
					//5.其他文件在线看,其中包括pdf文件
					
					if(extensionName.equals("pdf")){
						// Unlike the other branches, File1TypeFlag is put as a String here and the
						// title goes under "name1", so the receiver reads them with those types
						// and keys.
						FileTypeFlag = 6;
						intent.setClass(getActivity(), PDFOpenActivity.class);
						intent.putExtra("file1ID", fileId);// 传递fileId
						intent.putExtra("name1", name);
						intent.putExtra("FileExpandName1", extensionName);//文件类型
						intent.putExtra("File1TypeFlag", String.valueOf(FileTypeFlag));//文件类型
						intent.putExtra("URL", URL);//文件的url地址
						startActivity(intent);// 活动间通讯,启动活动
					}else{
					
						// Only the flag is passed here, with no id or URL. A name without a dot,
						// such as "README", gives the extension "readme" and lands in this branch.
						FileTypeFlag = 5;
						intent.putExtra("File1TypeFlag", FileTypeFlag);//文件类型
						intent.setClass(getActivity(), ResourceOpenFailActivity.class);
						startActivity(intent);// 活动间通讯,启动活动
					}	
				}
			}				
		}
	}

	private void init() {
		new Thread() {
			public void run() {
				// A blocking network call made off the main thread; a null result is treated as
				// failure.
				mResult = HttpManager.doHttpGet(FOLDER_URI, "folderid", mFileId);

				Log.i("SubFragment", "--------------mResult-----" + mResult);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_GET_FILE_LIST);
				} else {
					mHandler.sendEmptyMessage(MSG_GET_INFO_FAIL);
				}
			}
		}.start();
	}
	
	//获取后缀名
	public static String getExtensionName(String filename) { 
		// Examples: "a.b.PDF" gives "PDF", taken after the last dot; "notes." and "README" have no
		// text after a dot, so each is returned whole; null and "" are also returned unchanged.
		if ((filename != null) && (filename.length() > 0)) { 
	        int dot = filename.lastIndexOf('.'); 
	        if ((dot >-1) && (dot < (filename.length() - 1))) { 
	            return filename.substring(dot + 1); 
	        } 
	    } 
		return filename; 
	} 

	/**
	 * Appends to mFileList without clearing it: folders first, then files. List positions in
	 * onListItemClick index this order. A JSONException stops parsing, keeps any items already
	 * added, and sends MSG_GET_INFO_FAIL.
	 */
	private void getFileList() {
		try {
			Log.i("SubFragment", "----------getFileList----mResult-----" + mResult);
			// The "subfolder" and "file" values are read as strings and then parsed as arrays. A
			// missing key or bad array text throws JSONException.
			JSONObject json = new JSONObject(mResult);
			String subFolder = json.getString("subfolder");
			JSONArray folderArray = new JSONArray(subFolder);
			int size = folderArray.length();
			Log.i("SubFragment", "-----------getFileList---size-----" + size);
			Log.i("SubFragment", "-------------getFileList-folderArray-----" + folderArray);
			for (int i = 0; i < size; i++) {
				/*文件夹解析*/
				JSONObject item = folderArray.getJSONObject(i);
				String id = item.getString("id");
				String title = item.getString("title");
				Log.i("SubFragment", "------------folder--id-----"+ id);
				Log.i("SubFragment", "------------folder--title-----" + title);
				FileItem folder = new FileItem();
				folder.setId(id);
				folder.setTitle(title);
				folder.setType(TYPE_FOLDER);
				mFileList.add(folder);
			}
			Log.i("SubFragment", "--------------mFileList-----" + mFileList);
			String subFile = json.getString("file");
			JSONArray fileArray = new JSONArray(subFile);
			Log.i("SubFragment", "--------------fileArray-----" + fileArray);
			int count = fileArray.length();
			Log.i("SubFragment", "--------------count-----" + count);
			// 当folderArray与fileArray都为空时显示“暂无资源”
			if (folderArray.length() == 0 && fileArray.length() == 0) {
				Log.i("SubFragment", "----------暂无资源，填充缺省图标-----");
				String name = "暂无资源";
				String id = null;
				String uploadUrl = null;
				FileItem file = new FileItem();
				file.setId(id);
				file.setTitle(name);
				file.setUploadUrl(uploadUrl);
				file.setType(TYPE_FILE);
				mFileList.add(file);
			} else {
				// Files come after all folders, so a file at index i of the array appears at list
				// position folderCount + i.
				for (int i = 0; i < count; i++) {
					/*资源文件解析*/
					JSONObject item = fileArray.getJSONObject(i);
					String id = item.getString("id");
					String name = item.getString("name");
					String uploadUrl = item.getString("urlUpload");
					Log.i("SubFragment", "-----------fileArray-item--id-----"+ id);
					Log.i("SubFragment", "-----------fileArray-item--name-----" + name);
					Log.i("SubFragment", "-----------fileArray-item--uploadUrl-----" + uploadUrl);
					FileItem file = new FileItem();
					file.setId(id);
					file.setTitle(name);
					file.setUploadUrl(uploadUrl);
					file.setType(TYPE_FILE);
					mFileList.add(file);
				}
			}
			Log.i("SubFragment", "------------ mFileList.add(file)--mFileList-----"+ mFileList);
			// Sent only after both arrays are parsed, so the adapter is built over the complete
			// list.
			mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_GET_INFO_FAIL);
		}
	}

	/**
	 * Appends a placeholder typed TYPE_FOLDER with a null id. After a parse failure partway
	 * through, it follows any items already added, and the list is still shown.
	 */
	private void NoResource() {
		Log.i("SubFragment", "--------------NoResource-----");
		String title = "暂无资源";
		String id = null;
		FileItem folder = new FileItem();
		Log.i("SubFragment", "--------------NoResource-title----" + title);
		folder.setId(id);
		folder.setTitle(title);
		folder.setType(TYPE_FOLDER);
		mFileList.add(folder);
		mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
	}

	private void updateView() {
		// A new adapter is built on each update, using the listener cast to Activity as the
		// inflater's context; it reads mFileList live rather than a copy.
		FileAdapter adapter = new FileAdapter((Activity) mListener);
		setListAdapter(adapter);
	}

	public interface SubFileListener {
		public void onSubClick(String folderID);
	}

	// 这个类就是一个适配器
	public class FileAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FileAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count tracks mFileList, including any placeholder row.
			return mFileList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Rows carry no item or id, so onListItemClick reads mFileList by position instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated and their child views looked up only when no recycled view is
			// offered; recycled rows reuse the holder stored in the tag.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(R.layout.list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);// 这个view以后就能处理holder了
			}
			// 这个view就是这一项那块的view
			holder = (ViewHolder) convertView.getTag();
			// Folders and files get the same icon, and the info line is fixed text; only the title
			// varies by position.
			holder.img.setBackgroundResource(R.drawable.clouddisk);
			holder.img.setScaleType(ImageView.ScaleType.CENTER);
			
			Log.i("SubFragment", "****getView*mFileList.size!=0****");
			holder.title.setText(mFileList.get(position).getTitle());
			holder.info.setText("略");

			return convertView;
		}
	}

	/*** view类:方便快速提取内容 */
	public final class ViewHolder {
		public ImageView img;// 显示文件夹或文件的图标

		public TextView title;// 显示文件夹或文件的名字

		public TextView info;// 附加信息
	}

}
