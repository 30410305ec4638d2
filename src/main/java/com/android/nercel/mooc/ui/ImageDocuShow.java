/*
 * Shows one image decoded from the file path in the FilePath extra, using the image_docu_show
 * layout.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class ImageDocuShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_docu_show);
		TaskManager.getInstance().addActivity(this);
		ImageView image = (ImageView) findViewById(R.id.image_show);
		// A missing or undecodable file makes decodeFile return null, which leaves the view empty.
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FilePath")));
	}
}
