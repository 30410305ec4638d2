/*
 * Opens a slide document through BaseDocumentBActivity as is; it only adds a log line on creation,
 * and the other overrides just call the base class.
 */
package com.android.nercel.mooc.ui;

import android.util.Log;

import java.io.File;

public class PowerpointBActivity extends BaseDocumentBActivity {
	@Override
	protected void onCreate(File f) {
		super.onCreate(f);
		  Log.i("VersionTest", "*************进入PowerpointBActivity*************");
	}
	@Override
	protected void initViews() {
		super.initViews();
	}
	@Override
	protected void onDocumentLoaded() {
		super.onDocumentLoaded();
	}	
}
