/*
 * Tests the main map screen, with the location fix and backend data supplied by TestSupport. It
 * covers locating and placing one marker per nearby washer, the side menu and its entries, and
 * opening a washer's details or a chooser for markers that sit close together. It also covers
 * refresh, the login gate on the order buttons and the double-back exit. Some tests swap the fix
 * through a system property and restore it in finally, so later tests see the default fix.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.baidu.location.LocationClient;

import louis.WashCar.object.Worker;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestSupport {
	/** The README's start: the app locates, shows the address and one marker per nearby washer. */
	@Test
	public void startLocatesAndShowsNearbyWashers() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView located = (TextView) main.findViewById(R.id.manual_location_position);
		// The markers and the address both fill in asynchronously, so the test waits for both
		// before reading them.
		waitFor(() -> main.markerList.size() == 3 && located.getText().length() > 0);
		StringBuilder shown = new StringBuilder("Main screen: located \"" + located.getText() + "\"; markers at");
		for (int i = 0; i < main.markerList.size(); i++) {
			shown.append(" (" + main.markerList.get(i).getPosition().latitude + ", " + main.markerList.get(i).getPosition().longitude + ")");
		}
		// Prints the located address and the marker coordinates for the record; only the address
		// is asserted.
		System.out.println(shown);
		assertEquals("北京市东城区东长安街", located.getText().toString());
	}

	@Test
	public void sideMenuOpensShowsLoginStateAndOpensItsEntries() throws Exception {
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.main_bNew).performClick();
		View menu = main.findViewById(R.id.user_Login);
		// Checks that the menu is actually on screen, not just present in the layout.
		assertTrue(menu.isShown());
		assertEquals("未登录", ((TextView) main.findViewById(R.id.user_login_status)).getText().toString());

		main.findViewById(R.id.price_list).performClick();
		assertEquals(PriceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.rexian_dianhua_1).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4001234567", dial.getDataString());

		// Login state is read when the main screen is built, so a new located screen is needed
		// after logging in.
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		main = TestSupport.located();
		assertEquals("王先生", ((TextView) main.findViewById(R.id.user_login_status)).getText().toString());
		assertEquals(TestSupport.USER_TEL, ((TextView) main.findViewById(R.id.user_login_tel)).getText().toString());
	}

	@Test
	public void tappingTheFarWasherOpensItsDetails() throws Exception {
		MainActivity main = TestSupport.located();
		// onMarkerClick returns true to mark the tap as handled; for the third marker, a lone
		// washer, it goes straight to the details screen with the Worker as a serializable extra.
		assertTrue(main.onMarkerClick(main.markerList.get(2)));
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(WorkerParticularsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("王师傅", ((Worker) details.getSerializableExtra("click_marker")).name);
	}

	@Test
	public void tappingTheSixthWasherOnTheMapOpensItsDetails() throws Exception {
		// A different fix yields six nearby washers; the finally block restores the shared fix
		// even if the wait fails.
		System.setProperty(LocationClient.FIX_PROPERTY, "31.2304,121.4737");
		try {
			final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			waitFor(() -> main.markerList.size() == 6);
			assertTrue(main.onMarkerClick(main.markerList.get(5)));
			assertEquals("郑师傅", ((Worker) shadowOf(main).getNextStartedActivity().getSerializableExtra("click_marker")).name);
		} finally {
			System.setProperty(LocationClient.FIX_PROPERTY, TestSupport.FIX);
		}
	}

	@Test
	public void tappingOneOfTheClosePairOpensAChooserListingBoth() throws Exception {
		MainActivity main = TestSupport.located();
		assertTrue(main.onMarkerClick(main.markerList.get(0)));
		// A marker close to another starts no activity; a dialog listing both washers opens
		// instead.
		assertNull(shadowOf(main).getNextStartedActivity());
		ListView list = null;
		// Searches all shown dialogs for the one holding the chooser list, since other dialogs may
		// also have been recorded.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(R.id.worker_sel_list) != null) {
				list = (ListView) dialog.findViewById(R.id.worker_sel_list);
			}
		}
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("张师傅", ((Worker) list.getAdapter().getItem(0)).name);
		assertEquals("李师傅", ((Worker) list.getAdapter().getItem(1)).name);
	}

	@Test
	public void refreshReloadsWashersAndTheOrderCount() throws Exception {
		TestSupport.registered("13911110000");
		final MainActivity main = TestSupport.located();
		final TextView count = (TextView) main.findViewById(R.id.currentOrdernum);
		// The count stays hidden while the user has no open orders.
		assertEquals(View.GONE, count.getVisibility());
		// An order added directly on the backend only shows up after a refresh, which also reloads
		// the three markers.
		TestSupport.get("http://api.service.example:8000/addordersystem/?tel=13911110000&x=39.9087&y=116.3975&address=x");

		main.findViewById(R.id.bt_location_refresh).performClick();
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("您当前有1条订单", count.getText().toString());
		assertEquals(3, main.markerList.size());
	}

	@Test
	public void refreshShowsAndOrdersWithTheNewFixsAddress() throws Exception {
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		final MainActivity main = TestSupport.located();
		final TextView located = (TextView) main.findViewById(R.id.manual_location_position);
		// Moving the fix before the refresh makes the refresh find a new address, and the now-wash
		// intent must then carry that new address rather than the first one.
		System.setProperty(LocationClient.FIX_PROPERTY, "39.8960,116.3260");
		try {
			main.findViewById(R.id.bt_location_refresh).performClick();
			waitFor(() -> located.getText().toString().equals("北京市丰台区莲花池东路118号"));
		} finally {
			System.setProperty(LocationClient.FIX_PROPERTY, TestSupport.FIX);
		}
		main.findViewById(R.id.now_wash_car).performClick();
		assertEquals("北京市丰台区莲花池东路118号", shadowOf(main).getNextStartedActivity().getStringExtra("now_address"));
	}

	@Test
	public void orderButtonsWhileLoggedOutOpenTheLoginScreen() throws Exception {
		MainActivity main = TestSupport.located();
		// While logged out, both order buttons lead to the login screen instead of ordering.
		for (int button : new int[] { R.id.now_wash_car, R.id.later_wash }) {
			main.findViewById(button).performClick();
			assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backOnceToastsAndTwiceWithinTwoSecondsFinishes() throws Exception {
		MainActivity main = TestSupport.located();
		// The first back press only shows a toast; a second press with no time passing in between
		// finishes the activity.
		main.onBackPressed();
		assertEquals("再按一次退出快洗车", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
