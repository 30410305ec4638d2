/*
 * Splash screen that stores the app version in UserManager, then waits two seconds on a background
 * thread. It opens InitiationActivity on the first launch and BksLoginActivity afterwards, then
 * writes a preference so later launches take the login path.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CourseItem;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import java.util.ArrayList;

/**
 * 进入移动学堂界面
 */
public class StartActivity extends Activity implements Runnable {

	private static final int MSG_UPDATE_COURSEINFO = 1; // 课程信息响应消息
	private static final int MSG_ENTER_HOME = 2; // 执行用户操作消息
	private static final int MSG_CALCULATE_TIME = 3; // 计算启动时间消息
	private static final int SHOW_TIME_MIN = 4000;
	private String mUserName;
	private long mStartTime; // 开始执行时间
	private String mCourseInfo = null; // 课程数据信息
	private boolean isFirstUse = false;// 用来判断软件是第一次使用还是第N次使用
	private ArrayList<CourseItem> mCourseList;
	private String mVersion = "1.0.04.1401";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.start_activity);
		Log.i("VersionTest", "*************进入StartActivity*************");
		UserManager.getInstance().setCurrentVersion(mVersion);
		// 启动线程，延迟后进入下一界面
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			// 延迟2秒
			Thread.sleep(2000);

			SharedPreferences preferences = getSharedPreferences("isFirstUse",
					MODE_PRIVATE);
			// 取得相应的值，如果没有该值，说明这次是第一次运行
			isFirstUse = preferences.getBoolean("isFirstUse", true);

			if (isFirstUse) {
				startActivity(new Intent(this, InitiationActivity.class));
			} else {
				startActivity(new Intent(this, BksLoginActivity.class));
			}
			finish();
			// The flag is written only after navigation; an interrupted sleep skips both
			// navigation and the write.
			SharedPreferences.Editor editor = preferences.edit();
			// 存入数据
			editor.putBoolean("isFirstUse", false);
			// 提交修改
			editor.commit();

		} catch (InterruptedException ex) {
		}
	}
}
