/*
 * Keeps the app's shared in-memory lists of courses, notices, attachments and resource items in
 * one process-wide singleton. The private constructor creates all eight lists empty, once. Each
 * getter returns that same live list object rather than a copy, so any filling, clearing or
 * sorting a caller does is seen by every other caller. The manager itself never adds or removes
 * items.
 */
package com.android.nercel.mooc.manager;

import android.util.Log;

import com.android.nercel.mooc.data.AttachmentItem;
import com.android.nercel.mooc.data.CourseItem;
import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.data.InformItem;

import java.util.ArrayList;

public class ListManager {
	private ArrayList<CourseItem> mCourseList;
	private ArrayList<CourseItem> spinnerCourseList;
	private ArrayList<CourseItem> spinnerVisitorCourseList;
	private ArrayList<InformItem> mInformList;
	private ArrayList<AttachmentItem> mAttachmentList;
	private ArrayList<CourseItem> mLearnList;
	private ArrayList<CourseItem> mVisitorList;
	private ArrayList<FinalResouceItem> mFinalResouceItemList;

	/**
	 * Lazily set by getInstance and then kept for the life of the process, so the lists outlive
	 * any single screen.
	 */
	private static ListManager instance;

	private ListManager() {
		Log.i("test", "---------------ListManager-----");
		mCourseList = new ArrayList<CourseItem>();
		spinnerCourseList = new ArrayList<CourseItem>();
		spinnerVisitorCourseList = new ArrayList<CourseItem>();
		mInformList = new ArrayList<InformItem>();
		mAttachmentList = new ArrayList<AttachmentItem>();
		mLearnList = new ArrayList<CourseItem>();
		mVisitorList = new ArrayList<CourseItem>();
		mFinalResouceItemList = new ArrayList<FinalResouceItem>();
	}

	/**
	 * Synchronized so two threads calling this at the same time cannot each build a separate
	 * instance with separate lists.
	 */
	public synchronized static ListManager getInstance() {
		if (instance == null) {
			instance = new ListManager();
		}
		return instance;
	}

	/**
	 * Hands out the stored list itself, so a caller adds to or clears it directly instead of
	 * passing a new list in.
	 */
	public ArrayList<CourseItem> getCourseList() {
		return mCourseList;
	}

	public ArrayList<InformItem> getInformList() {
		return mInformList;
	}

	public ArrayList<AttachmentItem> getAttachmentList() {
		return mAttachmentList;
	}

	public ArrayList<CourseItem> getspinnerCourseList() {
		return spinnerCourseList;
	}

	public ArrayList<CourseItem> getspinnerVisitorCourseList() {
		return spinnerVisitorCourseList;
	}

	public ArrayList<CourseItem> getLearnList() {
		return mLearnList;
	}

	public ArrayList<FinalResouceItem> getFinalResouceItemList() {
		return mFinalResouceItemList;
	}

	public ArrayList<CourseItem> getVisitorList() {
		return mVisitorList;
	}

}
