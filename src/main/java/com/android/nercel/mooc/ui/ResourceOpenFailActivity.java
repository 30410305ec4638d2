/*
 * Shows a fixed "文件格式不支持" message with a button that finishes the screen, and logs the
 * File1TypeFlag and File2TypeFlag extras it receives. The menu key opens an exit confirmation
 * dialog, whose confirm button calls TaskManager.exit().
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class ResourceOpenFailActivity extends Activity {
	private TextView textview;
	private Button returnbutton;
	private String File1TypeFlag = "", File2TypeFlag = "", ModuleId = "", courseTitle = "", topicTitle = "", 
			moduleTitle = "", coureswareTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TaskManager.getInstance().addActivity(this);
		setContentView(R.layout.resource_openfail_activity);
		textview = (TextView) findViewById(R.id.resopenfail_txt);
		returnbutton = (Button) findViewById(R.id.resopenfai_button);
		// getStringExtra returns null when the extra is absent, replacing the "" default; both
		// values are only logged.
		File1TypeFlag = getIntent().getStringExtra("File1TypeFlag");
		File2TypeFlag = getIntent().getStringExtra("File2TypeFlag");
		Log.i("ResourceOpenFailActivity", "--------------File1TypeFlag--------------"
				+ File1TypeFlag);
		Log.i("ResourceOpenFailActivity", "--------------File2TypeFlag--------------"
				+ File2TypeFlag);
		initView();
	}

	/**
	 * The message text is fixed, whatever flags arrive, and the button simply finishes the
	 * activity.
	 */
	private void initView() {
		textview.setText("文件格式不支持");
		returnbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 显示提示窗口，确认退出
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				TaskManager.getInstance().exit();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Returns false for every key, so the event is not reported as consumed even after finish() or
	 * the dialog.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			LayoutInflater.from(this).inflate(R.layout.isexit_alertdialog, null);
			MyDialog.Builder mybuilder = new MyDialog.Builder(this);
			mybuilder.setTitle("系统提示")
					.setMessage("确定要退出华大移动学堂吗？")
					.setPositiveButton("取消", listener)
					.setNegativeButton("确定", listener);
			MyDialog dialog = mybuilder.create();
			dialog.show();
		}
		return false;

	}
}
