/*
 * Covers the "more" screen and navigation shared across screens, with a student user set before
 * each test. The tests click list rows, tabs and keys, then answer dialogs through confirm, which
 * waits for a dialog's message before pressing its button. They check the next started screen by
 * class name through next. The cases are switching account, logging out, clearing the cache, the
 * about screen's update prompt, the bottom tab bar on every main screen, the menu key's exit
 * prompt and the no-network warning.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.BksLoginActivity;
import com.android.nercel.mooc.ui.CampusMessageActivity;
import com.android.nercel.mooc.ui.CloudDiskActivity;
import com.android.nercel.mooc.ui.CourseActivityActivity;
import com.android.nercel.mooc.ui.CourseCenterActivity;
import com.android.nercel.mooc.ui.CourseCenterCourseActivity;
import com.android.nercel.mooc.ui.CourseCenterCourseSiteActivity;
import com.android.nercel.mooc.ui.CourseToolsActivity;
import com.android.nercel.mooc.ui.DefaultActivity;
import com.android.nercel.mooc.ui.MoreActivity;
import com.android.nercel.mooc.ui.MyLectureCourseActivity;
import com.android.nercel.mooc.ui.MyVisitorCourseActivity;
import com.android.nercel.mooc.ui.MycourseActivity;
import com.android.nercel.mooc.ui.StartActivity;
import com.android.nercel.mooc.ui.VersionMessageActivity;

import java.io.File;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@ClassRule
	public static StubServer server = new StubServer();

	/**
	 * UserManager is a singleton that lives across tests, so it is reset before each one. The
	 * version set here is what the about screen shows as "V1.0.04.1401测试版".
	 */
	@Before
	public void user() {
		UserManager.getInstance().setUserName("stu01");
		UserManager.getInstance().setUserRole("student");
		UserManager.getInstance().setCurrentVersion("1.0.04.1401");
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits for the dialog with this message and presses its "确定" (the negative button). */
	private static void confirm(String message) {
		// Dialogs can appear only after a worker thread answers, so this polls. Matching the
		// message makes sure the click goes to this dialog and not to an earlier one that is still
		// the latest.
		Ui.until(() -> message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message)));
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
	}

	private static String next(Activity screen) {
		// getNextStartedActivity consumes the intent, so repeated calls each see the next start.
		// If nothing was started, the null intent makes getComponent throw, which fails the test.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void moreSwitchesLogsOutClearsCacheAndUpdates() throws Exception {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		ListView list = (ListView) more.findViewById(R.id.more_listview);
		// Rows 0 to 3 are switch account, log out, clear cache and about. The test depends on that
		// order.
		shadowOf(list).performItemClick(0);
		confirm("是否切换账号？");
		assertEquals(BksLoginActivity.class.getName(), next(more));
		shadowOf(list).performItemClick(1);
		confirm("是否注销登录？");
		assertEquals(StartActivity.class.getName(), next(more));
		// A file is created under mooc/ so that clearing the cache has something to delete.
		// createNewFile must return true, which means the file must not exist beforehand.
		File cached = new File(Environment.getExternalStorageDirectory(), "mooc/old.apk");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		shadowOf(list).performItemClick(2);
		confirm("是否清空所有缓存文件？");
		assertFalse(cached.exists());
		shadowOf(list).performItemClick(3);
		// The about row only records the intent it starts, so the test builds
		// VersionMessageActivity from that intent itself.
		Intent about = shadowOf(more).getNextStartedActivity();
		VersionMessageActivity version = Robolectric.buildActivity(VersionMessageActivity.class, about).setup().get();
		assertEquals("V1.0.04.1401测试版", text(version.getWindow().getDecorView(), R.id.version_number2));
		// Confirming the update prompt starts the download. The test waits for "更新失败" (update
		// failed) to be logged under the "BksLoginActivity" tag, and still expects the apk file to
		// exist.
		confirm("检测有新版本，是否下载更新?");
		File apk = new File(Environment.getExternalStorageDirectory(), "mooc/MstarC-1.0.04.1402.apk");
		Ui.until(() -> ShadowLog.getLogsForTag("BksLoginActivity").stream().anyMatch(l -> "更新失败".equals(l.msg)));
		assertTrue(apk.exists());
	}

	@Test
	public void eachTabOpensItsScreen() {
		// tabs and opens are parallel arrays: clicking tabs[i] must start opens[i].
		int[] tabs = { R.id.tab_mycourse, R.id.tab_coursecenter, R.id.tab_clouddisk, R.id.tab_campusmessage,
				R.id.tab_more, R.id.tab_returnindex };
		Class<?>[] opens = { MycourseActivity.class, CourseCenterActivity.class, CloudDiskActivity.class,
				CampusMessageActivity.class, MoreActivity.class, DefaultActivity.class };
		Class<?>[] screens = { MycourseActivity.class, MyLectureCourseActivity.class, MyVisitorCourseActivity.class,
				CourseCenterActivity.class, CourseCenterCourseActivity.class, CourseCenterCourseSiteActivity.class,
				CourseActivityActivity.class, CourseToolsActivity.class, CloudDiskActivity.class,
				CampusMessageActivity.class, MoreActivity.class, DefaultActivity.class };
		// One intent carries every extra any listed screen reads, so each screen can be created.
		// Only create() runs, and that is enough to inflate the tab bar.
		Intent extras = new Intent().putExtra("CodeName", "cs").putExtra("ColledgeName", "计算机学院")
				.putExtra("id", "c1").putExtra("CourseName", "数据结构").putExtra("floderID", "a1");
		int clicked = 0;
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Activity shown = Robolectric.buildActivity((Class<Activity>) screen, extras).create().get();
			for (int i = 0; i < tabs.length; i++) {
				View tab = shown.findViewById(tabs[i]);
				// Screens missing a tab are skipped. The final count of 5 × 12 = 60 requires
				// exactly five of the six tabs on every screen.
				if (tab != null) {
					tab.performClick();
					assertEquals(opens[i].getName(), next(shown));
					clicked++;
				}
			}
		}
		assertEquals(5 * screens.length, clicked);
	}

	@Test
	public void menuAsksToExitAndNoNetworkWarnsButLoads() {
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		// Sending the menu key straight to onKeyDown raises the exit prompt, and confirming it
		// must finish the screen.
		more.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		confirm("确定要退出示例应用吗？");
		assertTrue(more.isFinishing());
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes connectivity checks report no network. CourseCenterActivity
		// then shows a toast and a dialog, and confirming the dialog opens the wireless settings
		// action.
		shadowOf(network).setActiveNetworkInfo(null);
		CourseCenterActivity center = Robolectric.setupActivity(CourseCenterActivity.class);
		assertEquals("无网络连接", text(ShadowToast.getLatestToast().getView(), R.id.mytoast));
		assertEquals("没有可用的网络，请使用校园网", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
		confirm("是否对网络进行设置?");
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(center).getNextStartedActivity().getAction());
		// Waiting for the list to reach 31 rows shows that the screen still loads from the server
		// after the warning.
		Ui.until(() -> center.getListView().getCount() == 31);
	}
}
