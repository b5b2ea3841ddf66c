/*
 * Tests scheduled washing. The first test opens the later-wash screen from a located main screen,
 * checks the date and hour pickers, picks a date and an hour, submits, and reads the created order
 * back from the backend. The second starts the screen with no address and checks that nothing is
 * sent.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Later_Wash_ActivityTest extends TestSupport {
	@Test
	public void ordersForTheChosenDateAndHour() throws Exception {
		final String tel = "13944440000";
		TestSupport.registered(tel);
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.later_wash).performClick();
		Later_Wash_Activity later = Robolectric.buildActivity(Later_Wash_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Spinner dates = (Spinner) later.findViewById(R.id.order_spinner_date);
		Spinner hours = (Spinner) later.findViewById(R.id.order_spinner_time);
		// Fifteen dates starting today and 24 hourly slots; the first date uses the same unpadded
		// year-month-day format that the app uses.
		assertEquals(15, dates.getAdapter().getCount());
		assertEquals(24, hours.getAdapter().getCount());
		assertEquals(new SimpleDateFormat("yyyy-M-d").format(Calendar.getInstance().getTime()), dates.getAdapter().getItem(0));
		dates.setSelection(2);
		hours.setSelection(9);
		// Idling the main looper lets the spinner selection callbacks run before the order is
		// submitted.
		shadowOf(later.getMainLooper()).idle();
		// Hour index 9 is expected to become the 09:00 slot, so the stored time is the chosen date
		// plus that zero-padded hour.
		String chosen = dates.getAdapter().getItem(2) + " 09:00";

		later.findViewById(R.id.order_wash_summit).performClick();
		waitFor(() -> TestSupport.openOrders(tel).length() == 1);
		JSONObject order = TestSupport.openOrders(tel).getJSONObject(0).getJSONObject("fields");
		assertEquals(chosen, order.getString("order_time"));
		assertEquals("北京市东城区东长安街", order.getString("address"));
	}

	@Test
	public void withoutAnAddressYetItSaysSoAndSendsNothing() throws Exception {
		String tel = "13944441111";
		TestSupport.registered(tel);
		// The intent carries the phone number and coordinates but no now_address extra, which is
		// the case the screen must refuse.
		Intent intent = new Intent().putExtra("now_tel", tel).putExtra("now_lat", 39.9087).putExtra("now_lng", 116.3975);
		Later_Wash_Activity later = Robolectric.buildActivity(Later_Wash_Activity.class, intent).setup().get();
		later.findViewById(R.id.order_wash_summit).performClick();
		assertEquals("获取地址中", ShadowToast.getTextOfLatestToast());
		assertTrue(later.isFinishing());
		// A short pause gives any stray background request time to reach the backend before the
		// test checks that none did.
		Thread.sleep(300);
		assertEquals(0, TestSupport.openOrders(tel).length());
	}
}
