/*
 * Fetches the subfolders of the folder named by the "folderId" extra and lists each one by title.
 * Tapping a row opens FolderActivity for that subfolder. A worker thread stores the reply in
 * mResult and posts MSG_UPDATE_VIEW, or posts MSG_INFO_FAIL when the reply is null. mHandler then
 * parses the reply and binds the list on the main thread. Items are appended to mFolderList, which
 * both the adapter and the click handler index by position.
 */
package com.android.nercel.mooc.ui;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class FolderListActivity extends ListActivity {
	private static final int MSG_UPDATE_VIEW = 1;
	private static final int MSG_INFO_FAIL = 2;
	private static final String URI = "http://203.0.113.10:8080/ws/mooc/lesson/getFolderList";

	private ArrayList<FileItem> mFolderList = new ArrayList<FileItem>();
	private String mResult = null;
	private String mFolderId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.folder_list);
		Log.i("VersionTest", "*************进入FolderListActivity*************");
		setTitle("资源列表");

		// Sent as the folderid parameter as is, even when the extra is absent and the value is
		// null.
		mFolderId = getIntent().getStringExtra("folderId");

		init();
	}

	@Override
	protected void onDestroy() {
		// Drops a pending update so that updateView does not run after destroy. Queued failure
		// messages are left in place.
		mHandler.removeMessages(MSG_UPDATE_VIEW);
		super.onDestroy();
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_VIEW:
				updateView();
				break;
			case MSG_INFO_FAIL:
				View view = getLayoutInflater().inflate(
						R.layout.mytoast_layout, null);
				TextView mToast = (TextView) view.findViewById(R.id.mytoast);
				mToast.setText("暂无信息");
				Toast mytoast = new Toast(getApplicationContext());
				mytoast.setGravity(Gravity.BOTTOM, 0, 110);
				mytoast.setDuration(Toast.LENGTH_LONG);
				mytoast.setView(view);
				mytoast.show();
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void init() {
		Thread mThread = new Thread() {
			@Override
			public void run() {
				// Runs off the main thread, and mResult is the only hand-off to updateView.
				mResult = HttpManager.doHttpGet(URI, "folderid", mFolderId);
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
				}
				
				else{
					mHandler.sendEmptyMessage(MSG_INFO_FAIL);
				}
			}
		};
		mThread.start();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Row positions match mFolderList indexes because getView reads the same list in the same
		// order.
		String folderId = mFolderList.get(position).getId();
		Intent intent = new Intent();
		intent.setClass(FolderListActivity.this, FolderActivity.class);
		// The subfolder id goes under the same "folderId" key that FolderActivity reads in its
		// onCreate.
		intent.putExtra("folderId", folderId);
		startActivity(intent);
	}

	private void updateView() {
		try {
			JSONObject object = new JSONObject(mResult);
			// The subfolder value is fetched as text and parsed again as an array. A missing key
			// or a value that is not array text throws and shows the failure toast.
			JSONArray array = new JSONArray(object.getString("subfolder"));
			int length = array.length();
			JSONObject o;
			// An empty array adds no rows, yet the adapter is still set. An entry lacking id or
			// title stops the loop with JSONException. Entries added before it stay in
			// mFolderList, but no adapter is set in that case.
			for (int i = 0; i < length; i++) {
				o = array.getJSONObject(i);
				String id = o.getString("id");
				String title = o.getString("title");

				FileItem item = new FileItem();
				item.setId(id);
				item.setTitle(title);
				mFolderList.add(item);
			}
			// The adapter is created only after every entry has been added, so getCount sees the
			// full list.
			FolderListAdapter adapter = new FolderListAdapter(
					FolderListActivity.this);
			setListAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_INFO_FAIL);
		}
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView title;
		public TextView info;
	}

	public class FolderListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FolderListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mFolderList.size();
		}

		@Override
		public Object getItem(int position) {
			// Clicks do not use getItem or getItemId, because onListItemClick reads mFolderList by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is passed in. The ViewHolder in the
			// tag saves repeated findViewById calls on reuse.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.list_item, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.img.setBackgroundResource(R.drawable.a1);
			holder.title.setText(mFolderList.get(position).getTitle());
			holder.info.setText("略");

			return convertView;
		}
	}

}
