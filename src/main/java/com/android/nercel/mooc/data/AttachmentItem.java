/*
 * Holds one attachment's id, display name and file id as plain strings; only the name and file id
 * have getters.
 */
package com.android.nercel.mooc.data;

public class AttachmentItem {

	private String mId;
	private String mName;
	private String mFileId;

	public void setId(String id) {
		this.mId = id;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setFileId(String fileId) {
		this.mFileId = fileId;
	}

	public String getFileId() {
		return mFileId;
	}
}
