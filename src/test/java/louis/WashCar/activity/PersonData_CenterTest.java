/*
 * Checks the personal data screen, which a logged-in user reaches from the main screen's login
 * item. Submitting writes the edited fields to the server and to user_message, then closes the
 * screen. The record is read back by logging in again with a fresh check code, because the login
 * answer carries the stored fields. Logging out clears is_login, and the main screen shows the
 * logged-out label after a restart cycle. The second test shows that fields left untouched keep
 * their stored values.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PersonData_CenterTest extends TestSupport {
	@Test
	public void editsPersonalDataOnTheServerThenLogsOut() throws Exception {
		String tel = "13922220000";
		TestSupport.registered(tel);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.user_Login).performClick();
		Intent toCenter = shadowOf(main).getNextStartedActivity();
		// With a registered user logged in, the login item opens this screen and not the login
		// screen.
		assertEquals(PersonData_Center.class.getName(), toCenter.getComponent().getClassName());

		final PersonData_Center center = Robolectric.buildActivity(PersonData_Center.class, toCenter).setup().get();
		// The phone field must show the logged-in phone.
		assertEquals(tel, ((TextView) center.findViewById(R.id.tv_person_tel)).getText().toString());
		((EditText) center.findViewById(R.id.tv_person_name)).setText("刘女士");
		((EditText) center.findViewById(R.id.tv_person_address)).setText("北京市西城区西单北大街131号");
		((EditText) center.findViewById(R.id.tv_person_chepai)).setText("京B54321");
		center.findViewById(R.id.bt_person_tijiao).performClick();
		waitFor(() -> center.isFinishing());
		assertEquals("刘女士", center.getSharedPreferences("user_message", Context.MODE_PRIVATE).getString("name", null));
		// Requests a fresh code so that the following userlogin call can succeed; its answer holds
		// the user record.
		TestSupport.get("http://api.service.example:8000/getcheckcode/?tel=" + tel);
		String record = TestSupport.get("http://api.service.example:8000/userlogin/?tel=" + tel + "&code=" + BackendServer.sentCode(tel));
		assertTrue(record, record.contains("\"name\":\"刘女士\"") && record.contains("西单北大街131号") && record.contains("京B54321"));

		// The logout uses a second screen built from the same intent, because the first one has
		// already finished.
		PersonData_Center again = Robolectric.buildActivity(PersonData_Center.class, toCenter).setup().get();
		again.findViewById(R.id.bt_person_exit).performClick();
		assertTrue(again.isFinishing());
		// The default of true makes this fail if the key were removed rather than set to false.
		assertFalse(again.getSharedPreferences("login_status", Context.MODE_PRIVATE).getBoolean("is_login", true));
		// The main screen must pick up the logout when it returns to the front, so it is cycled
		// through stop and restart before the label is read.
		controller.pause().stop().restart().resume();
		assertEquals("未登录", ((TextView) main.findViewById(R.id.user_login_status)).getText().toString());
	}

	@Test
	public void changingOnlyTheAddressKeepsTheName() throws Exception {
		String tel = "13922221111";
		TestSupport.registered(tel);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.user_Login).performClick();
		final PersonData_Center center = Robolectric.buildActivity(PersonData_Center.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) center.findViewById(R.id.tv_person_address)).setText("北京市西城区西单北大街131号");
		center.findViewById(R.id.bt_person_tijiao).performClick();
		waitFor(() -> center.isFinishing());
		// The name was left as registered, and registered uses the phone as the name, so the
		// stored name must still be the phone.
		assertEquals(tel, center.getSharedPreferences("user_message", Context.MODE_PRIVATE).getString("name", null));
		TestSupport.get("http://api.service.example:8000/getcheckcode/?tel=" + tel);
		String record = TestSupport.get("http://api.service.example:8000/userlogin/?tel=" + tel + "&code=" + BackendServer.sentCode(tel));
		assertTrue(record, record.contains("\"name\":\"" + tel + "\"") && record.contains("西单北大街131号"));
	}
}
