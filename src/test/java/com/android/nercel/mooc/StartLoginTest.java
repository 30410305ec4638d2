/*
 * Covers launch routing and the login screen against the course server. The first start opens the
 * guide and later starts open login, and the guide's button opens login. Login refuses empty
 * fields, signs a known user into the course screen, and shows a failure toast for an unknown
 * user. Remembered credentials fill the form. The login helper builds the screen, types both
 * fields and presses the image button. The shared UserManager singleton carries user state between
 * screens, so tests set it before acting and read it afterwards.
 */
package com.android.nercel.mooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.nercel.mooc.manager.UserManager;
import com.android.nercel.mooc.ui.BksLoginActivity;
import com.android.nercel.mooc.ui.InitiationActivity;
import com.android.nercel.mooc.ui.MycourseActivity;
import com.android.nercel.mooc.ui.StartActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartLoginTest {

	@ClassRule
	public static StubServer server = new StubServer();

	/**
	 * This assumes a toast has already been shown: with none, getLatestToast is null and the call
	 * throws. The text comes from the custom view's mytoast field.
	 */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mytoast)).getText().toString();
	}

	/**
	 * The helper presses sign-in and returns right away. Callers wait with Ui because the answer
	 * comes back through a worker thread.
	 */
	static BksLoginActivity login(String name, String password) {
		BksLoginActivity login = Robolectric.buildActivity(BksLoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.bks_login_username)).setText(name);
		((EditText) login.findViewById(R.id.bks_login_password)).setText(password);
		login.findViewById(R.id.bks_login_imageButton1).performClick();
		return login;
	}

	@Test
	public void firstStartOpensGuideLaterStartsOpenLogin() {
		// The second StartActivity sees what the first one stored, so these two builds must run in
		// this order.
		StartActivity first = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(InitiationActivity.class.getName(), Ui.started(first).getComponent().getClassName());
		assertTrue(first.isFinishing());
		StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
		assertEquals(BksLoginActivity.class.getName(), Ui.started(later).getComponent().getClassName());
	}

	@Test
	public void guideLoginButtonOpensLogin() {
		InitiationActivity guide = Robolectric.buildActivity(InitiationActivity.class).setup().get();
		guide.findViewById(R.id.login_button).performClick();
		assertEquals(BksLoginActivity.class.getName(), Ui.started(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void emptyFieldIsRefused() {
		// Setting a prior name lets the test show that a refused login leaves the stored user
		// unchanged.
		UserManager.getInstance().setUserName("before");
		BksLoginActivity login = login("stu01", "");
		Ui.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("用户名或密码不能为空", toast());
		assertEquals("before", UserManager.getInstance().getUserName());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void knownUserLogsIn() {
		// The role is cleared first, so "student" afterwards can only come from the login answer.
		UserManager.getInstance().setUserRole(null);
		BksLoginActivity login = login("stu01", "any");
		assertEquals(MycourseActivity.class.getName(), Ui.started(login).getComponent().getClassName());
		assertEquals("stu01", UserManager.getInstance().getUserName());
		assertEquals("student", UserManager.getInstance().getUserRole());
		assertTrue(login.isFinishing());
	}

	@Test
	public void unknownUserGetsFailureToast() {
		BksLoginActivity login = login("nobody", "any");
		Ui.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("登录失败", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void rememberedFieldsArePrefilled() {
		// The name, password and both remember flags are set before the screen is built. The
		// screen must fill both fields and tick both boxes from them.
		UserManager user = UserManager.getInstance();
		user.setUserName("stu01");
		user.setPassWord("secret");
		user.setUserNameFlag(true);
		user.setPassWordFlag(true);
		BksLoginActivity login = Robolectric.buildActivity(BksLoginActivity.class).setup().get();
		assertEquals("stu01", ((EditText) login.findViewById(R.id.bks_login_username)).getText().toString());
		assertEquals("secret", ((EditText) login.findViewById(R.id.bks_login_password)).getText().toString());
		assertTrue(((CheckBox) login.findViewById(R.id.login_check1)).isChecked());
		assertTrue(((CheckBox) login.findViewById(R.id.login_check2)).isChecked());
	}
}
