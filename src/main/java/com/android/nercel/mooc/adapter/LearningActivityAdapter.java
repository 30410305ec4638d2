/*
 * Supplies a grid of tiles, one per LearningActivityItem, each showing the book4_1 image and the
 * item title. getView reuses the recycled grid_item tile or inflates a new one, writes the title
 * collapsed to one line, and tags the image with the item id. Tapping the title toggles it between
 * one and three lines and opens CourseIntroductionActivity with the title as the "description"
 * extra. LearningSpecialAdapter and ModuleAdapter follow the same flow with their own item types
 * and images.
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

public class LearningActivityAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private GridView mPhotoWall;
	private Context mContext;

	private ArrayList<LearningActivityItem> mList = new ArrayList<LearningActivityItem>();

	public LearningActivityAdapter(Context context, GridView photoWall,
			ArrayList<LearningActivityItem> arrayList) {
		mInflater = LayoutInflater.from(context);
		mPhotoWall = photoWall;
		mList = arrayList;
		mContext = context;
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
		// The id is read up front and stored only as the image tag below.
		String charpterid = mList.get(position).getId();

		View view;
		// Without a recycled tile a new grid_item is inflated; a recycled tile keeps its old state
		// until the lines below overwrite it.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.grid_item, null);

		} else {
			view = convertView;
		}

		final ImageView photo = (ImageView) view.findViewById(R.id.img);
		final TextView title = (TextView) view.findViewById(R.id.title);

		title.setText(mList.get(position).getTitle());
		title.setMaxLines(1);
		// Clearing the tag marks the title as collapsed, matching the single line just set, so a
		// reused tile never starts expanded.
		title.setTag(null);

		photo.setTag(charpterid);
		setImageView(photo);
		// The listener runs after getView returns, so it needs this final copy to find the tile's
		// list entry.
		final int pos = position;
		// Toggle the title between one and three lines, then open the introduction
		title.setOnClickListener(new android.view.View.OnClickListener() {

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

				// The title is read from the list at click time, so the introduction shows the
				// entry currently at pos.
				String description = mList.get(pos).getTitle();
				Intent intent = new Intent();
				intent.putExtra("description", description);
				intent.setClass(mContext, CourseIntroductionActivity.class);
				mContext.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * 给ImageView设置一张默认图片。
	 *
	 * @param imageView
	 *            用于显示图片的控件
	 */
	private void setImageView(ImageView imageView) {
		// Every tile gets this same picture; CENTER_INSIDE shrinks it to fit the view without
		// cropping or enlarging it.
		imageView.setImageResource(R.drawable.book4_1);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
}
