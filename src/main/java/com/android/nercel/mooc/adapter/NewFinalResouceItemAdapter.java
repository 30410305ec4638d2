/*
 * Fills each cell of a grid with one FinalResouceItem that can hold up to two files. The item
 * title and both file names go into text views, and a single icon shows which kinds of files the
 * item has. getView reads the item at the given position from the constructor's list and
 * classifies each file name by the text after its last dot, using getExtensionName. It then picks
 * a drawable from the pair of kinds, and the order of the two files does not matter. Tapping the
 * second file's name toggles that line between one and three lines and opens
 * CourseIntroductionActivity with that name as its "description" extra.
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
import java.util.Locale;

public class NewFinalResouceItemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private GridView mPhotoWall;
	private Context mContext;
	/**
	 * The empty list here is replaced by the constructor argument. If null is passed in, getCount
	 * and getView throw on first use.
	 */
	private ArrayList<FinalResouceItem> mList = new ArrayList<FinalResouceItem>();

	public NewFinalResouceItemAdapter(Context context, GridView photoWall,
			ArrayList<FinalResouceItem> list) {
		mInflater = LayoutInflater.from(context);
		mPhotoWall = photoWall;
		// The caller's list is kept by reference, not copied. getCount and getView therefore see
		// later changes made to that list.
		mList = list;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position. getView reads mList directly by position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int pos = position;
		// Inflate only when the grid offers no view to reuse. A reused view still holds the
		// previous position's texts, line limit, tag, icon and listener, and the lines below
		// overwrite each of these.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.new_grid_final_resource_item, null);

		}
		final TextView final_resource_title = (TextView) convertView
				.findViewById(R.id.final_resource_item_title);
		final ImageView final_resource_item_coursejpg = (ImageView) convertView
				.findViewById(R.id.final_resource_item_coursejpg);
		final TextView final_resource_item_coursetitle = (TextView) convertView
				.findViewById(R.id.final_resource_item_coursetitle);
		final TextView final_resource_item_videotitle = (TextView) convertView
				.findViewById(R.id.final_resource_item_videotitle);
		final_resource_title.setText(mList.get(position).getmTitle());
		final_resource_item_videotitle.setText(mList.get(position)
				.getFile1_name());
		final_resource_item_coursetitle.setText(mList.get(position)
				.getFile2_name());
		// Collapse to one line and clear the tag on every bind. The click listener treats a null
		// tag as collapsed, so without this a recycled cell that was expanded for another item
		// would open expanded for this one.
		final_resource_item_coursetitle.setMaxLines(1);
		final_resource_item_coursetitle.setTag(null);
		final String resourcetitle = mList.get(position).getmTitle();
		final String coursetitle1 = mList.get(position).getFile1_name();
		final String coursetitle2 = mList.get(position).getFile2_name();
		// The two file IDs are read here only for the log lines below.
		final String FileID1 = mList.get(position).getFile1_ID();
		final String FileID2 = mList.get(position).getFile2_ID();
		Log.i("FinalResouceItemAdapter",
				"-------------resourcetitle---------------" + resourcetitle);
		Log.i("FinalResouceItemAdapter",
				"-------------coursetitle1+coursetitle2---------------"
						+ coursetitle1 + "  " + coursetitle2);
		Log.i("FinalResouceItemAdapter",
				"-------------coursetitle1---------------" + coursetitle1);
		Log.i("FinalResouceItemAdapter",
				"-----------------coursetitle2-----------" + coursetitle2);
		Log.i("FinalResouceItemAdapter",
				"------------FileID1---------------" + FileID1);
		Log.i("FinalResouceItemAdapter",
				"-----------------FileID2-----------" + FileID2);
		// Kind codes used below: 1 document, 2 video, 3 image, 4 no file name, 5 any other
		// extension. The four branches that follow cover each null or non-null pairing of the two
		// names, so these zero start values are always replaced.
		int File1Type = 0;
		int File2Type = 0;
		// Extensions come back lower-cased, so "Week1.MP4" matches "mp4". A name with no usable
		// dot comes back whole (for example "readme") and falls through to code 5. A null name
		// stays null.
		String FileExpandName1 = getExtensionName(coursetitle1);
		String FileExpandName2 = getExtensionName(coursetitle2);

		// Both names are present, though either may be empty. An empty name yields an empty
		// extension, which misses every list and lands on code 4. For example, "a.pdf" and "" give
		// kinds 1 and 4.
		if (coursetitle1 != null && coursetitle2 != null) {
			// 如果第一个文件是文档文件
			if (FileExpandName1.equals("doc") || FileExpandName1.equals("ppt")
					|| FileExpandName1.equals("xls")
					|| FileExpandName1.equals("docx")
					|| FileExpandName1.equals("pptx")
					|| FileExpandName1.equals("xlsx")
					|| FileExpandName1.equals("pdf")) {
				File1Type = 1;
			}
			// 如果第一个文件是视频文件
			else if (FileExpandName1.equals("wmv")
					|| FileExpandName1.equals("mp4")
					|| FileExpandName1.equals("flv")
					|| FileExpandName1.equals("avi")
					|| FileExpandName1.equals("mkv")
					|| FileExpandName1.equals("mov")
					|| FileExpandName1.equals("rmvb")) {
				File1Type = 2;
			}
			// 如果第一个文件是图片文件
			else if (FileExpandName1.equals("jpg")
					|| FileExpandName1.equals("jpeg")
					|| FileExpandName1.equals("png")
					|| FileExpandName1.equals("bmp")) {
				File1Type = 3;
			}
			// 如果第一个文件名为空
			else if (FileExpandName1 == null || FileExpandName1.length() <= 0) {
				File1Type = 4;
			}
			// 如果第一个文件不是上述任何类型，属于不可预览文件
			else {
				File1Type = 5;
			}
			// 如果第二个文件是文档文件
			if (FileExpandName2.equals("doc") || FileExpandName2.equals("ppt")
					|| FileExpandName2.equals("xls")
					|| FileExpandName2.equals("docx")
					|| FileExpandName2.equals("pptx")
					|| FileExpandName2.equals("xlsx")
					|| FileExpandName2.equals("pdf")) {
				File2Type = 1;
			}
			// 如果第二个文件是视频文件
			else if (FileExpandName2.equals("wmv")
					|| FileExpandName2.equals("mp4")
					|| FileExpandName2.equals("flv")
					|| FileExpandName2.equals("avi")
					|| FileExpandName2.equals("mkv")
					|| FileExpandName2.equals("mov")
					|| FileExpandName2.equals("rmvb")) {
				File2Type = 2;
			}
			// 如果第二个文件是图片文件
			else if (FileExpandName2.equals("jpg")
					|| FileExpandName2.equals("jpeg")
					|| FileExpandName2.equals("png")
					|| FileExpandName2.equals("bmp")) {
				File2Type = 3;
			}
			// 如果第二个文件名为空
			else if (FileExpandName2.length() <= 0) {
				File2Type = 4;
			}
			// 如果第二个文件不是上述任何类型，属于不可预览文件
			else {
				File2Type = 5;
			}

		} else if (coursetitle1 != null
				&& (coursetitle2 == null || coursetitle2.length() <= 0)) {
			// 如果第一个文件是文档文件
			if (FileExpandName1.equals("doc") || FileExpandName1.equals("ppt")
					|| FileExpandName1.equals("xls")
					|| FileExpandName1.equals("docx")
					|| FileExpandName1.equals("pptx")
					|| FileExpandName1.equals("xlsx")
					|| FileExpandName1.equals("pdf")) {
				File1Type = 1;
			}
			// 如果第一个文件是视频文件
			else if (FileExpandName1.equals("wmv")
					|| FileExpandName1.equals("mp4")
					|| FileExpandName1.equals("flv")
					|| FileExpandName1.equals("avi")
					|| FileExpandName1.equals("mkv")
					|| FileExpandName1.equals("mov")
					|| FileExpandName1.equals("rmvb")) {
				File1Type = 2;
			}
			// 如果第一个文件是图片文件
			else if (FileExpandName1.equals("jpg")
					|| FileExpandName1.equals("jpeg")
					|| FileExpandName1.equals("png")
					|| FileExpandName1.equals("bmp")) {
				File1Type = 3;
			}
			// 如果第一个文件名为空
			else if (FileExpandName1 == null || FileExpandName1.length() <= 0) {
				File1Type = 4;
			}
			// 如果第一个文件不是上述任何类型，属于不可预览文件
			else {
				File1Type = 5;
			}
			// Only the first name exists here, since the second is null, so the second slot is
			// marked as having no file.
			File2Type = 4;
		} else if (coursetitle2 != null
				&& (coursetitle1 == null || coursetitle1.length() <= 0)) {// 如果第二个文件是文档文件
			if (FileExpandName2.equals("doc") || FileExpandName2.equals("ppt")
					|| FileExpandName2.equals("xls")
					|| FileExpandName2.equals("docx")
					|| FileExpandName2.equals("pptx")
					|| FileExpandName2.equals("xlsx")
					|| FileExpandName2.equals("pdf")) {
				File2Type = 1;
			}
			// 如果第二个文件是视频文件
			else if (FileExpandName2.equals("wmv")
					|| FileExpandName2.equals("mp4")
					|| FileExpandName2.equals("flv")
					|| FileExpandName2.equals("avi")
					|| FileExpandName2.equals("mkv")
					|| FileExpandName2.equals("mov")
					|| FileExpandName2.equals("rmvb")) {
				File2Type = 2;
			}
			// 如果第二个文件是图片文件
			else if (FileExpandName2.equals("jpg")
					|| FileExpandName2.equals("jpeg")
					|| FileExpandName2.equals("png")
					|| FileExpandName2.equals("bmp")) {
				File2Type = 3;
			}
			// 如果第二个文件名为空
			else if (FileExpandName2.length() <= 0) {
				File2Type = 4;
			}
			// 如果第二个文件不是上述任何类型，属于不可预览文件
			else {
				File2Type = 5;
			}
			// Only the second name exists here, since the first is null, so the first slot is
			// marked as having no file.
			File1Type = 4;
		} else if ((coursetitle1 == null || (coursetitle1.length() <= 0) && (coursetitle2 == null || coursetitle2
				.length() <= 0))) {
			// Neither name exists, so both slots count as having no file, which leads to the
			// resource_unsupport icon below.
			File1Type = 4;
			File2Type = 4;
		}
		Log.i("NewFinalResouceItemAdapter", "----------FileExpandName1-------------"
				+ coursetitle1 + "  " + FileExpandName1);
		Log.i("NewFinalResouceItemAdapter", "----------FileExpandName2-------------"
				+ coursetitle2 + "  " + FileExpandName2);
		Log.i("NewFinalResouceItemAdapter", "----------File1Type-------------"
				+ coursetitle1 + File1Type);
		Log.i("NewFinalResouceItemAdapter", "----------File2Type-------------"
				+ coursetitle2 + File2Type);
		// Both files are present. Each unordered pair of kinds 1, 2, 3 and 5 has its own drawable,
		// and all ten pairs are listed, so an icon is always set here. For example, a pdf and an
		// mp4 in either order give video_doc, and two images reuse the single resource_photo icon.
		if (File1Type != 4 && File2Type != 4) {
			if (File1Type == 1 && File2Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.doc_doc);
			} else if (File1Type == 2 && File2Type == 2) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.video_video);
			} else if (File1Type == 3 && File2Type == 3) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_photo);
			} else if (File1Type == 5 && File2Type == 5) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.unsupport_unsupport);
			} else if (File1Type == 1 && File2Type == 2
					|| File1Type == 2 && File2Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.video_doc);
			} else if (File1Type == 1 && File2Type == 3
					|| File1Type == 3 && File2Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.doc_photo);
			} else if (File1Type == 1 && File2Type == 5
					|| File1Type == 5 && File2Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.doc_unsupport);
			} else if (File1Type == 2 && File2Type == 3
					|| File1Type == 3 && File2Type == 2) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.video_photo);
			} else if (File1Type == 2 && File2Type == 5
					|| File1Type == 5 && File2Type == 2) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.video_unsupport);
			} else if (File1Type == 3 && File2Type == 5
					|| File1Type == 5 && File2Type == 3) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.photo_unsupport);
			}

		} else if (File1Type != 4 && File2Type == 4) {
			// Only the first file exists, so the icon shows that one kind. For example,
			// "notes.docx" alone gives resource_doc.
			if (File1Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_doc);
			} else if (File1Type == 2) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_video);
			} else if (File1Type == 3) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_photo);
			} else if (File1Type == 5) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_unsupport);
			}

		} else if (File2Type != 4 && File1Type == 4) {
			// Mirror of the case above, for an item whose only file is the second one.
			if (File2Type == 1) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_doc);
			} else if (File2Type == 2) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_video);
			} else if (File2Type == 3) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_photo);
			} else if (File2Type == 5) {
				final_resource_item_coursejpg
						.setImageResource(R.drawable.resource_unsupport);
			}

		} else if (File1Type == 4 && File2Type == 4) {
			// An item with no file names at all gets the same icon as one with an unknown
			// extension.
			final_resource_item_coursejpg
					.setImageResource(R.drawable.resource_unsupport);
		}

		// A new listener is set on every bind, replacing the one from the cell's previous
		// position. It captures pos, so a tap always acts on the item this cell was last bound to.
		final_resource_item_coursetitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title's own tag says whether it is expanded, so each cell toggles alone.
				if (final_resource_item_coursetitle.getTag() == null) {
					final_resource_item_coursetitle.setMaxLines(3);
					final_resource_item_coursetitle.setTag(Boolean.TRUE);
				} else {
					final_resource_item_coursetitle.setMaxLines(1);
					final_resource_item_coursetitle.setTag(null);
				}
				// The extra carries the second file's name, which is the same text the tapped view
				// shows.
				String description = mList.get(pos).getFile2_name();
				Intent intent = new Intent();
				intent.putExtra("description", description);
				intent.setClass(mContext, CourseIntroductionActivity.class);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Returns the text after the last dot in lower case, e.g. "week1.PPTX" -> "pptx". With no dot,
	 * or a dot as the last character, the input comes back unchanged ("readme" -> "readme", "a." ->
	 * "a.").
	 * Null and "" are returned as given, so callers must handle a null result.
	 */
	private static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				// Locale.US keeps lower-casing independent of the device language. Under a Turkish
				// locale, for example, "AVI" would become "avı" and miss "avi".
				return filename.substring(dot + 1).toLowerCase(Locale.US);
			}
		}
		return filename;
	}

	/**
	 * Maps two kind codes to one drawable in much the same way as the icon choice inside getView.
	 * Differences: the outer test checks for codes other than 0 instead of 4, and the pairs
	 * doc+unsupported, video+photo, video+unsupported and photo+unsupported all give resource_doc.
	 * Mixed pairs are order-independent, so 1 and 2 give video_doc either way round.
	 */
	private void setImageView(ImageView imageView, int type1, int type2) {
		Log.i("NewFinalResouceItemAdapter", "----------type1-------------"
				);
		Log.i("NewFinalResouceItemAdapter", "----------type2-------------"
				);
		if (type1 != 0 && type2 != 0) {
			if (type1 == 1 && type2 == 1) {
				imageView.setImageResource(R.drawable.doc_doc);
			} else if (type1 == 2 && type2 == 2) {
				imageView.setImageResource(R.drawable.video_video);
			} else if (type1 == 3 && type2 == 3) {
				imageView.setImageResource(R.drawable.resource_photo);
			} else if (type1 == 5 && type2 == 5) {
				imageView.setImageResource(R.drawable.unsupport_unsupport);
			} else if (type1 == 1 && type2 == 2 || type1 == 2 && type2 == 1) {
				imageView.setImageResource(R.drawable.video_doc);
			} else if (type1 == 1 && type2 == 3 || type1 == 3 && type2 == 1) {
				imageView.setImageResource(R.drawable.doc_photo);
			} else if (type1 == 1 && type2 == 5 || type1 == 5 && type2 == 1) {
				imageView.setImageResource(R.drawable.resource_doc);
			} else if (type1 == 2 && type2 == 3 || type1 == 3 && type2 == 2) {
				imageView.setImageResource(R.drawable.resource_doc);
			} else if (type1 == 2 && type2 == 5 || type1 == 5 && type2 == 2) {
				imageView.setImageResource(R.drawable.resource_doc);
			} else if (type1 == 3 && type2 == 5 || type1 == 5 && type2 == 3) {
				imageView.setImageResource(R.drawable.resource_doc);
			}

		} else if (type1 != 4 && type2 == 4) {
			if (type1 == 1) {
				imageView.setImageResource(R.drawable.resource_doc);
			} else if (type1 == 2) {
				imageView.setImageResource(R.drawable.resource_video);
			} else if (type1 == 3) {
				imageView.setImageResource(R.drawable.resource_photo);
			} else if (type1 == 5) {
				imageView.setImageResource(R.drawable.resource_unsupport);
			}

		} else if (type2 != 4 && type1 == 4) {
			if (type2 == 1) {
				imageView.setImageResource(R.drawable.resource_doc);
			} else if (type2 == 2) {
				imageView.setImageResource(R.drawable.resource_video);
			} else if (type2 == 3) {
				imageView.setImageResource(R.drawable.resource_photo);
			} else if (type2 == 5) {
				imageView.setImageResource(R.drawable.resource_unsupport);
			}

		} else if (type1 == 4 && type2 == 4) {
			imageView.setImageResource(R.drawable.resource_unsupport);
		}

	}

}
