/*
 * Supplies a grid with one cell per FinalResouceItem, each showing a heading plus two file
 * entries, each entry a name and a placeholder image. getView inflates grid_final_resource_item or
 * reuses the recycled cell, then fills it from the list entry at that position. Because a reused
 * cell may keep state from another row, each file name is reset to one collapsed line with a null
 * tag. Clicking a file name toggles its line count and starts CourseIntroductionActivity with that
 * file's name as the "description" extra. The constructor keeps the caller's list itself, so
 * getCount and getView read whatever that list holds when called.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.ui.CourseIntroductionActivity;

import java.util.ArrayList;

public class FinalResouceItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private GridView mPhotoWall;
	private Context mContext;

	/**
	 * The empty list here is replaced in the constructor; getCount returns the size of the list
	 * passed in, so the grid shows exactly one cell per element.
	 */
	private ArrayList<FinalResouceItem> mList = new ArrayList<FinalResouceItem>();

	public FinalResouceItemAdapter(Context context, GridView photoWall,
			ArrayList<FinalResouceItem> list) {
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
		View view;
		// A null convertView means no recycled cell is available, so a new one is inflated;
		// otherwise the old cell is refilled in place, which is why every field below is
		// rewritten.
		if (convertView == null) {
			view = mInflater.inflate(
					R.layout.grid_final_resource_item,
					null);
		} else {
			view = convertView;
		}

		final TextView final_resource_title = (TextView) view
				.findViewById(R.id.final_resource_item_title);

		final ImageView final_resource_item_coursejpg = (ImageView) view
				.findViewById(R.id.final_resource_item_coursejpg);

		final TextView final_resource_item_coursetitle = (TextView) view
				.findViewById(R.id.final_resource_item_coursetitle);

		final ImageView final_resource_item_videojpg = (ImageView) view
				.findViewById(R.id.final_resource_item_videojpg);

		final TextView final_resource_item_videotitle = (TextView) view
				.findViewById(R.id.final_resource_item_videotitle);

		final_resource_title.setText(mList.get(position).getmTitle());

		final_resource_item_coursetitle.setText(mList.get(position)
				.getFile1_name());
		final_resource_item_coursetitle.setMaxLines(1);
		// Resetting the line count and tag undoes any expansion the recycled cell kept from the
		// row it showed before, so each row starts collapsed.
		final_resource_item_coursetitle.setTag(null);

		// The image tags carry the two file IDs, while setImageView puts the same book5 drawable
		// on both images of every row.
		final_resource_item_coursejpg.setTag(mList.get(position).getFile1_ID());

		final_resource_item_videojpg.setTag(mList.get(position).getFile2_ID());

		setImageView(final_resource_item_coursejpg);
		setImageView(final_resource_item_videojpg);

		final_resource_item_videotitle.setText(mList.get(position)
				.getFile2_name());
		final_resource_item_videotitle.setMaxLines(1);
		final_resource_item_videotitle.setTag(null);
		// A final copy of position lets the click listeners, which run later, read the entry this
		// cell was filled for.
		final int pos = position;
		Log.i("FinalResouceItemAdapter",
				"-------------mList.get(position).getFile1_name()---------------"
						+ mList.get(position).getFile1_name());
		Log.i("FinalResouceItemAdapter",
				"----------------------------"
						+ mList.get(position).getFile2_name());

		// Toggle the title between one and three lines, then open the introduction
		final_resource_item_coursetitle
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The title's own tag says whether it is expanded, so each row toggles alone.
						if (final_resource_item_coursetitle.getTag() == null) {
							final_resource_item_coursetitle.setMaxLines(3);
							final_resource_item_coursetitle.setTag(Boolean.TRUE);

						} else {
							final_resource_item_coursetitle.setMaxLines(1);

							final_resource_item_coursetitle.setTag(null);
						}

						// The name is read from the list at click time with pos, so the
						// introduction screen gets the first file's name as the list holds it
						// then.
						String description = mList.get(pos).getFile1_name();
						Intent intent = new Intent();
						intent.putExtra("description", description);
						intent.setClass(mContext,
								CourseIntroductionActivity.class);
						mContext.startActivity(intent);
					}
				});

		final_resource_item_videotitle
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (final_resource_item_videotitle.getTag() == null) {
							final_resource_item_videotitle.setMaxLines(3);
							final_resource_item_videotitle.setTag(Boolean.TRUE);

						} else {
							final_resource_item_videotitle.setMaxLines(1);

							final_resource_item_videotitle.setTag(null);
						}

						// Same flow as the first entry, but the second file's name is passed as
						// the description.
						String description = mList.get(pos).getFile2_name();
						Intent intent = new Intent();
						intent.putExtra("description", description);
						intent.setClass(mContext,
								CourseIntroductionActivity.class);
						mContext.startActivity(intent);
					}
				});

		return view;

	}

	/**
	 * 获取扩展名方法
	 *
	 * @param filename
	 *            文件名
	 */
	public static String getExtensionName(String filename) {
		// Returns the text after the last dot, e.g. "clip.mp4" gives "mp4" and "a.b.txt" gives
		// "txt"; null, empty input, a name with no dot, or one ending in a dot such as "clip."
		// come back unchanged.
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			// The upper bound rules out a trailing dot, which would otherwise yield an empty
			// extension.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}

	private void setImageView(ImageView imageView) {

		// Every image gets this one drawable whatever its tag holds.
		imageView.setImageResource(R.drawable.book5);
	}

}
