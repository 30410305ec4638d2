/*
 * Checks the three course list screens: the home list of taught, studied and visited courses, and
 * the full studied and visited lists. open sets the user name and role in UserManager before
 * building a screen, because the screens choose their content from them at creation. Grids are
 * compared through tiles, which joins every tile's title in adapter order, and term switches the
 * action bar's navigation item and waits for the new titles. A course is opened by tapping a tile
 * or through the search box. opened first confirms that CourseTopicActivity was started, then
 * reports which course was opened by reading the id the tap stored in CourseManager.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.CourseTopicActivity;
import com.android.nercel.mooc.ui.MyLectureCourseActivity;
import com.android.nercel.mooc.ui.MyVisitorCourseActivity;
import com.android.nercel.mooc.ui.MycourseActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

	@ClassRule
	public static StubServer server = new StubServer();

	private static Activity open(Class<? extends Activity> c, String user, String role) {
		UserManager.getInstance().setUserName(user);
		UserManager.getInstance().setUserRole(role);
		return Robolectric.buildActivity(c).setup().get();
	}

	/**
	 * Joins tile titles with commas, e.g. "数据结构,操作系统". A placeholder tile has no title view, so
	 * its coursetools_text is read instead; with no adapter the result is empty.
	 */
	private static String tiles(AdapterView<?> grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			View v = grid.getAdapter().getView(i, null, grid);
			s.append(i > 0 ? "," : "").append(((TextView) v.findViewById(v.findViewById(R.id.title) != null ? R.id.title : R.id.coursetools_text)).getText());
		}
		return s.toString();
	}

	private static void until(AdapterView<?> grid, String titles) {
		Ui.until(() -> titles.equals(tiles(grid)));
	}

	private static void term(Activity a, int pos, AdapterView<?> grid, String titles) {
		a.getActionBar().setSelectedNavigationItem(pos);
		until(grid, titles);
	}

	private static String tap(Activity a, AdapterView<?> grid, int pos) {
		// Clicks by position only. The course behind the tile is identified afterwards from
		// CourseManager, not from the tile.
		grid.performItemClick(null, pos, 0);
		return opened(a);
	}

	/**
	 * Sets the query without submitting it and expects the results list to be visible. It then
	 * clicks the first result row's own view rather than clicking the list item.
	 */
	private static String find(Activity a, String query, int list) {
		search(a.getWindow().getDecorView()).setQuery(query, false);
		ListView l = a.findViewById(list);
		assertEquals(View.VISIBLE, l.getVisibility());
		l.getAdapter().getView(0, null, l).performClick();
		return opened(a);
	}

	private static String opened(Activity a) {
		assertEquals(CourseTopicActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		return CourseManager.getInstance().getCourseid();
	}

	/**
	 * Depth-first walk that returns the first SearchView found, or null when the tree has none.
	 */
	private static SearchView search(View v) {
		if (v instanceof SearchView)
			return (SearchView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			SearchView s = search(((ViewGroup) v).getChildAt(i));
			if (s != null)
				return s;
		}
		return null;
	}

	private static String label(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void myCourses() {
		// With no user set, the home screen finishes at once.
		assertTrue(open(MycourseActivity.class, null, null).isFinishing());
		Activity a = open(MycourseActivity.class, "tea01", "teacher");
		until(a.findViewById(R.id.learn_gridview), "数据结构,操作系统");
		assertEquals("我主讲的课程", label(a, R.id.mytxt));

		a = open(MycourseActivity.class, "stu01", "student");
		AdapterView<?> learn = a.findViewById(R.id.learn_gridview), visitor = a.findViewById(R.id.visitor_gridview);
		until(learn, "数据结构");
		until(visitor, "操作系统");
		assertEquals("我学习的课程", label(a, R.id.mytxt));
		assertEquals("s1", tap(a, learn, 0));
		// Navigation item 4 empties the visited grid. The studied grid keeps the same title, yet
		// its tile now opens s3: same course name, different course id.
		term(a, 4, visitor, "暂无内容");
		until(learn, "数据结构");
		assertEquals("s3", tap(a, learn, 0));
		// Searching "操作" on the home screen finds course s2.
		assertEquals("s2", find(a, "操作", R.id.mycourse_search_list));

		a.findViewById(R.id.learn_more_text).performClick();
		assertEquals(MyLectureCourseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.visitor_more_text).performClick();
		assertEquals(MyVisitorCourseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lectureCourses() {
		Activity a = open(MyLectureCourseActivity.class, "stu01", "student");
		AdapterView<?> grid = a.findViewById(R.id.mylecture_course_gridview);
		until(grid, "数据结构");
		assertEquals("我学习的课程", label(a, R.id.mylecture_course_text));
		term(a, 1, grid, "暂无课程");
		// Item 5 lists two courses with the same name, and the second of them is s3.
		term(a, 5, grid, "数据结构,数据结构");
		assertEquals("s3", tap(a, grid, 1));
		assertEquals("s2", find(a, "操作", R.id.mylecturecourse_search_list));
	}

	@Test
	public void visitorCourses() {
		Activity a = open(MyVisitorCourseActivity.class, "stu01", "student");
		AdapterView<?> grid = a.findViewById(R.id.myvisitor_course_gridview);
		until(grid, "操作系统");
		// Item 4 empties this grid too, and item 5 brings back the single visited course s2.
		term(a, 4, grid, "暂无内容");
		term(a, 5, grid, "操作系统");
		assertEquals("s2", tap(a, grid, 0));
		assertEquals("s1", find(a, "数据", R.id.myvisitorcourse_search_list));
	}
}
