/*
 * Reports whether the device has a connected active network, a connected Wi-Fi network or a
 * connected mobile network, asking the system ConnectivityManager afresh on each call. Every check
 * treats a missing NetworkInfo as not connected.
 */
package com.android.nercel.mooc.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckWebUtilClass {

	/**
	 * The context passed here is ignored; each method takes its own context instead.
	 */
	public CheckWebUtilClass(Context context) {
	}

	public boolean isNetworkConnected(Context context) {
		return isConnected(getManager(context).getActiveNetworkInfo());
	}

	public boolean isWifiConnected(Context context) {
		return isConnected(getManager(context).getNetworkInfo(
				ConnectivityManager.TYPE_WIFI));
	}

	public boolean isMobileConnected(Context context) {
		return isConnected(getManager(context).getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE));
	}

	private ConnectivityManager getManager(Context context) {
		return (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	private boolean isConnected(NetworkInfo info) {
		return info != null && info.isConnected();
	}
}
