/*
 * Carries one course's id, title, the user's role in it, term code and icon link, and lets it
 * cross component boundaries as a Parcelable. writeToParcel writes the five strings in a fixed
 * order, and CREATOR reads them back in that order into a fresh instance. The no-argument
 * constructor logs each time an item is built, unparcelled ones included.
 */
package com.android.nercel.mooc.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * Course entry passed between components through a Parcel. All five fields are strings, and any of
 * them may be null.
 */
public class CourseItem implements Parcelable{

	//课程的id号
	private String mId;
	//课程的标题
	private String mTitle;
	//用户在这门课中的身份
	private String mUserRole;
	//学期的Code（学期编码）
	private String mTermCode;
	//课程图片的网络链接
	private String mIconUrl;
	
	public CourseItem(){
		Log.i("test","---------------CourseItem-----");
	}

	public void setId(String id) {
		this.mId = id;
		
	}
	public String getId(){
		return mId;
	}
	
	public void setTitle(String title) {
		this.mTitle = title;
		
	}
	public String getTitle(){
		return mTitle;
	}
	
	public void setRole(String role){
		this.mUserRole = role;
	}
	public String getRole(){
		return mUserRole;
	}
	
	public void setTerm(String term){
		this.mTermCode = term;
	}
	public String getTerm(){
		return mTermCode;
	}
	
	public void setIconUrl(String iconUrl){
		this.mIconUrl = iconUrl;
	}
	public String getIconUrl(){
		return mIconUrl;
	}

	public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
		
		@Override
		public CourseItem createFromParcel(Parcel source) {

			// Fields are assigned directly rather than through the setters; a null written by
			// writeString reads back as null.
			CourseItem mSpecial = new CourseItem();
			
			// Fields are read in the same order that writeToParcel writes them. Reordering either
			// side shifts every later value into the wrong field.
			mSpecial.mId = source.readString();
			mSpecial.mTitle = source.readString();
			mSpecial.mUserRole = source.readString();
			mSpecial.mTermCode = source.readString();
			mSpecial.mIconUrl = source.readString();
			
			return mSpecial;
		}
		
		@Override
		public CourseItem[] newArray(int size) {
			return new CourseItem[size];
		}
	};
	
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// This write order is the parcel layout and must stay in step with createFromParcel.
		dest.writeString(mId);
		dest.writeString(mTitle);
		dest.writeString(mUserRole);
		dest.writeString(mTermCode);
		dest.writeString(mIconUrl);
	}
}
