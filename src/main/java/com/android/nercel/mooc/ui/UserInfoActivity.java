/*
 * Shows the logged-in user's name and role, read from UserManager in onCreate and written with
 * fixed labels into two text views.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;
import com.android.nercel.mooc.manager.UserManager;

public class UserInfoActivity extends Activity {
	private TextView name_text, role_text;
	private String username = null;
	private String userrole = null;

	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.userinfo_activity);
			TaskManager.getInstance().addActivity(this);

		  // Both values must be read before initUI, which only formats them. A null value appears
		  // as the text null after its label, because string concatenation turns null into "null".
		  username = UserManager.getInstance().getUserName();
		  userrole = UserManager.getInstance().getUserRole();
		  initUI();
	  }
	  
	  /**
		 * 初始化界面
		 */
		public void initUI() {		
			name_text = (TextView)findViewById(R.id.userinfo_username);
			role_text = (TextView)findViewById(R.id.userinfo_role);
		
			name_text.setText("用户名："+username);
			role_text.setText("身    份："+userrole);
		}
		@Override
		 public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Back closes the screen. False is returned for every key and super is never
				// called, so no key gets default handling here.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					this.finish();
				}
				return false;

		 }
}
