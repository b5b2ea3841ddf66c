/*
 * Covers the wash-now screen opened from the main screen. It orders by itself when its countdown
 * runs out, orders at once on confirm, and never orders after cancel or destroy. Each test
 * registers its own phone, so the backend's open-order list for that phone tells whether an order
 * was sent. idleFor keeps the main looper running in real time, so a countdown step still queued
 * after the screen closed would fire and be caught.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NowWashActivityTest extends TestSupport {
	/**
	 * Registers and logs in the phone, locates the main screen and returns the intent its now-wash
	 * button starts, so the screen gets the same extras the app passes.
	 */
	private static Intent nowWashFromMain(String tel) throws Exception {
		TestSupport.registered(tel);
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.now_wash_car).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void ordersByItselfAfterFiveSecondsAndKeepsTheSerial() throws Exception {
		final String tel = "13933330000";
		final NowWashActivity wash = Robolectric.buildActivity(NowWashActivity.class, nowWashFromMain(tel)).setup().get();
		// The phone appears twice on the name line because registered logs in with the phone as
		// the name as well.
		assertEquals(tel + " (" + tel + ")", ((TextView) wash.findViewById(R.id.now_wash_name_numb)).getText().toString());
		assertEquals("北京市东城区东长安街", ((TextView) wash.findViewById(R.id.now_wash_address)).getText().toString());
		// Nothing is clicked here, so the order toast can only come from the countdown; waitFor's
		// fifteen seconds cover the whole count.
		waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(wash.isFinishing());
		JSONObject order = TestSupport.openOrders(tel).getJSONObject(0).getJSONObject("fields");
		assertEquals(39.9087, order.getDouble("x"), 1e-9);
		assertEquals(116.3975, order.getDouble("y"), 1e-9);
		assertEquals("北京市东城区东长安街", order.getString("address"));
		// The serial the server gave the order must be kept in user_message under curr_serial, the
		// key the feedback test sets to tie feedback to an order.
		assertEquals(order.getInt("serial"), wash.getSharedPreferences("user_message", Context.MODE_PRIVATE).getInt("curr_serial", 0));
	}

	@Test
	public void confirmOrdersAtOnce() throws Exception {
		final String tel = "13933331111";
		NowWashActivity wash = Robolectric.buildActivity(NowWashActivity.class, nowWashFromMain(tel)).setup().get();
		wash.findViewById(R.id.now_wash_ok).performClick();
		waitFor(() -> TestSupport.openOrders(tel).length() == 1);
	}

	/** Runs the main looper for a while, as the device does while the countdown goes on. */
	private static void idleFor(long millis) throws Exception {
		// Sleeps 20 ms between idles so background threads get time to post, and keeps idling for
		// the whole span instead of once.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void cancelAtTheLastSecondSendsNothing() throws Exception {
		String tel = "13933332222";
		NowWashActivity wash = Robolectric.buildActivity(NowWashActivity.class, nowWashFromMain(tel)).setup().get();
		final TextView ok = (TextView) wash.findViewById(R.id.now_wash_ok);
		// Waits for the label's last step, 1, so the cancel lands just before the automatic order
		// would go out.
		waitFor(() -> ok.getText().toString().equals("确认订单(1)"));
		wash.findViewById(R.id.now_wash_cacel).performClick();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(wash.isFinishing());
		// 2.5 s covers the remaining second with room to spare, so a step that survived the cancel
		// would have placed the order by now.
		idleFor(2500);
		JSONArray orders = TestSupport.openOrders(tel);
		assertEquals(0, orders.length());
	}

	@Test
	public void aScreenDestroyedDuringTheCountdownSendsNothing() throws Exception {
		String tel = "13933334444";
		Robolectric.buildActivity(NowWashActivity.class, nowWashFromMain(tel)).setup().pause().stop().destroy();
		// 7 s outlasts the whole countdown, so a step surviving destroy would have ordered.
		idleFor(7000);
		assertEquals(0, TestSupport.openOrders(tel).length());
	}
}
