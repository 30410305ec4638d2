/*
 * Drives the course notice, assignment, member, outline and calendar screens under Robolectric and
 * checks what they list and which screen each tap starts. Each test picks a course through the
 * CourseManager singleton (and a user through UserManager) before opening a screen, because the
 * screens read those ids when they are set up. Switching ids between openings lets one test cover
 * a course with data and one without. List screens are checked through their adapters: loaded
 * waits for an adapter, row renders one row into a fresh view and reads a text field, and tap
 * clicks a row and hands back the intent it started. Attachment downloads are saved under the
 * external storage directory's mooc folder.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.nercel.mooc.manager.CourseManager;
import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.CourseAnnoucementActivity;
import com.android.nercel.mooc.ui.CourseAssignmentActivity;
import com.android.nercel.mooc.ui.CourseAssignmentContentActivity;
import com.android.nercel.mooc.ui.CourseCalendarActivity;
import com.android.nercel.mooc.ui.CourseOutlineActivity;
import com.android.nercel.mooc.ui.ExcelBActivity;
import com.android.nercel.mooc.ui.ImageDocuShow;
import com.android.nercel.mooc.ui.Inform_content;
import com.android.nercel.mooc.ui.PDFOpenActivity;
import com.android.nercel.mooc.ui.StudentListMemberActivity;
import com.android.nercel.mooc.ui.TeacherListMemberActivity;
import com.android.nercel.mooc.ui.VideoResourceShowActivity;
import com.android.nercel.mooc.ui.WordActivity;
import com.android.nercel.mooc.ui.WordBActivity;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseContentTest {

	/**
	 * One server rule wraps the whole class, so every test in it shares the same instance.
	 */
	@ClassRule
	public static StubServer server = new StubServer();

	/**
	 * Builds the activity and runs its setup lifecycle with the given intent; used to follow an
	 * intent that a tap produced onto the screen it names.
	 */
	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Finds the list by id and waits until it has an adapter. The unchecked cast lets callers take
	 * a ListView or GridView without casting, so a wrong type fails only where the result is used.
	 */
	static <T extends AbsListView> T loaded(Activity screen, int id) {
		@SuppressWarnings("unchecked")
		T list = (T) screen.findViewById(id);
		Ui.until(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Renders the row into a new view (null convertView), so the text comes from the adapter's
	 * data and not from what is on screen. With an empty list, the placeholder row at position 0
	 * is what gets read.
	 */
	static String row(AbsListView list, int position, int id) {
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/** Taps a row and waits for the screen it starts. */
	static Intent tap(Activity screen, AbsListView list, int position) {
		// The position doubles as the row id, and the null view means the click listener gets no
		// row view.
		list.performItemClick(null, position, position);
		return Ui.started(screen);
	}

	/** The activity shown in the screen's pager, null when it shows none. */
	static Activity page(Activity screen, int id) {
		ViewPager pager = (ViewPager) screen.findViewById(id);
		Ui.until(() -> pager.getAdapter() != null);
		// A pager with zero pages means the screen showed nothing inline, as when it hands a PDF
		// to another screen; callers then read the started intent instead.
		if (pager.getAdapter().getCount() == 0) {
			return null;
		}
		// Each page hosts an embedded activity. The page's content frame holds that activity's
		// root view, whose context is the activity itself, so its class tells which viewer the
		// screen chose.
		return (Activity) ((ViewGroup) pager.getChildAt(0).findViewById(android.R.id.content)).getChildAt(0).getContext();
	}

	@Test
	public void noticesShowTheirTextAndOpenAttachmentsByKind() {
		// Course s2 has no notices, so the list holds one placeholder row carrying the no-notice
		// text.
		CourseManager.getInstance().setCourseid("s2");
		ListView none = loaded(Robolectric.setupActivity(CourseAnnoucementActivity.class), R.id.mylist);
		assertEquals("暂无通知信息", row(none, 0, R.id.no_inform_text));
		CourseManager.getInstance().setCourseid("s1");
		CourseAnnoucementActivity notices = Robolectric.setupActivity(CourseAnnoucementActivity.class);
		ListView list = loaded(notices, R.id.mylist);
		// Course s1 has two notices, and the first one's title and date are checked from its
		// rendered row.
		assertEquals(2, list.getCount());
		assertEquals("第一次课安排", row(list, 0, R.id.title));
		assertEquals("2015-03-02 08:00", row(list, 0, R.id.date));
		// Tapping the first notice yields the intent for its detail screen, which shows the body
		// and an attachment list.
		Inform_content notice = open(Inform_content.class, tap(notices, list, 0));
		assertEquals("请预习第一章。", text(notice.getWindow().getDecorView(), R.id.content));
		ListView files = loaded(notice, R.id.mylist1);
		assertEquals("板书.jpg", row(files, 1, R.id.attachment_item));
		// Attachments are saved as mooc/<name> under external storage, and this is where the first
		// one, a .docx, must end up.
		File doc = new File(Environment.getExternalStorageDirectory(), "mooc/第一章讲义.docx");
		Intent shown = tap(notice, files, 0);
		assertEquals(WordActivity.class.getName(), shown.getComponent().getClassName());
		// The Word viewer receives the saved file's path in the FILE extra, and the file must hold
		// all 930 bytes.
		assertEquals(doc.getPath(), shown.getStringExtra("FILE"));
		assertEquals(930, doc.length());
		assertEquals(ImageDocuShow.class.getName(), tap(notice, files, 1).getComponent().getClassName());
		// A second tap on the already downloaded .docx still opens the Word viewer.
		assertEquals(WordActivity.class.getName(), tap(notice, files, 0).getComponent().getClassName());
		// The third attachment's download fails. The test waits for the custom toast that names
		// it, then checks that no partial file remains and that no viewer was started.
		files.performItemClick(null, 2, 2);
		Ui.until(() -> ShadowToast.getLatestToast() != null
				&& "第一章讲义修订.docx下载失败".equals(text(ShadowToast.getLatestToast().getView(), R.id.mytoast)));
		assertFalse(new File(doc.getParentFile(), "第一章讲义修订.docx").exists());
		assertNull(shadowOf(notice).getNextStartedActivity());

		// Course s5's first notice carries a video attachment and a PDF attachment.
		CourseManager.getInstance().setCourseid("s5");
		CourseAnnoucementActivity more = Robolectric.setupActivity(CourseAnnoucementActivity.class);
		Inform_content video = open(Inform_content.class, tap(more, loaded(more, R.id.mylist), 0));
		files = loaded(video, R.id.mylist1);
		shown = tap(video, files, 0);
		assertEquals(VideoResourceShowActivity.class.getName(), shown.getComponent().getClassName());
		// The video player gets the remote address in vediourl, not a local file path.
		assertTrue(shown.getStringExtra("vediourl").endsWith("/files/lesson.mp4"));
		shown = tap(video, files, 1);
		assertEquals(PDFOpenActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("习题.pdf", shown.getStringExtra("name1"));
		// The PDF screen gets the file name in name1 and the flag "6" in File1TypeFlag.
		assertEquals("6", shown.getStringExtra("File1TypeFlag"));
	}

	@Test
	public void assignmentsListTheirStateAndOpenTheirContent() {
		CourseManager.getInstance().setCourseid("s2");
		// Course s2 has no assignments, so only the placeholder row is shown.
		ListView none = loaded(Robolectric.setupActivity(CourseAssignmentActivity.class), R.id.listView1);
		assertEquals("暂无作业信息", row(none, 0, R.id.no_inform_text));
		CourseManager.getInstance().setCourseid("s1");
		CourseAssignmentActivity assignments = Robolectric.setupActivity(CourseAssignmentActivity.class);
		ListView list = loaded(assignments, R.id.listView1);
		assertEquals("顺序表练习", row(list, 0, R.id.courseassignmentName));
		// Row 0 of s1 shows the name, the submit count 1, the submitted status and the begin and
		// end dates.
		assertEquals("1", row(list, 0, R.id.courseassignmentSubmit));
		assertEquals("已提交", row(list, 0, R.id.courseassignmentWherthersubmit));
		assertEquals("2015-03-09", row(list, 0, R.id.courseassignBeginTime));
		assertEquals("2015-03-16", row(list, 0, R.id.courseassignmentEndTime));
		// The second assignment's text arrives after the detail screen opens, so the test waits
		// for it instead of asserting at once.
		CourseAssignmentContentActivity content = open(CourseAssignmentContentActivity.class, tap(assignments, list, 1));
		Ui.until(() -> "实现单链表的逆置。".equals(text(content.getWindow().getDecorView(), R.id.courseassignmentcontent)));
	}

	@Test
	public void membersListTeachersAndStudents() {
		// The user name is set because the student row's number column is expected to read stu01.
		UserManager.getInstance().setUserName("stu01");
		CourseManager.getInstance().setCourseid("s1");
		assertEquals("王芳", row(loaded(Robolectric.setupActivity(TeacherListMemberActivity.class), R.id.teacherlist), 0,
				R.id.memberteachername));
		ListView students = loaded(Robolectric.setupActivity(StudentListMemberActivity.class), R.id.studentlist);
		assertEquals("李明", row(students, 0, R.id.stuname));
		assertEquals("stu01", row(students, 0, R.id.stunum));
		// Course s5 has neither teachers nor students, so each list shows its own placeholder row.
		CourseManager.getInstance().setCourseid("s5");
		assertEquals("暂无教师信息", row(loaded(Robolectric.setupActivity(TeacherListMemberActivity.class), R.id.teacherlist),
				0, R.id.no_inform_text));
		assertEquals("暂无学生信息", row(loaded(Robolectric.setupActivity(StudentListMemberActivity.class), R.id.studentlist),
				0, R.id.no_inform_text));
	}

	@Test
	public void outlineAndCalendarAreDownloadedOnceAndShownOrOpenedByKind() {
		UserManager.getInstance().setUserName("stu01");
		CourseManager.getInstance().setCourseid("s1");
		// For s1 the outline is a .doc file shown inline by WordBActivity.
		assertTrue(page(Robolectric.setupActivity(CourseOutlineActivity.class), R.id.viewpager1) instanceof WordBActivity);
		File syllabus = new File(Environment.getExternalStorageDirectory(), "mooc/教学大纲.doc");
		// Backdating the downloaded syllabus to 1000 ms lets the second opening prove the file was
		// reused: a new download would rewrite it and change the timestamp.
		assertTrue(syllabus.setLastModified(1000));
		assertTrue(page(Robolectric.setupActivity(CourseOutlineActivity.class), R.id.viewpager1) instanceof WordBActivity);
		assertEquals(1000, syllabus.lastModified());
		// The calendar for s1 is a spreadsheet shown inline by ExcelBActivity.
		assertTrue(page(Robolectric.setupActivity(CourseCalendarActivity.class), R.id.viewpager1) instanceof ExcelBActivity);
		for (String site : new String[] { "s4", "s5" }) {
			CourseManager.getInstance().setCourseid(site);
			Activity outline = Robolectric.setupActivity(CourseOutlineActivity.class);
			Activity calendar = Robolectric.setupActivity(CourseCalendarActivity.class);
			// s4 has a video outline and a PDF calendar, and s5 has the reverse. The loop
			// therefore swaps which screen plays video and which hands off to the PDF screen.
			Activity video = site.equals("s4") ? outline : calendar, pdf = site.equals("s4") ? calendar : outline;
			assertTrue(page(video, R.id.viewpager1) instanceof VideoResourceShowActivity);
			// A PDF is not embedded: the pager stays empty and the screen starts PDFOpenActivity
			// instead.
			assertNull(page(pdf, R.id.viewpager1));
			Intent shown = shadowOf(pdf).getNextStartedActivity();
			assertEquals(PDFOpenActivity.class.getName(), shown.getComponent().getClassName());
			assertEquals("习题.pdf", shown.getStringExtra("name1"));
			assertEquals("6", shown.getStringExtra("File1TypeFlag"));
		}
		// s7's file reports size 0 (nothing is stored under its address as written) while its address,
		// once decoded, serves the syllabus: the download is refused and nothing is left behind.
		CourseManager.getInstance().setCourseid("s7");
		Robolectric.setupActivity(CourseOutlineActivity.class);
		// The outline's failure toast names the refused file, while the calendar's toast carries
		// only the generic failure text.
		Ui.until(() -> ShadowToast.showedCustomToast("大纲草稿.doc下载失败", R.id.mytoast));
		Robolectric.setupActivity(CourseCalendarActivity.class);
		Ui.until(() -> ShadowToast.showedCustomToast("下载失败", R.id.mytoast));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "mooc/大纲草稿.doc").exists());
	}
}
