/*
 * Plays the video whose URI is the launching intent's data as soon as the screen is created.
 * play_btn toggles pause and resume by asking the VideoView whether it is playing.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class VideoViewPlayingActivity extends Activity {

	private VideoView mVideoView;
	private ImageButton play_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_view_playing);
		TaskManager.getInstance().addActivity(this);
		mVideoView = (VideoView) findViewById(R.id.video_view);
		mVideoView.setVideoURI(getIntent().getData());
		mVideoView.start();
		play_btn = (ImageButton) findViewById(R.id.play_btn);
		play_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mVideoView.isPlaying()) {
					mVideoView.pause();
				} else {
					// After a pause, start continues from the paused position.
					mVideoView.start();
				}
			}
		});
	}
}
