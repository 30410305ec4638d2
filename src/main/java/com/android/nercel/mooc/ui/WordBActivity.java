/*
 * Document screen on BaseDocumentBActivity that logs a line after the base onCreate(File);
 * initViews and onDocumentLoaded just defer to the base.
 */
package com.android.nercel.mooc.ui;

import android.util.Log;

import java.io.File;

public class WordBActivity extends BaseDocumentBActivity {
	@Override
	protected void onCreate(File f) {
		super.onCreate(f);
		Log.i("VersionTest", "*************进入WordBActivity*************");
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
