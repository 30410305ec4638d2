/*
 * Binds each LearningActivityItem to a grid tile showing a fixed book icon and the item's title.
 * getView reuses or inflates the grid_item layout, resets the title to one collapsed line, tags
 * the image with the item's id and installs a click listener on the title. A tap toggles the title
 * between one and three lines and then opens CourseIntroductionActivity with that title as its
 * "description" extra.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.LearningActivityItem;
import com.android.nercel.mooc.ui.CourseIntroductionActivity;

import java.util.ArrayList;

public class ResourceExpandingAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private GridView mPhotoWall;
	private Context mContext;
	private ArrayList<LearningActivityItem> mList = new ArrayList<LearningActivityItem>();

	public ResourceExpandingAdapter(Context context, GridView photoWall,
			ArrayList<LearningActivityItem> list) {
		mInflater = LayoutInflater.from(context);
		mPhotoWall = photoWall;
		// The caller's list is kept by reference, not copied, so later changes to it show up in
		// getCount and getView.
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The id is read before the view is prepared and is used only as the image's tag.
		final String charpterid = mList.get(position).getId();
		if (convertView == null) {// 将布局实例化
			convertView = mInflater.inflate(R.layout.grid_item, null);
		}

		final ImageView photo = (ImageView) convertView.findViewById(R.id.img);
		final TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(mList.get(position).getTitle());
		// The line limit and tag are reset on each bind because a recycled tile may have been
		// expanded for another item. The listener below treats a null tag as collapsed.
		title.setMaxLines(1);
		title.setTag(null);
		photo.setTag(charpterid);
		setImageView(photo);
		// pos is captured by the listener, so the title it sends belongs to the item bound when
		// the listener was set.
		final int pos = position;
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title's own tag says whether it is expanded, so each tile toggles alone.
				if (title.getTag() == null) {
					title.setMaxLines(3);
					title.setTag(Boolean.TRUE);
				} else {
					title.setMaxLines(1);
					title.setTag(null);
				}
				String description = mList.get(pos).getTitle();
				Intent intent = new Intent();
				intent.putExtra("description", description);
				intent.setClass(mContext, CourseIntroductionActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private void setImageView(ImageView imageView) {

		imageView.setImageResource(R.drawable.book4_2);
		// Every tile gets the same drawable. CENTER_INSIDE shrinks it only if it is larger than
		// the view and never crops it.
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

	}
}
