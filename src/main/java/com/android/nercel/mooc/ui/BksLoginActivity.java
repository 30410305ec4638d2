/*
 * Shows a username and password form, pre-filled from UserManager when its remember flags are set.
 * A tap stores the entries and both flags in UserManager, then a background thread queries the
 * user-info service for that username. The worker passes the outcome to mHandler as a message. On
 * the main thread, a reply has its role field saved and MycourseActivity replaces this screen; a
 * null reply shows a failure toast.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.HttpManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BksLoginActivity extends Activity {

	private static final String URI = "http://203.0.113.11:8080/ws/mooc/lesson/getUserInfo";
	private static final int MSG_LOGIN_SUCCESS = 1;
	private static final int MSG_LOGIN_FAIL = 2;
	private EditText username_edit;
	private EditText password_edit;
	private CheckBox login_check1;
	private CheckBox login_check2;
	private ImageButton login_button;
	/**
	 * Set on the main thread before the worker starts, so the request uses the name as it was
	 * typed at tap time.
	 */
	private String mUserName;
	/**
	 * Written by the worker thread before it sends its message, so handleMessage reads the reply
	 * that triggered it.
	 */
	private String mResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bks_login);
		TaskManager.getInstance().addActivity(this);
		username_edit = (EditText) findViewById(R.id.bks_login_username);
		password_edit = (EditText) findViewById(R.id.bks_login_password);
		login_check1 = (CheckBox) findViewById(R.id.login_check1);
		login_check2 = (CheckBox) findViewById(R.id.login_check2);
		login_button = (ImageButton) findViewById(R.id.bks_login_imageButton1);

		UserManager user = UserManager.getInstance();
		// Boolean.TRUE.equals is also false when the flag is null, so an unset flag leaves the
		// field empty.
		if (Boolean.TRUE.equals(user.getUserNameFlag())) {
			username_edit.setText(user.getUserName());
			login_check1.setChecked(true);
		}
		if (Boolean.TRUE.equals(user.getPassWordFlag())) {
			password_edit.setText(user.getPassWord());
			login_check2.setChecked(true);
		}

		login_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		mUserName = username_edit.getText().toString();
		String password = password_edit.getText().toString();
		// Empty fields stop here with a toast, before anything is stored or sent.
		if (mUserName.length() == 0 || password.length() == 0) {
			showToast("用户名或密码不能为空");
			return;
		}
		UserManager user = UserManager.getInstance();
		// Stored before the request runs, so the next visit pre-fills these values whenever the
		// boxes were checked, even if this login fails.
		user.setUserName(mUserName);
		user.setPassWord(password);
		user.setUserNameFlag(login_check1.isChecked());
		user.setPassWordFlag(login_check2.isChecked());
		new Thread() {
			public void run() {
				mResult = HttpManager.doHttpGet(URI, "username", mUserName);
				// A null result covers both a non-200 status and any network error inside doGet.
				if (mResult != null) {
					mHandler.sendEmptyMessage(MSG_LOGIN_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(MSG_LOGIN_FAIL);
				}
			}
		}.start();
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOGIN_SUCCESS:
				try {
					// A reply that is not JSON or has no role field throws JSONException, and the
					// screen then stays open with no message.
					UserManager.getInstance().setUserRole(
							new JSONObject(mResult).getString("role"));
					startActivity(new Intent(BksLoginActivity.this,
							MycourseActivity.class));
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case MSG_LOGIN_FAIL:
				showToast("登录失败");
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void showToast(String text) {
		View layout = getLayoutInflater().inflate(R.layout.mytoast_layout, null);
		TextView toast_message = (TextView) layout.findViewById(R.id.mytoast);
		toast_message.setText(text);
		Toast toast = new Toast(getApplicationContext());
		// The custom view sits 110 px above the bottom edge and stays up for the long duration.
		toast.setGravity(Gravity.BOTTOM, 0, 110);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
