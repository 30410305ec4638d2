/*
 * Holds a learning activity's id, title, a count and an int type. The count and type can be set
 * but have no getters here.
 */
package com.android.nercel.mooc.data;

public class LearningActivityItem {

	private String mId;
	private String mTitle;
	private int mCnt;
	private int mType;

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

	public void setCnt(int cnt) {
		this.mCnt = cnt;
	}

	public void setType(int type) {
		this.mType = type;
	}
}
