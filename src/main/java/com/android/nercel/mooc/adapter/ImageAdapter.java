/*
 * Fills a GridView with one cell per CourseItem, each showing the course title beside a fixed
 * drawable held in mIcon. Subclasses change only the picture, by assigning mIcon in their
 * constructor after super. getView reads mIcon every time it binds a cell, so every cell shows the
 * same icon.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CourseItem;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private GridView mPhotoWall;

	private ArrayList<CourseItem> mList = new ArrayList<CourseItem>();
	/**
	 * Protected so subclasses can swap the drawable. It is read on every getView call and never
	 * stored per cell.
	 */
	protected int mIcon = R.drawable.mycourse_lecturecourse;

	public ImageAdapter(Context context, GridView photoWall,
			ArrayList<CourseItem> list) {
		mInflater = LayoutInflater.from(context);
		mPhotoWall = photoWall;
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
		// Cells are reused when one is offered, so both the title and the image are set on every
		// call to overwrite what the previous course left behind.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.grid_item, null);

		} else {
			view = convertView;
		}

		ImageView photo = (ImageView) view.findViewById(R.id.img);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(mList.get(position).getTitle());
		photo.setImageResource(mIcon);

		return view;
	}
}
