/*
 * Tests the login screen: requesting an SMS code, the countdown on the code button, refusing short
 * phone numbers, and what the main screen shows after a login. BackendServer.sentCode exposes the
 * code the backend sent, so the test can type the right one, while a wrong code must leave the
 * screen open. The main screen gets the login result through receiveResult with the same intent
 * that started the login screen.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest extends TestSupport {
	@Test
	public void logsInWithTheSmsCodeAndTheMenuShowsTheUser() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.user_Login).performClick();
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		final UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.tel_Edit)).setText(TestSupport.USER_TEL);
		final TextView getCode = (TextView) login.findViewById(R.id.getCode);
		getCode.performClick();
		// Both must hold: the backend got the request, and the button switched to its countdown
		// label.
		waitFor(() -> BackendServer.sentCode(TestSupport.USER_TEL) != null && getCode.getText().toString().startsWith("获取中("));

		((EditText) login.findViewById(R.id.auth_Edit)).setText("wrong");
		login.findViewById(R.id.bt_login).performClick();
		// A short real sleep lets the request thread answer before idling, so a wrongly accepted
		// code would already have finished the screen.
		Thread.sleep(300);
		shadowOf(login.getMainLooper()).idle();
		assertFalse(login.isFinishing());

		((EditText) login.findViewById(R.id.auth_Edit)).setText(BackendServer.sentCode(TestSupport.USER_TEL));
		login.findViewById(R.id.bt_login).performClick();
		waitFor(() -> login.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(login.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("is_login", false));
		// Robolectric does not route activity results on its own, so the result is handed to the
		// main screen by hand; its menu must then show the user's name and phone.
		shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
		assertEquals("王先生", ((TextView) main.findViewById(R.id.user_login_status)).getText().toString());
		assertEquals(TestSupport.USER_TEL, ((TextView) main.findViewById(R.id.user_login_tel)).getText().toString());
	}

	@Test
	public void aSecondCodeCountsDownAgainAfterTheFirstCountdown() throws Exception {
		UserLoginActivity login = Robolectric.setupActivity(UserLoginActivity.class);
		((EditText) login.findViewById(R.id.tel_Edit)).setText("13966660000");
		final TextView getCode = (TextView) login.findViewById(R.id.getCode);
		getCode.performClick();
		waitFor(() -> getCode.getText().toString().startsWith("获取中("));
		// Allows up to 60 s because the countdown runs in real time until the button returns to
		// its idle label.
		waitFor(() -> getCode.getText().toString().equals("获取验证码"), 60000);
		getCode.performClick();
		waitFor(() -> getCode.getText().toString().startsWith("获取中("));
	}

	@Test
	public void aPhoneWithoutElevenDigitsIsRefused() throws Exception {
		UserLoginActivity login = Robolectric.setupActivity(UserLoginActivity.class);
		((EditText) login.findViewById(R.id.tel_Edit)).setText("1390000");
		login.findViewById(R.id.getCode).performClick();
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		// The sleep gives a request that should not have been sent time to reach the backend
		// before sentCode is checked.
		Thread.sleep(300);
		assertNull(BackendServer.sentCode("1390000"));
	}
}
