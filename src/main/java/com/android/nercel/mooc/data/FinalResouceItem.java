/*
 * Carries one resource entry as strings: its folder (column) ID and name, the resource ID, and the
 * ID, uploader, preview type, upload URL, size and name of two attached files. It implements
 * Parcelable so it can be passed between Android components. Callers fill it through the setters.
 * writeToParcel flattens the fifteen strings in a fixed order, and CREATOR rebuilds an item by
 * reading them back in that same order. No field is validated, so any of them may be null or
 * empty.
 */
package com.android.nercel.mooc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FinalResouceItem implements Parcelable {

	// 文件夹(栏目)的ID
	private String mFolderID;
	// 文件夹(栏目)的名字
	private String mTitle;
	// 资源的ID
	private String mTitleID;
	// 文件1的ID
	private String file1_ID;
	// 文件1的拥有者
	private String file1_uploadedBy;
	// 文件1的类型
	private String file1_typePreview;
	// 文件1的网络链接
	private String file1_urlUpload;
	// 文件1的大小
	private String file1_sizeUpload;
	// 文件2的ID
	private String file2_ID;
	// 文件2的拥有者
	private String file2_uploadedBy;
	// 文件2的类型
	private String file2_typePreview;
	// 文件2的网络链接
	private String file2_urlUpload;
	// 文件2的大小
	private String file2_sizeUpload;
	
	//文件1的名字
	private String file1_name;
	//文件2的名字
	private String file2_name;
	
	public String getFile1_name() {
		return file1_name;
	}

	public void setFile1_name(String file1_name) {
		this.file1_name = file1_name;
	}

	public String getFile2_name() {
		return file2_name;
	}

	public void setFile2_name(String file2_name) {
		this.file2_name = file2_name;
	}



	public String getmFolderID() {
		return mFolderID;
	}

	public void setmFolderID(String mFolderID) {
		this.mFolderID = mFolderID;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getmTitleID() {
		return mTitleID;
	}

	public void setmTitleID(String mTitleID) {
		this.mTitleID = mTitleID;
	}

	public String getFile1_ID() {
		return file1_ID;
	}

	public void setFile1_ID(String file1_ID) {
		this.file1_ID = file1_ID;
	}

	public String getFile1_uploadedBy() {
		return file1_uploadedBy;
	}

	public void setFile1_uploadedBy(String file1_uploadedBy) {
		this.file1_uploadedBy = file1_uploadedBy;
	}

	public String getFile1_typePreview() {
		return file1_typePreview;
	}

	public void setFile1_typePreview(String file1_typePreview) {
		this.file1_typePreview = file1_typePreview;
	}

	public String getFile1_urlUpload() {
		return file1_urlUpload;
	}

	public void setFile1_urlUpload(String file1_urlUpload) {
		this.file1_urlUpload = file1_urlUpload;
	}

	public String getFile1_sizeUpload() {
		return file1_sizeUpload;
	}

	public void setFile1_sizeUpload(String file1_sizeUpload) {
		this.file1_sizeUpload = file1_sizeUpload;
	}

	public String getFile2_ID() {
		return file2_ID;
	}

	public void setFile2_ID(String file2_ID) {
		this.file2_ID = file2_ID;
	}

	public String getFile2_uploadedBy() {
		return file2_uploadedBy;
	}

	public void setFile2_uploadedBy(String file2_uploadedBy) {
		this.file2_uploadedBy = file2_uploadedBy;
	}

	public String getFile2_typePreview() {
		return file2_typePreview;
	}

	public void setFile2_typePreview(String file2_typePreview) {
		this.file2_typePreview = file2_typePreview;
	}

	public String getFile2_urlUpload() {
		return file2_urlUpload;
	}

	public void setFile2_urlUpload(String file2_urlUpload) {
		this.file2_urlUpload = file2_urlUpload;
	}

	public String getFile2_sizeUpload() {
		return file2_sizeUpload;
	}

	public void setFile2_sizeUpload(String file2_sizeUpload) {
		this.file2_sizeUpload = file2_sizeUpload;
	}

	/**
	 * Rebuilds an item from a Parcel by reading fields by position, so adding, removing or
	 * reordering a field here without the same change in writeToParcel shifts every later value
	 * into the wrong field.
	 */
	public static final Creator<FinalResouceItem> CREATOR = new Creator<FinalResouceItem>() {

		@Override
		public FinalResouceItem createFromParcel(Parcel source) {
			FinalResouceItem mSpecial = new FinalResouceItem();

			// must match the order used in writeToParcel
			mSpecial.mFolderID = source.readString();
			mSpecial.mTitle = source.readString();
			mSpecial.mTitleID = source.readString();
			mSpecial.file1_ID = source.readString();
			mSpecial.file1_uploadedBy = source.readString();
			mSpecial.file1_typePreview = source.readString();
			mSpecial.file1_urlUpload = source.readString();
			mSpecial.file1_sizeUpload = source.readString();
			// file1_name is read right after file1_sizeUpload, not in declaration order, because
			// that is where writeToParcel puts it; file2_name likewise follows file2_sizeUpload.
			mSpecial.file1_name = source.readString();
			mSpecial.file2_ID = source.readString();
			mSpecial.file2_uploadedBy = source.readString();
			mSpecial.file2_typePreview = source.readString();
			mSpecial.file2_urlUpload = source.readString();
			mSpecial.file2_sizeUpload = source.readString();
			mSpecial.file2_name = source.readString();

			return mSpecial;
		}

		@Override
		public FinalResouceItem[] newArray(int size) {
			return new FinalResouceItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Parcel.writeString accepts null, so unset fields round-trip as null. The order is folder
		// ID, title, resource ID, then six values per file, ending with file2_name.
		dest.writeString(mFolderID);
		dest.writeString(mTitle);
		dest.writeString(mTitleID);
		dest.writeString(file1_ID);
		dest.writeString(file1_uploadedBy);
		dest.writeString(file1_typePreview);
		dest.writeString(file1_urlUpload);
		dest.writeString(file1_sizeUpload);
		dest.writeString(file1_name);
		dest.writeString(file2_ID);
		dest.writeString(file2_uploadedBy);
		dest.writeString(file2_typePreview);
		dest.writeString(file2_urlUpload);
		dest.writeString(file2_sizeUpload);
		dest.writeString(file2_name);

	}

}
