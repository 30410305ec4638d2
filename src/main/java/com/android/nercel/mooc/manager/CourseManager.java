/*
 * Keeps the course, topic and module the user is browsing in one process-wide instance, so screens
 * pass the choice along without intent extras. One screen sets an id and a title and the next
 * reads them; for example, CoursePresentationActivity stores the tapped module before it opens
 * CoursewareActivity. Values persist until they are overwritten.
 */
package com.android.nercel.mooc.manager;

import android.util.Log;

public class CourseManager {
	private String mCourseId;
	private String mCourseName;
	private String mCourseInfo;
	private String mTopicId;
	private String mTopicTitle;
	private String mModuleId;
	private String mModuleTitle;

	private static CourseManager instance;

	private CourseManager() {
		Log.i("test", "---------------CourseManager-----");
	}

	/**
	 * Synchronized so that two threads calling at once cannot each create their own instance.
	 */
	public synchronized static CourseManager getInstance() {
		if (instance == null) {
			instance = new CourseManager();
		}
		return instance;
	}

	public void setCourseid(String courseid) {
		this.mCourseId = courseid;
	}

	public String getCourseid() {
		return this.mCourseId;
	}

	public void setCoursename(String coursename) {
		this.mCourseName = coursename;
	}

	public String getCoursename() {
		return this.mCourseName;
	}

	public String getCourseInfo() {
		return this.mCourseInfo;
	}

	public void setTopicId(String topicid) {
		this.mTopicId = topicid;
	}

	public String getTopicId() {
		return this.mTopicId;
	}

	public void setTopicTitle(String topictitle) {
		this.mTopicTitle = topictitle;
	}

	public String getTopicTitle() {
		return this.mTopicTitle;
	}

	public void setModuleId(String moduleid) {
		this.mModuleId = moduleid;
	}

	public String getModuleId() {
		return this.mModuleId;
	}

	public void setModuleTitle(String moduletitle) {
		this.mModuleTitle = moduletitle;
	}

	public String getModuleTitle() {
		return this.mModuleTitle;
	}
}
