/*
 * Opens the file named by the FILE intent extra and shows its name, extension and byte size as
 * text in the content_container frame. onCreate calls the overridable onCreate(File), then
 * initViews to set the layout, then onDocumentLoaded. Any layout that initViews sets must contain
 * content_container, because the text view is added to it.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

import java.io.File;

/**
 * Stand-in: the document renderer is not rebuilt. The page shows the file's name, kind and size
 * instead of its pages.
 */
public abstract class BaseDocumentActivity extends Activity {

	private File mFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		onCreate(new File(getIntent().getStringExtra("FILE")));
		initViews();
		TextView text = new TextView(this);
		text.setText("文件：" + mFile.getName() + "\n类型："
				+ DocumentResourceShowActivity.getExtensionName(mFile.getName())
				+ "\n大小：" + mFile.length() + "字节");
		((FrameLayout) findViewById(R.id.content_container)).addView(text);
		onDocumentLoaded();
	}

	/**
	 * An override must still call super, because mFile is private and the summary text reads it
	 * right after this call.
	 */
	protected void onCreate(File f) {
		mFile = f;
	}

	protected void initViews() {
		setContentView(R.layout.content_activity);
	}

	/**
	 * Hook that runs after the summary view is in place; it does nothing by default.
	 */
	protected void onDocumentLoaded() {
	}
}
