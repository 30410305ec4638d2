/*
 * Holds one notice's title, date, content and attachment as strings, with no parsing or checks.
 * mId has only a getter in this class.
 */
package com.android.nercel.mooc.data;

public class InformItem {

	private String mId;
	private String mTitle;
	private String mDate;
	private String mContent;
	private String mAttachment;

	public String getId() {
		return mId;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setDate(String date) {
		this.mDate = date;
	}

	public String getDate() {
		return mDate;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getContent() {
		return mContent;
	}

	public void setAttachment(String attachment) {
		this.mAttachment = attachment;
	}

	public String getAttachment() {
		return mAttachment;
	}
}
