/*
 * Tests the washer list opened from the located main screen with its personal button. The list
 * shows the three washers the backend returns, each with name, distance and rating, and has a side
 * menu with the login status. Each choice (details, manual location, wash now, wash later) is
 * forwarded as an intent carrying the position and the current login. A wash-later result finishes
 * the list and is passed on to the main screen, which stays open. Login changes made while the
 * list is in the background must show after a restart cycle.
 */
package louis.WashCar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import louis.WashCar.object.Worker;

@RunWith(RobolectricTestRunner.class)
public class WorkerListActivityTest extends TestSupport {
	@Test
	public void listsTheWashersAndOpensEachWayOnFromThere() throws Exception {
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		MainActivity main = TestSupport.located();
		WorkerListActivity list = TestSupport.washersList(main).get();
		ListView washers = (ListView) list.findViewById(R.id.worker_listview);
		assertEquals(3, washers.getAdapter().getCount());
		// Builds row 2 straight from the adapter, with no recycled view, to read its fields.
		View row = washers.getAdapter().getView(2, null, washers);
		assertEquals("王师傅", ((TextView) row.findViewById(R.id.workeritem_name)).getText().toString());
		// The distance is the washer's distance from the fixed location in kilometres, with two
		// decimals.
		assertEquals("4.78公里", ((TextView) row.findViewById(R.id.workeritem_dist)).getText().toString());
		assertEquals(3.5f, ((RatingBar) row.findViewById(R.id.workeritem_nearby_rat)).getRating(), 0);
		assertEquals("北京市东城区东长安街", ((TextView) list.findViewById(R.id.right_manual_location)).getText().toString());

		list.findViewById(R.id.right_slidingleft).performClick();
		// The side menu must be open for its login item to be shown.
		assertTrue(list.findViewById(R.id.user_Login).isShown());
		assertEquals("王先生", ((TextView) list.findViewById(R.id.user_login_status)).getText().toString());

		shadowOf(washers).performItemClick(2);
		Intent details = shadowOf(list).getNextStartedActivity();
		// The details intent carries the clicked Worker itself as a serializable extra under
		// click_marker.
		assertEquals("王师傅", ((Worker) details.getSerializableExtra("click_marker")).name);
		list.findViewById(R.id.right_manual_location).performClick();
		assertEquals(Manual_Locat_Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.right_now_wash).performClick();
		assertEquals(NowWashActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.right_later_wash).performClick();
		Intent later = shadowOf(list).getNextStartedActivity();
		assertEquals(Later_Wash_Activity.class.getName(), later.getComponent().getClassName());

		// an order placed from the list goes back to the map
		shadowOf(list).receiveResult(later, Activity.RESULT_OK, new Intent());
		assertTrue(list.isFinishing());
		// The list's result is passed to the main screen with the intent that started the list, as
		// the framework would do.
		shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertFalse(main.isFinishing());
	}

	@Test
	public void washNowFromTheListSendsTheUsersPosition() throws Exception {
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		MainActivity main = TestSupport.located();
		WorkerListActivity list = TestSupport.washersList(main).get();
		list.findViewById(R.id.right_now_wash).performClick();
		Intent now = shadowOf(list).getNextStartedActivity();
		// getDoubleExtra defaults to 0, so a missing extra fails here instead of matching the FIX
		// coordinates.
		assertEquals(39.9087, now.getDoubleExtra("now_lat", 0), 0);
		assertEquals(116.3975, now.getDoubleExtra("now_lng", 0), 0);
	}

	@Test
	public void backInFrontTheListShowsAndPassesOnTheCurrentLogin() throws Exception {
		MainActivity main = TestSupport.located();
		ActivityController<WorkerListActivity> controller = TestSupport.washersList(main);
		WorkerListActivity list = controller.get();
		// The login is saved after the list was created, so only a re-read when the list returns
		// to the front can show it.
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		controller.pause().stop().restart().resume();
		assertEquals("王先生", ((TextView) list.findViewById(R.id.user_login_status)).getText().toString());
		list.findViewById(R.id.right_now_wash).performClick();
		// Both the wash-now intent and the details intent must carry the phone under now_tel.
		assertEquals(TestSupport.USER_TEL, shadowOf(list).getNextStartedActivity().getStringExtra("now_tel"));
		shadowOf((ListView) list.findViewById(R.id.worker_listview)).performItemClick(2);
		assertEquals(TestSupport.USER_TEL, shadowOf(list).getNextStartedActivity().getStringExtra("now_tel"));

		// Only is_login is cleared while the name and phone stay stored, yet the labels must
		// switch to logged out with an empty phone.
		RuntimeEnvironment.getApplication().getSharedPreferences("login_status", Context.MODE_PRIVATE).edit().putBoolean("is_login", false).commit();
		controller.pause().stop().restart().resume();
		assertEquals("未登录", ((TextView) list.findViewById(R.id.user_login_status)).getText().toString());
		assertEquals("", ((TextView) list.findViewById(R.id.user_login_tel)).getText().toString());
	}

	@Test
	public void backReturnsToTheMap() throws Exception {
		MainActivity main = TestSupport.located();
		WorkerListActivity list = TestSupport.washersList(main).get();
		list.findViewById(R.id.right_back_map).performClick();
		assertTrue(list.isFinishing());
	}
}
