package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.data.FinalResouceItem;
import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.ListManager;
import com.android.nercel.mooc.ui.CourseActivityActivity;
import com.android.nercel.mooc.ui.CourseCenterActivity;
import com.android.nercel.mooc.ui.CourseCenterCourseActivity;
import com.android.nercel.mooc.ui.CourseCenterCourseSiteActivity;
import com.android.nercel.mooc.ui.CourseTopicActivity;
import com.android.nercel.mooc.ui.DocumentResourceShowActivity;
import com.android.nercel.mooc.ui.LearningExercisingActivity;
import com.android.nercel.mooc.ui.ResourceExpandingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseBrowseTest {

	@ClassRule
	public static StubServer server = new StubServer();

	private static String text(AdapterView<?> list, int pos, int id) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	private static Intent click(Activity a, int id, int pos) {
		AdapterView<?> list = a.findViewById(id);
		Ui.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > pos);
		list.performItemClick(null, pos, 0);
		return Ui.started(a);
	}

	@Test
	public void courseCentre() {
		Activity a = Robolectric.buildActivity(CourseCenterActivity.class).setup().get();
		Intent i = click(a, android.R.id.list, 0);
		assertEquals("计算机学院", text(a.findViewById(android.R.id.list), 0, R.id.more_title));
		assertEquals(31, ((ListView) a.findViewById(android.R.id.list)).getAdapter().getCount());
		a = Robolectric.buildActivity(CourseCenterCourseActivity.class, i).setup().get();
		i = click(a, android.R.id.list, 0);
		assertEquals("数据结构", text(a.findViewById(android.R.id.list), 0, R.id.courseCenterName));
		Activity p = Robolectric.buildActivity(CourseCenterCourseSiteActivity.class, i).setup().get();
		p.getActionBar().setSelectedNavigationItem(5); // picked while the terms still load
		ListView picked = p.findViewById(android.R.id.list);
		Ui.until(() -> picked.getAdapter() != null && picked.getAdapter().getCount() == 1);
		Activity s = Robolectric.buildActivity(CourseCenterCourseSiteActivity.class, i).setup().get();
		ListView sites = s.findViewById(android.R.id.list);
		// 2014年春's request fails (s6's teacher is unknown); the later terms still count.
		Ui.until(() -> sites.getAdapter() != null && sites.getAdapter().getCount() == 2);
		s.getActionBar().setSelectedNavigationItem(1);
		Ui.until(() -> sites.getAdapter().getCount() == 0);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("您当前访问的学期暂无课程", ((TextView) d.findViewById(R.id.message)).getText().toString());
		s.getActionBar().setSelectedNavigationItem(5);
		Ui.until(() -> sites.getAdapter().getCount() == 1);
		assertEquals("王芳", text(sites, 0, R.id.courseCenterName));
		i = click(s, android.R.id.list, 0);
		assertEquals(CourseTopicActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("s1", i.getStringExtra("mCourseId"));
		assertEquals("s1", CourseManager.getInstance().getCourseid());
	}

	@Test
	public void courseware() throws Exception {
		CourseManager c = CourseManager.getInstance();
		c.setCoursename("数据结构");
		c.setTopicTitle("第一专题 线性表");
		c.setModuleId("m1");
		c.setModuleTitle("第一单元 顺序表");
		Activity a = Robolectric.buildActivity(LearningExercisingActivity.class).setup().get();
		Intent i = click(a, R.id.learningexercising_activity_gridview, 0);
		assertEquals("课堂练习", text(a.findViewById(R.id.learningexercising_activity_gridview), 0, R.id.title));
		Activity g = Robolectric.buildActivity(CourseActivityActivity.class, i).setup().get();
		assertEquals("课程名称：数据结构", ((TextView) g.findViewById(R.id.course_activity_coursename)).getText().toString());
		assertEquals("学习主题名称：第一专题 线性表", ((TextView) g.findViewById(R.id.course_activity_topicname)).getText().toString());
		assertEquals("学习单元名称：第一单元 顺序表", ((TextView) g.findViewById(R.id.course_activity_modulename)).getText().toString());
		GridView grid = g.findViewById(R.id.course_activity_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		View tile = grid.getAdapter().getView(1, null, grid);
		assertEquals("视频与板书", ((TextView) tile.findViewById(R.id.final_resource_item_title)).getText().toString());
		assertEquals("顺序表.mp4", ((TextView) tile.findViewById(R.id.final_resource_item_videotitle)).getText().toString());
		assertEquals("板书.jpg", ((TextView) tile.findViewById(R.id.final_resource_item_coursetitle)).getText().toString());
		assertEquals(R.drawable.video_photo, shadowOf(((ImageView) tile.findViewById(R.id.final_resource_item_coursejpg)).getDrawable()).getCreatedFromResId());

		a = Robolectric.buildActivity(ResourceExpandingActivity.class).setup().get();
		i = click(a, R.id.resourceexpanding_activity_gridview, 0);
		assertEquals("阅读材料", text(a.findViewById(R.id.resourceexpanding_activity_gridview), 0, R.id.title));
		g = Robolectric.buildActivity(CourseActivityActivity.class, i).setup().get();
		i = click(g, R.id.course_activity_gridview, 0);
		assertEquals(DocumentResourceShowActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("f5", i.getStringExtra("file1ID"));
		assertEquals("f6", i.getStringExtra("file2ID"));

		c.setModuleId("m2");
		a = Robolectric.buildActivity(LearningExercisingActivity.class).setup().get();
		i = click(a, R.id.learningexercising_activity_gridview, 0);
		g = Robolectric.buildActivity(CourseActivityActivity.class, i).setup().get();
		assertEquals("暂无内容", text(g.findViewById(R.id.course_activity_gridview), 0, R.id.coursetools_text));

		// A tile whose second file the server does not know: its info request fails.
		FinalResouceItem pair = new FinalResouceItem();
		pair.setFile1_ID("f1");
		pair.setFile2_ID("f0");
		ListManager.getInstance().getFinalResouceItemList().add(pair);
		g = Robolectric.buildActivity(CourseActivityActivity.class, i).setup().get();
		((GridView) g.findViewById(R.id.course_activity_gridview)).performItemClick(null, 0, 0);
		Ui.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("暂无资源", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mytoast)).getText().toString());

		// The user goes back while the chosen folder is still loading: its late reply opens nothing.
		c.setModuleId("m1");
		a = Robolectric.buildActivity(LearningExercisingActivity.class).setup().get();
		AdapterView<?> folders = a.findViewById(R.id.learningexercising_activity_gridview);
		Ui.until(() -> folders.getAdapter() != null && folders.getAdapter().getCount() > 0);
		folders.performItemClick(null, 0, 0);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waits for the folder's reply to reach the main looper, then runs it.
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idle();
		for (int n = 0; main.isIdle() && n < 200; n++) {
			Thread.sleep(25);
		}
		main.idle();
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
