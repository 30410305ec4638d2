/*
 * Binds a list of AttachmentItem objects to ListView rows, showing each item's name in the
 * attachment_item TextView. The constructor keeps the caller's list itself rather than a copy, so
 * getCount and getView read that list as it stands at each call.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.AttachmentItem;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ListView mListView;

	private ArrayList<AttachmentItem> mList = new ArrayList<AttachmentItem>();

	public AttachmentAdapter(Context context, ListView photoWall,
			ArrayList<AttachmentItem> list) {
		mInflater = LayoutInflater.from(context);
		mListView = photoWall;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		// A recycled row already has the attachment_item layout, so only its text needs replacing;
		// a fresh row is inflated without a parent.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.attachment_item, null);

		} else {
			view = convertView;
		}
		TextView name = (TextView) view.findViewById(R.id.attachment_item);
		name.setText(mList.get(position).getName());

		return view;
	}
}
