/*
 * Plain holder for a file entry: id, title, an int type code and an upload link. mType stays 0
 * until setType is called, and this class gives its values no meaning.
 */
package com.android.nercel.mooc.data;

public class FileItem {

	private String mId;
	private String mTitle;
	private int mType;
	private String mUploadUrl;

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

	public void setType(int type) {
		this.mType = type;
	}

	public int getType() {
		return mType;
	}

	public void setUploadUrl(String uploadUrl) {
		this.mUploadUrl = uploadUrl;
	}

	public String getUploadUrl() {
		return mUploadUrl;
	}
}
