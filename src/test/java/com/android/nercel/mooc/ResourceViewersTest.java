/*
 * Checks how the learning-activity grid sends each tile to a viewer based on the kinds of its two
 * files, and how those viewers behave. The viewers are the video player, the document list that
 * opens files in a reader app, and the split document/image screen with full-screen toggles in
 * both orientations. The test also checks that embedded pages are destroyed with their host. grid
 * fills the shared ListManager tiles before opening the grid, tile taps a position and returns the
 * intent it starts, and toasts taps and waits for a given message. open, page, row, tap and text
 * come from CourseContentTest.
 */
package com.android.nercel.mooc;

import static com.android.nercel.mooc.CourseContentTest.open;
import static com.android.nercel.mooc.CourseContentTest.page;
import static com.android.nercel.mooc.CourseContentTest.row;
import static com.android.nercel.mooc.CourseContentTest.tap;
import static com.android.nercel.mooc.CourseContentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.ui.CourseActivityActivity;
import com.android.nercel.mooc.ui.DocumentResourceShowActivity;
import com.android.nercel.mooc.ui.ImageDocuBShow;
import com.android.nercel.mooc.ui.PDFOpenActivity;
import com.android.nercel.mooc.ui.PowerpointActivity;
import com.android.nercel.mooc.ui.ResourceOpenFailActivity;
import com.android.nercel.mooc.ui.VideoResourceShowActivity;
import com.android.nercel.mooc.ui.WordBActivity;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResourceViewersTest {

	@ClassRule
	public static StubServer server = new StubServer();

	/** The resource grid over tiles of two file ids each, as the learning-activity screens leave them. */
	private static CourseActivityActivity grid(String... ids) {
		// The list is a shared singleton, so it is cleared first. Ids are taken in pairs, so an
		// odd count makes ids[i + 1] throw ArrayIndexOutOfBoundsException. Null ids produce tiles
		// without that file.
		ListManager.getInstance().getFinalResouceItemList().clear();
		for (int i = 0; i < ids.length; i += 2) {
			FinalResouceItem tile = new FinalResouceItem();
			tile.setFile1_ID(ids[i]);
			tile.setFile2_ID(ids[i + 1]);
			ListManager.getInstance().getFinalResouceItemList().add(tile);
		}
		return open(CourseActivityActivity.class, new Intent().putExtra("floderID", "a1"));
	}

	private static Intent tile(CourseActivityActivity grid, int position) {
		return tap(grid, (GridView) grid.findViewById(R.id.course_activity_gridview), position);
	}

	private static void toasts(CourseActivityActivity grid, int position, String message) {
		((GridView) grid.findViewById(R.id.course_activity_gridview)).performItemClick(null, position, position);
		Ui.until(() -> ShadowToast.getLatestToast() != null
				&& message.equals(text(ShadowToast.getLatestToast().getView(), R.id.mytoast)));
	}

	@Test
	public void gridRoutesByTheFilesKinds() {
		// This builds five tiles: (f3,f4), (f1,f2), (f8,f8), (f8,null) and (null,null). They must
		// lead, in order, to the video screen, the document list, the open-fail screen, the
		// unsupported-format toast and the no-resource toast.
		CourseActivityActivity grid = grid("f3", "f4", "f1", "f2", "f8", "f8", "f8", null, null, null);
		Intent video = tile(grid, 0);
		assertEquals(VideoResourceShowActivity.class.getName(), video.getComponent().getClassName());
		// The "URL1" extra is the server's file URL, not a local path.
		assertEquals(System.getProperty("mooc.server") + "/files/lesson.mp4", video.getStringExtra("URL1"));
		ListView rows = (ListView) open(PDFOpenActivity.class, tile(grid, 1)).findViewById(R.id.pdfopen_list);
		assertEquals("第一章讲义.docx", row(rows, 0, R.id.pdfopen_text));
		assertEquals("习题.pdf", row(rows, 1, R.id.pdfopen_text));
		assertEquals(ResourceOpenFailActivity.class.getName(), tile(grid, 2).getComponent().getClassName());
		toasts(grid, 3, "文件格式不支持");
		toasts(grid, 4, "暂无资源");
	}

	@Test
	public void documentAndImageShowSideBySideEachWithItsFullScreenToggle() {
		Intent pair = tile(grid("f5", "f6"), 0);
		assertEquals(DocumentResourceShowActivity.class.getName(), pair.getComponent().getClassName());
		DocumentResourceShowActivity portrait = open(DocumentResourceShowActivity.class, pair);
		assertTrue(page(portrait, R.id.viewpager1) instanceof PowerpointActivity);
		assertTrue(page(portrait, R.id.viewpager2) instanceof ImageDocuBShow);
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) portrait.findViewById(R.id.document_linear)).getOrientation());
		// In portrait the frames are stacked with equal heights. Pressing the first button
		// collapses the second frame to height 0 and relabels the button "退出全屏" (exit full
		// screen). Pressing it again restores the earlier height.
		int half = portrait.findViewById(R.id.document_frame1).getLayoutParams().height;
		assertEquals(half, portrait.findViewById(R.id.document_frame2).getLayoutParams().height);
		Button full = (Button) portrait.findViewById(R.id.document_show_button1);
		full.performClick();
		assertEquals("退出全屏", full.getText().toString());
		assertEquals(0, portrait.findViewById(R.id.document_frame2).getLayoutParams().height);
		full.performClick();
		assertEquals(half, portrait.findViewById(R.id.document_frame2).getLayoutParams().height);

		// After switching to landscape, the portrait screen handles the configuration change. Its
		// first frame must then match the width on a freshly opened landscape screen. In landscape
		// the frames sit side by side at equal widths, and the second button collapses the first
		// frame.
		RuntimeEnvironment.setQualifiers("+land");
		portrait.onConfigurationChanged(portrait.getResources().getConfiguration());
		DocumentResourceShowActivity landscape = open(DocumentResourceShowActivity.class, pair);
		assertEquals(landscape.findViewById(R.id.document_frame1).getLayoutParams().width,
				portrait.findViewById(R.id.document_frame1).getLayoutParams().width);
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) landscape.findViewById(R.id.document_linear)).getOrientation());
		assertEquals(landscape.findViewById(R.id.document_frame1).getLayoutParams().width,
				landscape.findViewById(R.id.document_frame2).getLayoutParams().width);
		Button right = (Button) landscape.findViewById(R.id.document_show_button2);
		right.performClick();
		assertEquals(0, landscape.findViewById(R.id.document_frame1).getLayoutParams().width);

		// The controller is kept so the test can drive pause, stop and destroy itself. The pages
		// embedded in both pagers must stay alive until the host is destroyed, and must be
		// destroyed with it.
		ActivityController<DocumentResourceShowActivity> shown = Robolectric.buildActivity(DocumentResourceShowActivity.class,
				tile(grid("f1", "f9"), 0)).setup();
		DocumentResourceShowActivity twoDocuments = shown.get();
		Activity first = page(twoDocuments, R.id.viewpager1), second = page(twoDocuments, R.id.viewpager2);
		assertTrue(second instanceof WordBActivity);
		assertFalse(first.isDestroyed() || second.isDestroyed());
		twoDocuments.finish();
		shown.pause().stop().destroy();
		assertTrue(first.isDestroyed() && second.isDestroyed());

		// This screen is opened straight from file ids, with no grid. f3 in the second slot gets a
		// video page whose VideoView plays the server's lesson.mp4 URL.
		DocumentResourceShowActivity withVideo = open(DocumentResourceShowActivity.class,
				new Intent().putExtra("file1ID", "f5").putExtra("file2ID", "f3"));
		Activity player = page(withVideo, R.id.viewpager2);
		assertTrue(player instanceof VideoResourceShowActivity);
		VideoView video = (VideoView) ((FrameLayout) player.findViewById(R.id.video_frame1)).getChildAt(0);
		assertEquals(System.getProperty("mooc.server") + "/files/lesson.mp4", shadowOf(video).getVideoURIString());
	}

	@Test
	public void pdfOpensInWpsOrFetchesWpsFirst() throws InterruptedException {
		// grid(null, "f2") makes a single tile with only a second file, so the list shows just
		// that file.
		PDFOpenActivity files = open(PDFOpenActivity.class, tile(grid(null, "f2"), 0));
		ListView rows = (ListView) files.findViewById(R.id.pdfopen_list);
		assertEquals("习题.pdf", row(rows, 0, R.id.pdfopen_text));
		assertEquals(1, rows.getCount());
		File mooc = new File(Environment.getExternalStorageDirectory(), "mooc");
		// With no reader installed, the tap downloads the pdf into mooc/ and returns an install
		// intent for the apk there. After the package is installed, the same tap returns an intent
		// to that package for the downloaded pdf.
		Intent install = tap(files, rows, 0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(new File(mooc, "wps.apk").getPath(), install.getData().getPath());
		assertTrue(new File(mooc, "习题.pdf").exists());
		PackageInfo wps = new PackageInfo();
		wps.packageName = "cn.wps.moffice_eng";
		shadowOf(files.getPackageManager()).installPackage(wps);
		Intent read = tap(files, rows, 0);
		assertEquals("cn.wps.moffice_eng", read.getComponent().getPackageName());
		assertEquals(new File(mooc, "习题.pdf").getPath(), read.getData().getPath());
		// A third tap is followed at once by finish(). Forty idle passes 25 ms apart give any late
		// answer about a second to arrive. Nothing being started shows that a finished screen does
		// not launch the reader.
		rows.performItemClick(null, 0, 0);
		files.finish();
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertNull(shadowOf(files).getNextStartedActivity());

		// Here the screen gets only the file's id, name and type through extras. This toast is
		// read with getTextOfLatestToast, not through the mytoast view, and the failed download
		// must leave no file behind.
		PDFOpenActivity changed = open(PDFOpenActivity.class, new Intent().putExtra("file1ID", "f16")
				.putExtra("name1", "习题修订.pdf").putExtra("File1TypeFlag", "6").putExtra("FileExpandName1", "pdf"));
		((ListView) changed.findViewById(R.id.pdfopen_list)).performItemClick(null, 0, 0);
		Ui.until(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(mooc, "习题修订.pdf").exists());
	}
}
