/*
 * Holds the signed-in user's name, role, domain, password, two Boolean flags and a version string
 * in one process-wide singleton. Every field is null until a setter stores a value. The two flags
 * are Boolean objects, so unboxing an unset flag into a boolean throws NullPointerException.
 */
package com.android.nercel.mooc.manager;

import android.util.Log;

public class UserManager {
	private String mUserName;
	private String mUserRole;
	private String mDomainId;
	private String mDomainName;
	private String mPassWord;
	private Boolean mPassWordFlag;
	private Boolean mUserNameFlag;
	private String mCurrentVersion;

	private static UserManager instance;

	private UserManager() {
		Log.i("test", "---------------UserManager-----");
	}

	/**
	 * Synchronized lazy creation, so every caller reads and writes the same field values.
	 */
	public synchronized static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public void setUserName(String username) {
		this.mUserName = username;
	}

	public String getUserName() {
		return this.mUserName;
	}

	public void setUserRole(String userrole) {
		this.mUserRole = userrole;
	}

	public String getUserRole() {
		return this.mUserRole;
	}

	public void setDomainId(String domainid) {
		this.mDomainId = domainid;
	}

	public String getDomainId() {
		return this.mDomainId;
	}

	public void setDomainName(String domainname) {
		this.mDomainName = domainname;
	}

	public String getDomainName() {
		return this.mDomainName;
	}

	public void setPassWord(String mpassword) {
		this.mPassWord = mpassword;
	}

	public String getPassWord() {
		return this.mPassWord;
	}

	public void setPassWordFlag(Boolean passwordflag) {
		this.mPassWordFlag = passwordflag;
	}

	public Boolean getPassWordFlag() {
		return this.mPassWordFlag;
	}

	public void setUserNameFlag(Boolean usernameflag) {
		this.mUserNameFlag = usernameflag;
	}

	public Boolean getUserNameFlag() {
		return this.mUserNameFlag;
	}

	public void setCurrentVersion(String version) {
		this.mCurrentVersion = version;
	}

	public String getCurrentVersion() {
		return this.mCurrentVersion;
	}
}
