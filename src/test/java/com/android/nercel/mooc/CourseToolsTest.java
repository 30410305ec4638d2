/*
 * Checks the course tools screen and the introduction screen reached from tile labels. Each test
 * sets the user and course in UserManager and CourseManager, opens a screen, then follows each
 * started intent by taking it from the screen's shadow and building its target with open. The
 * tools screen is reached from the resource screen's menu, shows course data once it loads, and
 * maps each of its first six tiles to one screen. A course whose info fails to load shows a
 * no-content toast instead.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.CourseActivityActivity;
import com.android.nercel.mooc.ui.CourseAnnoucementActivity;
import com.android.nercel.mooc.ui.CourseAssignmentActivity;
import com.android.nercel.mooc.ui.CourseCalendarActivity;
import com.android.nercel.mooc.ui.CourseIntroductionActivity;
import com.android.nercel.mooc.ui.CourseMemberActivity;
import com.android.nercel.mooc.ui.CourseOutlineActivity;
import com.android.nercel.mooc.ui.CoursePresentationActivity;
import com.android.nercel.mooc.ui.CourseToolsActivity;
import com.android.nercel.mooc.ui.CourseTopicActivity;
import com.android.nercel.mooc.ui.LearningExercisingActivity;
import com.android.nercel.mooc.ui.UserInfoActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseToolsTest {

	@ClassRule
	public static StubServer server = new StubServer();

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static GridView loaded(View screen, int id) {
		GridView grid = (GridView) screen.findViewById(id);
		Ui.until(() -> grid.getAdapter() != null);
		return grid;
	}

	/** Taps the label of the grid's first tile and returns what the introduction screen shows. */
	private static String introduction(Activity screen, GridView grid, int label) {
		// Clicks the label view inside a freshly rendered first tile rather than the tile itself,
		// because clicking the label is what starts the introduction screen.
		grid.getAdapter().getView(0, null, grid).findViewById(label).performClick();
		return text(open(CourseIntroductionActivity.class, shadowOf(screen).getNextStartedActivity())
				.getWindow().getDecorView(), R.id.introduction);
	}

	@Test
	public void toolsShowTheCourseAndOpenEachTool() {
		UserManager.getInstance().setUserName("stu01");
		UserManager.getInstance().setUserRole("student");
		CourseManager.getInstance().setCourseid("s1");
		// The resource screen is given the floderID extra, and its return menu item starts the
		// tools screen.
		CourseActivityActivity resources = open(CourseActivityActivity.class, new Intent().putExtra("floderID", "a1"));
		shadowOf(resources).clickMenuItem(R.id.return_coursetools);
		CourseToolsActivity tools = open(CourseToolsActivity.class, shadowOf(resources).getNextStartedActivity());
		View shown = tools.getWindow().getDecorView();
		// Teacher, title and term code appear only after loading, so the test waits for the
		// teacher name first.
		Ui.until(() -> "王芳".equals(text(shown, R.id.course_tools_teachername)));
		assertEquals("课程信息：数据结构", text(shown, R.id.course_tools_title));
		assertEquals("201501", text(shown, R.id.course_tools_termcode));
		GridView grid = (GridView) tools.findViewById(R.id.coursetools_draggridview);
		Class<?>[] opens = { CourseTopicActivity.class, CourseAnnoucementActivity.class, CourseOutlineActivity.class,
				CourseAssignmentActivity.class, CourseMemberActivity.class, CourseCalendarActivity.class };
		// Tiles 0 to 5 open topics, notices, outline, assignments, members and calendar, in that
		// order. Each next-intent call takes one intent, so every tap is checked on its own.
		for (int i = 0; i < opens.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(opens[i].getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
		}
		// The user menu item opens the info screen, which shows the name and role set in
		// UserManager.
		shadowOf(tools).clickMenuItem(R.id.teacher_student);
		View info = open(UserInfoActivity.class, shadowOf(tools).getNextStartedActivity()).getWindow().getDecorView();
		assertEquals("用户名：stu01", text(info, R.id.userinfo_username));
		assertEquals("身    份：student", text(info, R.id.userinfo_role));
	}

	@Test
	public void failedCourseInfoShowsNoContent() {
		// Course s9's info fails to load, which leaves only the custom no-content toast.
		CourseManager.getInstance().setCourseid("s9");
		Robolectric.setupActivity(CourseToolsActivity.class);
		Ui.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("暂无内容", text(ShadowToast.getLatestToast().getView(), R.id.mytoast));
	}

	@Test
	public void tileTitleTapsShowTheNameInTheIntroduction() {
		UserManager.getInstance().setUserName("stu01");
		CourseManager.getInstance().setCourseid("s1");
		CourseTopicActivity topic = Robolectric.setupActivity(CourseTopicActivity.class);
		View page = ((ViewGroup) topic.findViewById(R.id.coursetopic_viewpager)).getChildAt(0);
		assertEquals("第一专题 线性表", introduction(topic, loaded(page, R.id.learning_special_gridview), R.id.title));
		// The topic id must be set before the module screen opens, and the module id before the
		// learning activity screen opens.
		CourseManager.getInstance().setTopicId("t1");
		CoursePresentationActivity modules = Robolectric.setupActivity(CoursePresentationActivity.class);
		assertEquals("第一单元 顺序表", introduction(modules, loaded(modules.getWindow().getDecorView(), R.id.course_presentation_gridview), R.id.title));
		CourseManager.getInstance().setModuleId("m1");
		LearningExercisingActivity activities = Robolectric.setupActivity(LearningExercisingActivity.class);
		// Tapping the first learning activity starts the resource screen, whose first tile label
		// names the PDF.
		loaded(activities.getWindow().getDecorView(), R.id.learningexercising_activity_gridview).performItemClick(null, 0, 0);
		CourseActivityActivity resources = open(CourseActivityActivity.class, Ui.started(activities));
		GridView tiles = (GridView) resources.findViewById(R.id.course_activity_gridview);
		assertEquals("习题.pdf", introduction(resources, tiles, R.id.final_resource_item_coursetitle));
	}
}
