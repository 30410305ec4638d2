/*
 * Plain holder for a module's id and title; CoursePresentationActivity builds one for each JSON
 * subfolder entry.
 */
package com.android.nercel.mooc.data;

public class ModuleItem {

	private String mId;
	private String mTitle;

	public void setId(String id) {
		this.mId = id;
	}

	public String getId() {
		return mId;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}
}
