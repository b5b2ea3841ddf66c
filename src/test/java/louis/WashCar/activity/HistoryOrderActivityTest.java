/*
 * Tests the finished-order history screen against fixed backend data. The first test lists three
 * orders with their price, time, rating state and stars. The second opens a rated order's details
 * and an unrated one's, then rates the unrated order. The methods run in name order because the
 * second test changes backend state that the first one expects untouched.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import louis.WashCar.object.HistoryOrder;

/** The user's finished orders on the backend: 1001 and 1003 rated, 1002 not (until the second test rates it). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HistoryOrderActivityTest extends TestSupport {
	/**
	 * The adapter arrives after an asynchronous load, so this waits until it holds all three rows.
	 */
	private static ListView history(ActivityController<HistoryOrderActivity> controller) throws Exception {
		final ListView list = (ListView) controller.get().findViewById(R.id.lv_hostory_order);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		return list;
	}

	/**
	 * Logs in, builds a located main screen and opens history from its side-menu entry, so the
	 * intent carries whatever extras the main screen adds.
	 */
	private static ActivityController<HistoryOrderActivity> fromTheSideMenu() throws Exception {
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.history_Order).performClick();
		return Robolectric.buildActivity(HistoryOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/**
	 * Flattens a freshly built row into one string so a whole row can be compared at once; the
	 * expected values show each text followed by a bar.
	 */
	private static String row(ListView list, int position) {
		return TestSupport.texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void a_listsTheFinishedOrdersWithPriceStarsAndRating() throws Exception {
		ListView list = history(fromTheSideMenu());
		assertEquals("订单号：1001|洗车地：北京市东城区东长安街|23.8元|2026-11-03 09:30:00|已评价|", row(list, 0));
		assertEquals("订单号：1002|洗车地：北京市东城区东长安街|14.8元|2026-11-12 09:30:00|未评价|", row(list, 1));
		assertEquals("订单号：1003|洗车地：北京市东城区王府井大街255号|198.0元|2026-11-20 09:30:00|已评价|", row(list, 2));
		View rated = list.getAdapter().getView(2, null, list);
		// The third order's stars come from its server rating; a tolerance of 0 demands exactly 4.
		assertEquals(4f, ((RatingBar) rated.findViewById(R.id.history_nearby_star)).getRating(), 0);
	}

	@Test
	public void b_aRatedOrderShowsItsRatingAndAnUnratedOneIsRated() throws Exception {
		ActivityController<HistoryOrderActivity> controller = fromTheSideMenu();
		HistoryOrderActivity history = controller.get();
		final ListView list = history(controller);
		shadowOf(list).performItemClick(0);
		final HistoryOderDetailActivity rated = Robolectric.buildActivity(HistoryOderDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals("订单号：1001", ((TextView) rated.findViewById(R.id.his_detail_serial)).getText().toString());
		assertEquals("服务项目：里外清洗   23.8元", ((TextView) rated.findViewById(R.id.his_detail_type)).getText().toString());
		// A rated order hides the rating form, and its saved comment arrives separately, hence the
		// wait.
		assertEquals(View.GONE, rated.findViewById(R.id.layout_not_evaluate).getVisibility());
		final TextView ratingText = (TextView) rated.findViewById(R.id.his_evaluated);
		waitFor(() -> ratingText.getText().length() > 0);
		assertEquals("洗得很干净，师傅很准时", ratingText.getText().toString());

		shadowOf(list).performItemClick(1);
		final HistoryOderDetailActivity unrated = Robolectric.buildActivity(HistoryOderDetailActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
		assertEquals(View.VISIBLE, unrated.findViewById(R.id.layout_not_evaluate).getVisibility());
		((RatingBar) unrated.findViewById(R.id.his_detail_rat)).setRating(3);
		((EditText) unrated.findViewById(R.id.his_detail_evaluate)).setText("还可以");
		// Submits a rating of 3 with the comment; the detail screen is expected to finish itself
		// once the server accepts it.
		unrated.findViewById(R.id.his_detail_submmit).performClick();
		waitFor(() -> unrated.isFinishing());
		assertEquals("添加评价成功", ShadowToast.getTextOfLatestToast());

		// Cycling the list screen through pause, stop, restart and resume is expected to reload
		// it, so the second row should now show as rated.
		controller.pause().stop().restart().resume();
		waitFor(() -> ((HistoryOrder) list.getAdapter().getItem(1)).appraise);
		assertTrue(row(list, 1).endsWith("已评价|"));
		// Checks that the backend itself, not just the screen, now holds the submitted comment and
		// level.
		String appraise = TestSupport.get("http://service.example:8000/getserialappraise/?serial=1002");
		assertTrue(appraise, appraise.contains("\"appraise\":\"还可以\"") && appraise.contains("\"level\":3"));
	}
}
