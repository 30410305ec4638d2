/*
 * Drives the file screens from start to finish against a local course server. It browses from a
 * folder list to a folder to a file, downloads the file, and checks whether the app asks to
 * install a reader or opens the file in one. It also covers the details screen's success and
 * failure toasts, the menu's tab wiring, a multi-part download that pauses and resumes, and the
 * download table's columns. The helpers open a screen through the full lifecycle, poll the main
 * looper until a list adapter or a started intent shows up, and read the text of the custom toast
 * view. All tests share the server origin kept in the "mooc.server" system property, and they
 * share the emulated external storage.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.android.nercel.mooc.tab.CalendarActivity;
import com.android.nercel.mooc.tab.ForumActivity;
import com.android.nercel.mooc.tab.MemberActivity;
import com.android.nercel.mooc.tab.MenuActivity;
import com.android.nercel.mooc.tab.NotificationActivity;
import com.android.nercel.mooc.tab.OutlineActivity;
import com.android.nercel.mooc.tab.ResourceActivity;
import com.android.nercel.mooc.tab.SettingActivity;
import com.android.nercel.mooc.tab.StatisticActivity;
import com.android.nercel.mooc.tab.TeamActivity;
import com.android.nercel.mooc.tab.TestActivity;
import com.android.nercel.mooc.tab.WorkActivity;
import com.android.nercel.mooc.tools.DataHelper;
import com.android.nercel.mooc.tools.DownloadThread;
import com.android.nercel.mooc.ui.FileActivity;
import com.android.nercel.mooc.ui.FileDetailsActivity;
import com.android.nercel.mooc.ui.FolderActivity;
import com.android.nercel.mooc.ui.FolderListActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

	/**
	 * As a class rule it starts one server before the first test and stops it after the last, so
	 * every request and the "mooc.server" property point at the same origin.
	 */
	@ClassRule
	public static StubServer server = new StubServer();

	@Test
	public void folderListLeadsToAFileThatDownloadsAndOpensInWps() {
		// The chain starts at folder id "r1". Each step taps a screen's first row and opens the
		// next screen from the intent that tap starts, so the extras one screen writes are exactly
		// what the next one reads.
		FolderListActivity folders = open(FolderListActivity.class, new Intent().putExtra("folderId", "r1"));
		assertEquals("教学大纲", title(folders));
		FolderActivity folder = open(FolderActivity.class, tap(folders));
		assertEquals("教学大纲", title(folder));
		FileActivity file = open(FileActivity.class, tap(folder));
		assertEquals("教学大纲.doc", title(file));

		// This first tap happens with no reader installed. The file lands in mooc/ on external
		// storage, the progress dialog is dismissed, and the screen returns a package-archive
		// install intent for the apk under mooc/ instead of opening the file.
		Intent install = tap(file);
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertEquals(46, new File(Environment.getExternalStorageDirectory(), "mooc/教学大纲.doc").length());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/mooc/wps.apk"));

		// Registering the reader's package with the shadow package manager changes what the same
		// tap does: it now sends an intent to that package carrying the downloaded file.
		PackageInfo wps = new PackageInfo();
		wps.packageName = "cn.wps.moffice_eng";
		shadowOf(file.getPackageManager()).installPackage(wps);
		Intent read = tap(file);
		assertEquals("cn.wps.moffice_eng", read.getComponent().getPackageName());
		assertTrue(read.getData().getPath().endsWith("/mooc/教学大纲.doc"));

		// A file opened directly by "file1ID" has a title that begins with "../". The assertions
		// require that the download still lands inside mooc/ under the bare name and that nothing
		// is written to the storage root.
		FileActivity outside = open(FileActivity.class, new Intent().putExtra("file1ID", "f13"));
		assertEquals("../大纲.doc", title(outside));
		assertTrue(tap(outside).getData().getPath().endsWith("/mooc/大纲.doc"));
		assertEquals(46, new File(Environment.getExternalStorageDirectory(), "mooc/大纲.doc").length());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "大纲.doc").exists());
	}

	@Test
	public void fileDetailsDownloadsTheFileOrReportsTheFailure() {
		// The "fileid" f1 downloads completely. The test waits for any toast, then checks the
		// completion message, the dismissed dialog and the saved length.
		open(FileDetailsActivity.class, new Intent().putExtra("fileid", "f1"));
		Ui.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("第一章讲义.docx下载完成！", toast());
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertEquals(930, new File(Environment.getExternalStorageDirectory(), "mooc/第一章讲义.docx").length());

		// The f10 download fails. The wait matches the exact failure text because the f1 toast
		// stays the latest toast until this one replaces it.
		open(FileDetailsActivity.class, new Intent().putExtra("fileid", "f10"));
		Ui.until(() -> "缺失.doc下载失败，请重新下载......".equals(toast()));

		// The stub reports f14's size as 0 (no stored file has its exact name) but serves ch1.docx.
		open(FileDetailsActivity.class, new Intent().putExtra("fileid", "f14"));
		// The assertions require that this mismatch counts as a failed download: the dialog is
		// closed and no file for it is kept under mooc/.
		Ui.until(() -> "旧讲义.docx下载失败，请重新下载......".equals(toast()));
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "mooc/旧讲义.docx").exists());
	}

	@Test
	public void menuTabsOpenTheirScreensWithTheCourseId() {
		// Tabs are looked up by the tags "Tab 1" to "Tab 11". Tag i+1 must match labels[i] and
		// screens[i], so both arrays have to keep the tab order.
		ShadowTabHost tabs = shadowOf(open(MenuActivity.class, new Intent().putExtra("courseid", "s1")).getTabHost());
		String[] labels = { "资源", "通知", "大纲", "日历", "作业", "成员", "团队", "论坛", "测验", "统计", "设置" };
		Class<?>[] screens = { ResourceActivity.class, NotificationActivity.class, OutlineActivity.class,
				CalendarActivity.class, WorkActivity.class, MemberActivity.class, TeamActivity.class, ForumActivity.class,
				TestActivity.class, StatisticActivity.class, SettingActivity.class };
		for (int i = 0; i < screens.length; i++) {
			ShadowTabSpec tab = shadowOf(tabs.getSpecByTag("Tab " + (i + 1)));
			assertEquals(labels[i], tab.getIndicatorLabel());
			assertEquals(screens[i].getName(), tab.getContentAsIntent().getComponent().getClassName());
			assertEquals("s1", tab.getContentAsIntent().getStringExtra("courseid"));
			// Each screen is also opened from its tab's own intent, so the test fails if any
			// screen cannot be created with the forwarded course id "s1".
			open(screens[i].asSubclass(Activity.class), tab.getContentAsIntent());
		}
	}

	@Test
	public void partedDownloadPausesAndResumes() throws Exception {
		// The handler records the what code of every message the download thread posts to the main
		// looper. The test treats a 1 among them as the sign that the download has finished.
		List<Integer> reports = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				reports.add(msg.what);
			}
		};
		File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ch1.docx");
		DownloadThread download = new DownloadThread(System.getProperty("mooc.server") + "/files/ch1.docx", 3,
				target.getPath(), handler, null, 0, null);
		download.start();
		// The test waits until isInit reports true before it pauses the download with
		// setState(false).
		Ui.until(download::isInit);
		download.setState(false);
		// The paused threads get 2.5 s, and then the looper is drained. No report of 1 afterwards
		// shows the pause held. After setState(true) resumes the download, the saved file must
		// match the source byte for byte.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(reports.contains(1));
		download.setState(true);
		Ui.until(() -> reports.contains(1));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/ch1.docx")), Files.readAllBytes(target.toPath()));

		// A second download is paused and then flagged with setDestory(true). Joining for up to 10
		// s and finding the thread dead shows that this flag ends a paused download.
		DownloadThread stopped = new DownloadThread(System.getProperty("mooc.server") + "/files/ch1.docx", 3,
				new File(target.getParent(), "stopped.docx").getPath(), handler, null, 0, null);
		stopped.start();
		Ui.until(stopped::isInit);
		stopped.setState(false);
		Thread.sleep(2500);
		stopped.setDestory(true);
		stopped.join(10000);
		assertFalse(stopped.isAlive());
	}

	@Test
	public void dataHelperCreatesTheDownloadInfoTable() {
		// Opening the writable database makes the helper create its tables. A query with all-null
		// arguments returns every column, so getColumnNames gives the schema in order.
		// Try-with-resources closes both the cursor and the database.
		try (SQLiteDatabase db = new DataHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
				Cursor rows = db.query("downloadInfo", null, null, null, null, null, null)) {
			assertEquals(Arrays.asList("id", "url", "isFinish", "fileName", "downloaded", "fileSize", "threadNum"),
					Arrays.asList(rows.getColumnNames()));
		}
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so the returned screen has
	 * already sent its first request.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The first row's title once the screen's request has answered. */
	private static String title(ListActivity screen) {
		// The adapter is set only after the server answers, hence the polling. getView with a null
		// convertView inflates a fresh first row to read its title.
		Ui.until(() -> screen.getListAdapter() != null);
		return ((TextView) screen.getListAdapter().getView(0, null, screen.getListView()).findViewById(R.id.title))
				.getText().toString();
	}

	/** Taps the first row and waits for the screen it starts. */
	private static Intent tap(ListActivity screen) {
		screen.getListView().performItemClick(null, 0, 0);
		// Polling matters here because the row's click handler may start the next screen only
		// after a worker thread replies.
		return Ui.started(screen);
	}

	private static String toast() {
		// It returns null while no toast has been shown, so Ui.until can poll it safely. The
		// screens' toasts carry a custom view whose text sits in R.id.mytoast.
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mytoast)).getText().toString();
	}
}
