/*
 * Supplies a list with one row per InformItem, showing its title, date and an icon. getView reuses
 * the recycled row when one is given, or inflates inform_item, then writes the title and date of
 * the item at that position. It tags the icon with the item's id and gives every row the same
 * default drawable.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.InformItem;

import java.util.ArrayList;

public class InformAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ListView mListView;

	private ArrayList<InformItem> mList = new ArrayList<InformItem>();

	public InformAdapter(Context context, ListView photoWall,
			ArrayList<InformItem> list) {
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
		// The id is read before the row is prepared; getView is only asked for positions below
		// getCount, so this index is in range.
		String informid = mList.get(position).getId();

		View view;
		// A recycled row is refilled in place, so title, date, tag and image are all rewritten for
		// the new position.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.inform_item, null);

		} else {
			view = convertView;
		}
		ImageView icon = (ImageView) view.findViewById(R.id.icon);

		TextView title = (TextView) view.findViewById(R.id.title);

		TextView date = (TextView) view.findViewById(R.id.date);

		if (mList.size() == 0) {
			title.setText("暂无");
			date.setText("暂无");
			icon.setTag("暂无");
			icon.setImageResource(R.drawable.defaultactivity_message);

		} else {
			title.setText(mList.get(position).getTitle());
			date.setText(mList.get(position).getDate());
			// The tag ties the icon to its item's id, while setImageView always shows the same
			// fixed picture.
			icon.setTag(informid);
			setImageView(icon);

		}

		return view;
	}

	/**
	 * 给ImageView设置一张默认图片。
	 *
	 * @param imageView
	 *            用于显示图片的控件
	 */
	private void setImageView(ImageView imageView) {
		imageView.setImageResource(R.drawable.defaultactivity_message);
	}
}
