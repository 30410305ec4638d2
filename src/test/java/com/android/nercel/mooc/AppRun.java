package com.android.nercel.mooc;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.nercel.mooc.ui.BksLoginActivity;
import com.android.nercel.mooc.ui.InitiationActivity;
import com.android.nercel.mooc.ui.MycourseActivity;
import com.android.nercel.mooc.ui.StartActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app against the stub server and prints each screen it reaches (see README). */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@ClassRule
	public static StubServer server = new StubServer();

	static Intent next(Activity screen) {
		Intent intent = Ui.started(screen);
		System.out.println(screen.getClass().getSimpleName() + " -> " + intent.getComponent().getShortClassName());
		return intent;
	}

	@Test
	public void run() {
		Robolectric.buildActivity(InitiationActivity.class, next(Robolectric.buildActivity(StartActivity.class).setup().get())).setup();
		BksLoginActivity login = Robolectric.buildActivity(BksLoginActivity.class,
				next(Robolectric.buildActivity(StartActivity.class).setup().get())).setup().get();
		((EditText) login.findViewById(R.id.bks_login_username)).setText("stu01");
		((EditText) login.findViewById(R.id.bks_login_password)).setText("any");
		login.findViewById(R.id.bks_login_imageButton1).performClick();
		MycourseActivity courses = Robolectric.buildActivity(MycourseActivity.class, next(login)).setup().get();
		for (int id : new int[] { R.id.learn_gridview, R.id.visitor_gridview }) {
			GridView grid = (GridView) courses.findViewById(id);
			Ui.until(() -> grid.getAdapter() != null && !(grid.getAdapter() instanceof SimpleAdapter));
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				System.out.println("  " + courses.getResources().getResourceEntryName(id) + ": "
						+ ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.title)).getText());
			}
		}
	}
}
