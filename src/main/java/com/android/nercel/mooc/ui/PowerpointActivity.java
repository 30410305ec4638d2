/*
 * Shows a slide document through BaseDocumentActivity. It adds a log line on creation and, once
 * the document has loaded, a custom toast near the bottom telling the user to swipe up or down to
 * turn pages.
 */
package com.android.nercel.mooc.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;

import java.io.File;

public class PowerpointActivity extends BaseDocumentActivity {

	@Override
	protected void onCreate(File f) {
		super.onCreate(f);
		  Log.i("VersionTest", "*************进入PowerpointActivity*************");
	}
	@Override
	protected void initViews() {
		super.initViews();
	}
	@Override
	protected void onDocumentLoaded() {
		super.onDocumentLoaded();
		LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.mytoast_layout, null);
 
        TextView toastmessage = (TextView) layout.findViewById(R.id.mytoast);
 
        toastmessage.setText("上下滑动屏幕翻页");
 
        final Toast toast = new Toast(getApplicationContext());
        // Places the toast at the bottom, raised 110 pixels from the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 110);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
	}
}
