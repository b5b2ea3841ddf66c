/*
 * Tests the feedback screen opened from the main screen's side menu. Without a stored order
 * serial, a submit shows a success toast and closes. With curr_serial set to a real order's
 * serial, the typed text must end up as that order's appraisal on the backend. The order is
 * created directly over the backend's HTTP interface rather than through the screens.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest extends TestSupport {
	/**
	 * Uses the located main screen so the side-menu click starts the feedback activity with the
	 * same intent the app builds.
	 */
	private static OpinionActivity fromTheSideMenu() throws Exception {
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.left_opinion_fan).performClick();
		return Robolectric.buildActivity(OpinionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void sendsTheTypedTextAndCloses() throws Exception {
		TestSupport.registered("13977770000");
		final OpinionActivity opinion = fromTheSideMenu();
		((TextView) opinion.findViewById(R.id.autoCompleteTextView1)).setText("希望多一些洗车员");
		opinion.findViewById(R.id.opinion_summit).performClick();
		// The submit goes over the network, so the test waits for the screen to finish instead of
		// asserting it at once.
		waitFor(() -> opinion.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void afterAnOrderTheFeedbackIsStoredOnThatOrder() throws Exception {
		String tel = "13977771111";
		TestSupport.registered(tel);
		// The data field of the addorder answer is the new order's serial.
		int serial = new JSONObject(TestSupport.get("http://api.service.example:8000/addorder/?tel=" + tel + "&worker=13800000003"
				+ "&x=39.9087&y=116.3975&address=a")).getInt("data");
		// commit writes synchronously, so the screen built next already reads this serial.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_message", Context.MODE_PRIVATE).edit()
				.putInt("curr_serial", serial).commit();
		final OpinionActivity opinion = fromTheSideMenu();
		((TextView) opinion.findViewById(R.id.autoCompleteTextView1)).setText("师傅很准时");
		opinion.findViewById(R.id.opinion_summit).performClick();
		waitFor(() -> opinion.isFinishing());
		// Reads the stored appraisal back by serial; it must hold exactly the typed text.
		String appraise = TestSupport.get("http://service.example:8000/getserialappraise/?serial=" + serial);
		assertTrue(appraise, appraise.contains("\"appraise\":\"师傅很准时\""));
	}

}
