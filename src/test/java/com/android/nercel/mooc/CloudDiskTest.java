package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.fragment.RootFragment;
import com.android.nercel.mooc.fragment.SubFragment;
import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.CloudDiskActivity;
import com.android.nercel.mooc.ui.CloudDiskDocumentShow;
import com.android.nercel.mooc.ui.PDFOpenActivity;
import com.android.nercel.mooc.ui.ResourceOpenFailActivity;
import com.android.nercel.mooc.ui.VideoResourceShowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CloudDiskTest {

	@ClassRule
	public static StubServer server = new StubServer();

	@Test
	public void rootWithoutFoldersShowsPlaceholderThenFilesAndUnknownFolderShowsPlaceholder() {
		UserManager.getInstance().setUserName("tea01");
		CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class).setup().get();
		Ui.until(() -> shown(disk) != null);
		assertEquals(Arrays.asList("暂无资源", "课件.ppt"), titles(shown(disk)));
		shown(disk).performItemClick(null, 0, 0);
		Ui.until(() -> fragment(disk) instanceof SubFragment && shown(disk) != null);
		assertEquals(Arrays.asList("暂无资源"), titles(shown(disk)));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		disk.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Ui.until(() -> fragment(disk) instanceof RootFragment && shown(disk) != null);
		assertEquals(Arrays.asList("暂无资源", "课件.ppt"), titles(shown(disk)));
		assertFalse(disk.isFinishing());
		disk.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(disk.isFinishing());
	}

	@Test
	public void documentWithoutKindOrWhoseDownloadFailsShowsNoPage() {
		ActivityController<CloudDiskDocumentShow> unknown = Robolectric.buildActivity(CloudDiskDocumentShow.class,
				new Intent().putExtra("name", "说明"));
		assertEquals(0, ((ViewPager) unknown.setup().get().findViewById(R.id.clouddisk_viewpager)).getAdapter().getCount());

		Robolectric.buildActivity(CloudDiskDocumentShow.class, new Intent().putExtra("name", "缺失.doc")
				.putExtra("extensionName", "doc").putExtra("URL", "http://203.0.113.21:21563/files/missing.doc")).setup();
		Ui.until(() -> "缺失.doc下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void folderOpensAndEachFileOpensByKind() {
		UserManager.getInstance().setUserName("stu02");
		CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class).setup().get();
		Ui.until(() -> shown(disk) != null);
		assertEquals(Arrays.asList("课程资料", "插图.png"), titles(shown(disk)));
		shown(disk).performItemClick(null, 0, 0);
		Ui.until(() -> shown(disk) != null && fragment(disk) instanceof SubFragment);
		ListView files = shown(disk);
		assertEquals(Arrays.asList("第一章讲义.docx", "习题.pdf", "顺序表.mp4", "板书.jpg", "源码.zip"), titles(files));
		Class<?>[] screens = { CloudDiskDocumentShow.class, PDFOpenActivity.class, VideoResourceShowActivity.class,
				CloudDiskDocumentShow.class, ResourceOpenFailActivity.class };
		Intent[] started = new Intent[screens.length];
		for (int i = 0; i < screens.length; i++) {
			files.performItemClick(null, i, 0);
			started[i] = shadowOf(disk).getNextStartedActivity();
			assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
		}

		ActivityController<CloudDiskDocumentShow> shown = Robolectric.buildActivity(CloudDiskDocumentShow.class, started[0]);
		CloudDiskDocumentShow doc = shown.setup().get();
		ViewPager pager = (ViewPager) doc.findViewById(R.id.clouddisk_viewpager);
		Ui.until(() -> pager.getAdapter() != null);
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(930, new File(Environment.getExternalStorageDirectory(), "mooc/第一章讲义.docx").length());
		Activity page = CourseContentTest.page(doc, R.id.clouddisk_viewpager);
		shown.pause().stop().destroy();
		assertTrue(page.isDestroyed());

		PackageInfo wps = new PackageInfo();
		wps.packageName = "cn.wps.moffice_eng";
		shadowOf(disk.getPackageManager()).installPackage(wps);
		PDFOpenActivity pdf = Robolectric.buildActivity(PDFOpenActivity.class, started[1]).setup().get();
		ListView rows = (ListView) pdf.findViewById(R.id.pdfopen_list);
		assertEquals("习题.pdf", ((Map<?, ?>) rows.getAdapter().getItem(0)).get("title"));
		rows.performItemClick(null, 0, 0);
		Intent open = Ui.started(pdf);
		assertEquals("cn.wps.moffice_eng", open.getComponent().getPackageName());
		assertTrue(open.getData().getPath().endsWith("/mooc/习题.pdf"));
	}

	private static ListFragment fragment(Activity a) {
		return (ListFragment) a.getFragmentManager().findFragmentById(R.id.container);
	}

	private static ListView shown(Activity a) {
		ListFragment f = fragment(a);
		return f == null || f.getListAdapter() == null ? null : f.getListView();
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.title)).getText().toString());
		return titles;
	}
}
