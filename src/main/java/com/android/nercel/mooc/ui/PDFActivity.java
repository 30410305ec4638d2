/*
 * Document screen on BaseDocumentActivity that logs a line after the base onCreate(File);
 * initViews and onDocumentLoaded just defer to the base.
 */
package com.android.nercel.mooc.ui;

import android.util.Log;

import java.io.File;

public class PDFActivity extends BaseDocumentActivity {
	@Override
	protected void onCreate(File f) {
		super.onCreate(f);
		Log.i("VersionTest", "*************进入PDFActivity*************");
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
