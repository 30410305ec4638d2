/*
 * Home screen that lays out its tab bar and wires it through initTabGroupView, which is static and
 * package-visible so other screens here can wire the same tabs. TAB_IDS and TAB_TARGETS are
 * parallel arrays: the button at TAB_IDS[i] opens TAB_TARGETS[i], so both must keep the same
 * length and order.
 */
package com.android.nercel.mooc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.nercel.mooc.R;
import com.android.nercel.mooc.manager.TaskManager;

public class DefaultActivity extends Activity {

	private static final int[] TAB_IDS = { R.id.tab_mycourse,
			R.id.tab_coursecenter, R.id.tab_clouddisk, R.id.tab_campusmessage,
			R.id.tab_more, R.id.tab_returnindex };
	private static final Class<?>[] TAB_TARGETS = { MycourseActivity.class,
			CourseCenterActivity.class, CloudDiskActivity.class,
			CampusMessageActivity.class, MoreActivity.class,
			DefaultActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_activity);
		TaskManager.getInstance().addActivity(this);
		initTabGroupView(this);
	}

	// Wires the tab buttons the screen's layout holds; each screen's layout omits its own tab.
	static void initTabGroupView(final Activity activity) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			Button button = (Button) activity.findViewById(TAB_IDS[i]);
			if (button == null) {
				continue;
			}
			// Copied to a final local so each listener captures its own target; every tap starts a
			// new instance, including a new DefaultActivity for the return-to-index tab.
			final Class<?> target = TAB_TARGETS[i];
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, target));
				}
			});
		}
	}
}
