/*
 * Supplies a grid of tiles, one per ChapterItem, each with the book2 image and the chapter title.
 * getView reuses or inflates a grid_item tile, writes the title collapsed to one line, and stores
 * the chapter id as the image tag. A tap on the title toggles it between one and three lines, then
 * opens CourseIntroductionActivity with the title as the "description" extra.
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
import com.android.nercel.mooc.data.ChapterItem;
import com.android.nercel.mooc.ui.CourseIntroductionActivity;

import java.util.ArrayList;

public class LearningSpecialAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private GridView mPhotoWall;

	private ArrayList<ChapterItem> mList = new ArrayList<ChapterItem>();
	private Context mContext;

	public LearningSpecialAdapter(Context context, GridView photoWall,
			ArrayList<ChapterItem> list) {
		mInflater = LayoutInflater.from(context);
		mPhotoWall = photoWall;
		mList = list;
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
		// The chapter id is used only as the image tag.
		String charpterid = mList.get(position).getId();

		View view;
		// A null convertView means a new tile is inflated; a reused tile is fully overwritten by
		// the lines below.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.grid_item, null);

		} else {
			view = convertView;
		}

		final ImageView photo = (ImageView) view.findViewById(R.id.img);
		final TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(mList.get(position).getTitle());
		title.setMaxLines(1);
		// A null tag marks the title as collapsed, so a recycled tile that was expanded starts at
		// one line again.
		title.setTag(null);
		// The click listener runs later and reads the list through this final copy of position.
		final int pos = position;

		photo.setTag(charpterid);
		setImageView(photo);
		// Makes the title accept taps; setOnClickListener below would also make it clickable, so
		// this call only states that up front.
		title.setClickable(true);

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

				// Read at click time, so the introduction receives the title currently stored at
				// pos.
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
		// The same drawable goes on every tile; CENTER_INSIDE fits it inside the view without
		// cropping it.
		imageView.setImageResource(R.drawable.book2);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}

}
