/*
 * Same course grid as ImageAdapter, except that every cell shows the visitor-course drawable
 * instead of the lecture-course one.
 */
package com.android.nercel.mooc.adapter;

import android.content.Context;
import android.widget.GridView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CourseItem;

import java.util.ArrayList;

public class MyVisitorCourseImageAdapter extends ImageAdapter {

	public MyVisitorCourseImageAdapter(Context context, GridView photoWall,
			ArrayList<CourseItem> list) {
		super(context, photoWall, list);
		// Assigned after super returns; no cell is bound during construction, so every cell gets
		// the new icon.
		mIcon = R.drawable.mycourse_visitorcourse;
	}
}
