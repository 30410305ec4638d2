/*
 * Shows the cloud disk as a stack of folder fragments and exits through TaskManager when no user
 * name is stored. Otherwise onCreate checks the network and shows a RootFragment tagged "root" in
 * the container. It then binds the bottom tab buttons, each of which opens another activity.
 * Folder clicks from both fragment levels go through onSubClick, which pushes a SubFragment onto
 * the back stack. The back key returns to "root" or finishes the activity, and the menu key asks
 * whether to exit.
 */
package com.android.nercel.mooc.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.data.CheckWebUtilClass;
import com.android.nercel.mooc.fragment.RootFragment;
import com.android.nercel.mooc.fragment.SubFragment;
import com.android.nercel.mooc.manager.IDManager;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

public class CloudDiskActivity extends Activity implements
		RootFragment.RootFileListener, SubFragment.SubFileListener {
	private String mUserName;
	private CheckWebUtilClass checkWebUtilClass;
	//底部导航区域按钮
	private Button mCoursesCenter;
	private Button mMyCourses;
	private Button mCampusMessage;
	private Button mMore;
	private Button mReturnIndex;
	
	private ActionBar actionbar;
    private long exitTime=0;
	/**
	 * Captured when the activity is built; the tab listeners use it as the Intent context, because
	 * inside an anonymous listener "this" is the listener.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clouddisk_activity);
		// addActivity：Manager
		TaskManager.getInstance().addActivity(this);
		actionbar = this.getActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		// 获取当前用户名
		mUserName = UserManager.getInstance().getUserName();

		Log.i("VersionTest", "*************进入CloudDiskActivity*************");
		Log.i("test", "------CloudDiskActivity----------");
		// With a null or empty name, exit() is called and no views, listeners or fragments are set
		// up.
		if (mUserName == null || mUserName.length() <= 0) {
			TaskManager.getInstance().exit();
		} else {
			netcheck();
			init();
			initTabGroupView();
		}

	}

	// 监听器，实现了CloudDiskActivity的监听接口（当点击文件夹时调用二级目录页面）
	@Override
	public void onRootClick(String folderid) {
		// Root clicks reuse the sub-folder path, so a folder opens the same way at every level.
		onSubClick(folderid);
	}

	@Override
	public void onSubClick(String folderid) {
		FragmentManager manager = getFragmentManager();
		// The IDManager id becomes both the fragment tag and the back stack name. If a fragment
		// with that tag already exists, for example "3", a click that yields id 3 again adds
		// nothing.
		String sid = String.valueOf(IDManager.getInstance().getId());
		// 仅在该标识的二级目录页面不存在时添加
		if (manager.findFragmentByTag(sid) == null) {
			SubFragment subfragment = new SubFragment();
			Bundle bundle = new Bundle();
			bundle.putString("folderid", folderid);
			subfragment.setArguments(bundle);
			// replace plus addToBackStack puts one entry per opened folder above the "root" entry,
			// which onKeyDown relies on when popping.
			manager.beginTransaction()
					.replace(R.id.container, subfragment, sid)
					.addToBackStack(sid).commit();
		}
	}

	private void init() {
		actionbar = this.getActionBar();

		Drawable myDrawable = getResources().getDrawable(R.drawable.bar_bg);
		actionbar.setBackgroundDrawable(myDrawable);

		FragmentManager manager = getFragmentManager();
		// The tag check avoids a second root when the FragmentManager already holds one. The
		// "root" back stack entry is the single entry that onKeyDown treats as being at the top
		// level.
		if (manager.findFragmentByTag("root") == null) {
			manager.beginTransaction()
					.replace(R.id.container, new RootFragment(), "root")
					.addToBackStack("root").commit();
		}

	}

	// 检查网络是否可用
	private void netcheck() {
		checkWebUtilClass = new CheckWebUtilClass(this);
		// Without a connection, a toast and a settings dialog are both shown; onCreate still goes
		// on to init() afterwards.
		if (!checkWebUtilClass.isNetworkConnected(this)) {
			LayoutInflater flater = LayoutInflater.from(CloudDiskActivity.this);
			View exitview = flater.inflate(R.layout.isexit_alertdialog, null);

			LayoutInflater inflater = getLayoutInflater();

			View toastLayout = inflater.inflate(R.layout.mytoast_layout, null);
			TextView mytoastTxt = (TextView) toastLayout
					.findViewById(R.id.mytoast);
			mytoastTxt.setText("无网络连接");
			Toast mytoast = new Toast(getApplicationContext());
			// The toast sits at the bottom edge, moved up by a y offset of 110 with no x offset.
			mytoast.setGravity(Gravity.BOTTOM, 0, 110); // 底部，上下为0,110，左右为0
			mytoast.setDuration(Toast.LENGTH_LONG);
			mytoast.setView(toastLayout);
			mytoast.show();

			MyDialog.Builder mybuilder = new MyDialog.Builder(
					CloudDiskActivity.this);
			mybuilder
					.setTitle("没有可用的网络，请使用校园网")
					.setMessage("是否对网络进行设置?")
					.setPositiveButton("取消", networkSettingsListener)
					.setNegativeButton("确定", networkSettingsListener);
			MyDialog ad = mybuilder.create();
			ad.show();
		} else { // 网络正常
			if (checkWebUtilClass.isWifiConnected(this)) {
			} else if (checkWebUtilClass.isMobileConnected(this)) {
			}
		}
	}

	// 网络设置监听
	DialogInterface.OnClickListener networkSettingsListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// BUTTON_NEGATIVE is the "确定" (confirm) button, so confirming opens the system
			// settings.
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.cancel();
				try {
					String sdkVersion = android.os.Build.VERSION.SDK;
					Intent intent;
					// The SDK string is parsed as a number. Above 10 the standard wireless
					// settings action is used; otherwise the settings component is named directly.
					// Any failure, including a parse error, is only logged.
					if (Integer.valueOf(sdkVersion) > 10) {
						intent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings",
								"com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					startActivity(intent);
				} catch (Exception e) {
					Log.i("MainActivity", "open network settings failed, please check...");
					e.printStackTrace();
				}
				break;
			// BUTTON_POSITIVE is the "取消" (cancel) button and only closes the dialog.
			case DialogInterface.BUTTON_POSITIVE:
				dialog.dismiss();
				
				break;
			}
		}

	};

	/**
	 * 初始化Tab，绑定底部导航区域
	 */
	private void initTabGroupView() {
		// These ids must exist in clouddisk_activity, or the setOnClickListener calls below throw
		// on a null view.
		mMyCourses = (Button) findViewById(R.id.tab_mycourse);
		mCoursesCenter = (Button) findViewById(R.id.tab_coursecenter);
		mCampusMessage = (Button) findViewById(R.id.tab_campusmessage);
		mMore = (Button) findViewById(R.id.tab_more);
		mReturnIndex = (Button) findViewById(R.id.tab_returnindex);

		mMyCourses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tab starts its activity without finishing this one, so this activity stays
				// underneath.
				Intent intent = new Intent();
				intent.setClass(context, MycourseActivity.class);
				startActivity(intent);
			}
		});
		mCoursesCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,
						CourseCenterActivity.class);
				startActivity(intent);
			}
		});
		mCampusMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context,
						CampusMessageActivity.class);
				startActivity(intent);
			}
		});
		mMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, MoreActivity.class);
				startActivity(intent);
			}
		});
		mReturnIndex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, DefaultActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {
		// 点击ActionBar返回按钮后所执行的方法
		case android.R.id.home: {
			// The home arrow finishes the activity, and the item is still passed on to super
			// afterwards.
			finish();
			break;
		}

		}
		return super.onMenuItemSelected(featureId, item);
	}
	
    /**
     * 用户返回时：后退还是退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    FragmentManager fragmentManager = getFragmentManager();
                    //已在根目录时直接退出
                    if(fragmentManager.getBackStackEntryCount() <= 1){
                    	finish();
                    }else{//后退到根目录
                    	fragmentManager.popBackStack("root", 0);

                    }
                    						
            }else if (keyCode == KeyEvent.KEYCODE_MENU) {
    			LayoutInflater flater = LayoutInflater.from(CloudDiskActivity.this);
    			View exitview = flater.inflate(R.layout.isexit_alertdialog, null);
				MyDialog.Builder mybuilder=new MyDialog.Builder(CloudDiskActivity.this);
				mybuilder.setTitle("系统提示")
	        	.setMessage("确定要退出华大移动学堂吗？")	        	
	        	.setPositiveButton("取消", exitListener)
	        	.setNegativeButton("确定", exitListener);
				MyDialog ad=mybuilder.create();
				ad.show();
    		}
                            
           
            // false is returned for every key, after the back or menu handling above has already
            // run.
            return false;
    }
 // 退出监听
 			DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
 				
 				@Override
 				public void onClick(DialogInterface dialog, int which) {
 					switch (which) {
 					// The negative button is "确定" (confirm) and calls TaskManager's exit.
 					case DialogInterface.BUTTON_NEGATIVE:
 						TaskManager.getInstance().exit();
 									
 						break;
 					// The positive button is "取消" (cancel) and just closes the dialog.
 					case DialogInterface.BUTTON_POSITIVE:
 						dialog.dismiss();
 						
 						break;
 					}
 				}
 				
 			};
}
