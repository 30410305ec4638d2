/*
 * Shows the signed-in user's top-level cloud-disk folders and files as a list and reports folder
 * taps to the host activity. onAttach reads the user name. If it is non-empty, init fetches the
 * root listing into mResult on a background thread; otherwise TaskManager exits. The Handler then
 * runs getFileList, which parses the JSON into mFileList with folders first and then files, and
 * posts MSG_UPDATE_VIEW so updateView installs a FileAdapter over that same list. Tapping a folder
 * passes its ID to onRootClick; tapping a file does nothing.
 */
package com.android.nercel.mooc.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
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
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RootFragment extends ListFragment {

	/**
	 * Passed to HttpManager.doHttpGet together with the key "username" and the current user name.
	 */
	private static final String CLOUD_URI = "http://203.0.113.1:8080/ws/mooc/lesson/getDiskRoot";

	private static final int MSG_UPDATE_VIEW = 0x01;
	private static final int MSG_GET_FILE_LIST = 0x02;
	private static final int MSG_NO_FILE_LIST = 0x05;

	/**
	 * Type codes stored on each FileItem; onListItemClick uses them to tell forwarded folders from
	 * ignored files.
	 */
	private static final int TYPE_FOLDER = 3;
	private static final int TYPE_FILE = 4;

	public interface RootFileListener {
		public void onRootClick(String fileId);
	}

	/**
	 * Set from the host activity in onAttach and stays null if the activity does not implement
	 * RootFileListener; updateView casts it back to an Activity to build the adapter.
	 */
	private RootFileListener mListener;

	private String mUserName;

	private ArrayList<FileItem> mFileList = new ArrayList<FileItem>();

	/**
	 * Written by the worker thread in init and read by getFileList. If the request returns null,
	 * no message is sent and the list stays empty.
	 */
	private String mResult = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.chapter, container, false);

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mListener = (RootFileListener) activity;
		} catch (ClassCastException e) {
			// do nothing
		}

		mUserName = UserManager.getInstance().getUserName();
		if (null != mUserName && mUserName.length() > 0) {
			init();
		} else {
			TaskManager.getInstance().exit();
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// position indexes mFileList directly. For example, with 2 folders and 3 files, positions
		// 0 and 1 are folders and positions 2 to 4 are files.
		if (TYPE_FOLDER == mFileList.get(position).getType()) {
			String fileId = mFileList.get(position).getId();
			Log.i("RootFragment","*****RootFragment.fileId****"+fileId);
			mListener.onRootClick(fileId);
		} else if (TYPE_FILE == mFileList.get(position).getType()) {
			// do nothing
			
		}
	}

	private void init() {
		
		new Thread() {
			@Override
			public void run() {
				// The network call runs off the UI thread; only the Handler message hands the
				// result back.
				mResult = HttpManager.doHttpGet(CLOUD_URI,"username", mUserName);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_GET_FILE_LIST);
				}
			}
		}.start();
	}

	private void getFileList() {
		
		try {
			Log.i("RootFragment","*****getFileList****"+mResult);
			// resFolderWrapper is read as a string and parsed again, and it holds the subfolder
			// and file arrays. A missing key or bad JSON throws JSONException, which is only
			// printed, so no view update is posted.
			JSONObject json = new JSONObject(mResult);
			String resource = json.getString("resFolderWrapper");
			JSONObject resJson = new JSONObject(resource);
			String subFolder = resJson.getString("subfolder");
			
			Log.i("RootFragment","*****subFolder.length()****"+subFolder.length());
			JSONArray folderArray = new JSONArray(subFolder);
			Log.i("RootFragment","*****folderArray.length()****"+folderArray.length());
			int count = folderArray.length();
			// An empty subfolder array yields one placeholder folder with a null id, so tapping it
			// passes null to onRootClick. Files are still appended after it: 0 folders and 2 files
			// give 3 rows.
			if( folderArray.length()== 0){
					// no sub folders: show a placeholder entry
					String id = null;
					String title = "暂无资源";
					FileItem folder = new FileItem();
					folder.setId(id);
					folder.setTitle(title);
					folder.setType(TYPE_FOLDER);
					mFileList.add(folder);
				}else {
					for (int i = 0; i < count; i++) {
						JSONObject item = folderArray.getJSONObject(i);
						
						String id = item.getString("id");
						String title = item.getString("title");
						
						FileItem folder = new FileItem();
						folder.setId(id);
						folder.setTitle(title);
						folder.setType(TYPE_FOLDER);
						mFileList.add(folder);
					}
				}
			
				Log.i("RootFragment","*****mFileList****"+mFileList);
				// Files go after all folders, each taking its name as title and urlUpload as
				// upload URL.
				String subFile = resJson.getString("file");
				JSONArray fileArray = new JSONArray(subFile);
				
				Log.i("RootFragment","*****fileArray****"+fileArray.toString());
				count = fileArray.length();
				Log.i("CloudDiskActivity","*****count****"+count);
				for (int i = 0; i < count; i++) {
					JSONObject item = fileArray.getJSONObject(i);
					String id = item.getString("id");
					String name = item.getString("name");
					String uploadUrl = item.getString("urlUpload");
					Log.i("RootFragment","*****id****"+id);
					Log.i("RootFragment","*****name****"+name);
					Log.i("RootFragment","*****uploadUrl****"+uploadUrl);
					FileItem file = new FileItem();
					file.setId(id);
					file.setTitle(name);
					file.setUploadUrl(uploadUrl);
					file.setType(TYPE_FILE);
					mFileList.add(file);
					
				}
				Log.i("RootFragment","---------fileArray-mFileList--------"+mFileList);
				mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void updateView() {
		FileAdapter adapter = new FileAdapter((Activity) mListener);
		setListAdapter(adapter);
	}

	/**
	 * Created without an explicit Looper, so it is bound to the thread that constructs the
	 * fragment.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_GET_FILE_LIST:
				getFileList();
			case MSG_NO_FILE_LIST:

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public class FileAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FileAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Row count follows mFileList, so the adapter shows whatever getFileList has added.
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
			// Rows are inflated once, and their child views are cached in a ViewHolder tag that
			// recycled rows reuse.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();

			holder.img.setBackgroundResource(R.drawable.clouddisk);
			holder.img.setScaleType(ImageView.ScaleType.CENTER);
			if (mFileList.size() == 0) {
				holder.title.setText("暂无资源");
				holder.info.setText("暂无资源");
			} else {
				holder.title.setText(mFileList.get(position)
						.getTitle());
				holder.info.setText("略");
			}
			return convertView;
		}

	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}
}
