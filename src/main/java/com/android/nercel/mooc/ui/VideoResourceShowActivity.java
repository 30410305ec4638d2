/*
 * Plays up to two videos at once, one per frame, from the URLs and type flags in the launching
 * intent's extras, and closes when the return button is tapped. initVideo shows a frame only when
 * its URL is present and its flag reads 2, rewrites the URL through HttpManager.toServer and
 * starts playback at once.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.net.MalformedURLException;
import java.net.URL;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;

public class VideoResourceShowActivity extends Activity {

	private String URL1, URL2;
	private String File1TypeFlag, File2TypeFlag;
	private Button return_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_resource_show_activity);
		TaskManager.getInstance().addActivity(this);
		Bundle extras = getIntent().getExtras();
		URL1 = extras.getString("URL1");
		// extras.get returns the raw object, so an int 2 and a string "2" both become "2", while a
		// missing key becomes "null", which later hides the frame.
		File1TypeFlag = String.valueOf(extras.get("File1TypeFlag"));
		// The fallback keys are read only when URL1 is absent, and then both the URL and the flag
		// come from that pair.
		if (URL1 == null) {
			URL1 = extras.getString("vediourl");
			File1TypeFlag = String.valueOf(extras.get("filetypeflag"));
		}
		URL2 = extras.getString("URL2");
		File2TypeFlag = String.valueOf(extras.get("File2TypeFlag"));
		initVideo((FrameLayout) findViewById(R.id.video_frame1), URL1, File1TypeFlag);
		initVideo((FrameLayout) findViewById(R.id.video_frame2), URL2, File2TypeFlag);
		return_btn = (Button) findViewById(R.id.screen_return_btn);
		return_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initVideo(FrameLayout frame, String url, String flag) {
		if (url == null || !"2".equals(flag)) {
			frame.setVisibility(View.GONE);
			return;
		}
		VideoView video = new VideoView(this);
		frame.addView(video);
		// If new URL throws, url keeps its original text, and Uri.parse receives it unchanged.
		try {
			url = HttpManager.toServer(new URL(url)).toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		video.setVideoURI(Uri.parse(url));
		video.start();
	}
}
