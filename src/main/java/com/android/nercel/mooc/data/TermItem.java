/*
 * Holds a term's code and display name as plain mutable strings; the no-arg constructor only
 * writes an info log line under the tag "test".
 */
package com.android.nercel.mooc.data;

import android.util.Log;

public class TermItem {

	//学期的码（读取预备所需成员）
	private String mTermCode;
	//学期的名字，如（2009-2010 第一学期）（最终显示成员）
	private String mTermName;
	
	public TermItem(){
		Log.i("test","---------------TermItem-----");
	}

	public void setTermCode(String termcode) {
		this.mTermCode = termcode;
		
	}
	public String getTermCode(){
		return mTermCode;
	}
	
	public void setTermName(String termname) {
		this.mTermName = termname;
		
	}
	public String getTermName(){
		return mTermName;
	}
}
