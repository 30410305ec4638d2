/*
 * Exercises single screens and one helper: the exit dialog shared by the screens, the course home
 * and its topic grid, the module grid leading to courseware, the member tabs, the document page
 * and the multi-part downloader. Screens read the course, topic and module ids from CourseManager,
 * so each test sets them before building. Clicking a module also writes its id and title back
 * there, for the next screen to read. The download test writes into a temporary folder that JUnit
 * removes after each test.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.tools.DownloadThread;
import com.android.nercel.mooc.ui.CourseIntroductionActivity;
import com.android.nercel.mooc.ui.CourseMemberActivity;
import com.android.nercel.mooc.ui.CoursePresentationActivity;
import com.android.nercel.mooc.ui.CourseTopicActivity;
import com.android.nercel.mooc.ui.CoursewareActivity;
import com.android.nercel.mooc.ui.MoreActivity;
import com.android.nercel.mooc.ui.StudentListMemberActivity;
import com.android.nercel.mooc.ui.TeacherListMemberActivity;
import com.android.nercel.mooc.ui.WordActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

	@ClassRule
	public static StubServer server = new StubServer();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Looks the view up again on each check, so it also works for a list inside a page that is
	 * filled in after the call starts.
	 */
	static AdapterView<?> loaded(View root, int id) {
		Ui.until(() -> root.findViewById(id) != null && ((AdapterView<?>) root.findViewById(id)).getAdapter() != null);
		return (AdapterView<?>) root.findViewById(id);
	}

	static String tile(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.title)).getText().toString();
	}

	/**
	 * Adapter items here are maps, so the test checks the raw data of the first row by key rather
	 * than the rendered text.
	 */
	static Object row(AdapterView<?> list, String key) {
		return ((Map<?, ?>) list.getAdapter().getItem(0)).get(key);
	}

	/**
	 * Delivers a menu key press straight to onKeyDown, which brings up the exit dialog.
	 */
	static void menu(Activity screen) {
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	@Test
	public void exitDialogCancelsOrFinishesEveryScreen() {
		// A second screen is opened first, so the test can show that confirming exit finishes
		// every open screen and not just the one showing the dialog.
		Activity intro = Robolectric.buildActivity(CourseIntroductionActivity.class).setup().get();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		menu(more);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The positive button only closes the dialog, and neither screen finishes.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(more.isFinishing() || intro.isFinishing());
		menu(more);
		// The negative button carries the confirming label and finishes both screens.
		Button ok = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton);
		assertEquals("确定", ok.getText().toString());
		ok.performClick();
		assertTrue(more.isFinishing() && intro.isFinishing());
	}

	@Test
	public void courseHomeShowsSiteAndTopics() {
		CourseManager.getInstance().setCourseid("s1");
		// The course id is given both in the singleton and in the mCourseId extra.
		CourseTopicActivity home = Robolectric.buildActivity(CourseTopicActivity.class,
				new Intent().putExtra("mCourseId", "s1")).setup().get();
		// The teacher name arrives after loading, so the test waits for it before reading the
		// title.
		Ui.until(() -> text(home, R.id.course_topic_teachername).equals("王芳"));
		assertEquals("数据结构", text(home, R.id.course_topic_title1));
		// Loading the home screen also stores the course name in CourseManager.
		assertEquals("数据结构", CourseManager.getInstance().getCoursename());
		ViewPager pager = (ViewPager) home.findViewById(R.id.coursetopic_viewpager);
		// The topic grid sits in the pager's first page.
		GridView topics = (GridView) loaded(pager.getChildAt(0), R.id.learning_special_gridview);
		assertEquals(1, topics.getAdapter().getCount());
		assertEquals("第一专题 线性表", tile(topics, 0));
	}

	@Test
	public void topicShowsModulesAndModuleOpensCourseware() {
		CourseManager course = CourseManager.getInstance();
		course.setCourseid("s1");
		course.setTopicId("t1");
		course.setTopicTitle("第一专题 线性表");
		CoursePresentationActivity topic = Robolectric.setupActivity(CoursePresentationActivity.class);
		AdapterView<?> modules = loaded(topic.getWindow().getDecorView(), R.id.course_presentation_gridview);
		assertEquals(1, modules.getAdapter().getCount());
		// The click must store m1 and its title in CourseManager and start CoursewareActivity. The
		// started intent then builds the courseware screen.
		modules.performItemClick(null, 0, 0);
		assertEquals("m1", course.getModuleId());
		assertEquals("第一单元 顺序表", course.getModuleTitle());
		Intent next = shadowOf(topic).getNextStartedActivity();
		assertEquals(CoursewareActivity.class.getName(), next.getComponent().getClassName());
		CoursewareActivity ware = Robolectric.buildActivity(CoursewareActivity.class, next).setup().get();
		assertEquals("第一单元 顺序表", text(ware, R.id.courseware_activity_modulename1));
		ViewPager pager = (ViewPager) ware.findViewById(R.id.courseware_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// Tapping the second tab label moves the two-page pager to index 1.
		ware.findViewById(R.id.courseware_viewpager_txt2).performClick();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void membersListTeachersAndStudents() {
		CourseManager.getInstance().setCourseid("s1");
		UserManager.getInstance().setUserName("stu01");
		CourseMemberActivity members = Robolectric.setupActivity(CourseMemberActivity.class);
		ShadowTabHost tabs = shadowOf(members.getTabHost());
		// Each tab's content intent, found by its tag, is used to build that tab's activity
		// directly.
		Activity teachers = Robolectric.buildActivity(TeacherListMemberActivity.class,
				shadowOf(tabs.getSpecByTag("Tab 1")).getContentAsIntent()).setup().get();
		Activity students = Robolectric.buildActivity(StudentListMemberActivity.class,
				shadowOf(tabs.getSpecByTag("Tab 2")).getContentAsIntent()).setup().get();
		assertEquals("王芳", row(loaded(teachers.getWindow().getDecorView(), R.id.teacherlist), "teachernameString"));
		assertEquals("李明", row(loaded(students.getWindow().getDecorView(), R.id.studentlist), "name"));
	}

	@Test
	public void documentPageShowsItsFile() throws Exception {
		File file = tmp.newFile("ch1.docx");
		// 930 zero bytes give a known size. The page must list the file name, its extension and
		// the size in bytes.
		Files.write(file.toPath(), new byte[930]);
		WordActivity page = Robolectric.buildActivity(WordActivity.class,
				new Intent().putExtra("FILE", file.getPath())).setup().get();
		FrameLayout container = (FrameLayout) page.findViewById(R.id.content_container);
		assertEquals("文件：ch1.docx\n类型：docx\n大小：930字节",
				((TextView) container.getChildAt(0)).getText().toString());
	}

	@Test
	public void downloadOfTheAppsAddressInThreePartsResumedFromZeroGivesItsSizeAndIdenticalBytes() throws Exception {
		File target = new File(tmp.getRoot(), "exercise.pdf");
		// A one-element array lets the handler set a flag that the test reads. A message with what
		// 1 sets it, and any other message clears it again.
		boolean[] done = new boolean[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				done[0] = msg.what == 1;
			}
		};
		// The count 3 and the zero-filled int array of length 3 match the three parts resumed from
		// zero that the test is named for.
		DownloadThread download = new DownloadThread("http://203.0.113.30:21563/files/exercise.pdf", 3,
				target.getPath(), handler, null, 0, new int[3]);
		download.start();
		Ui.until(() -> done[0]);
		// The expected bytes come from the file under the working directory's stubs/data folder.
		// The download must match that file both in reported size and in content.
		byte[] expected = Files.readAllBytes(new File("stubs/data/files/exercise.pdf").toPath());
		assertEquals(expected.length, download.getFileSize());
		assertArrayEquals(expected, Files.readAllBytes(target.toPath()));
	}
}
