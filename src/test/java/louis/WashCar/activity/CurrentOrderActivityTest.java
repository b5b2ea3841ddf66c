/*
 * End-to-end test of the open-orders screen. It places two orders against the test backend and
 * checks that the main screen counts them. It then opens the list from that count, dials a washer,
 * and cancels both orders through their confirmation dialogs, checking the backend after each one.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CurrentOrderActivityTest extends TestSupport {
	@Test
	public void listsTheOpenOrdersCancelsOneAndDialsTheWasher() throws Exception {
		final String tel = "13955550000";
		TestSupport.registered(tel);
		for (String worker : new String[] { "13800000001", "13800000003" }) {
			// Orders are created directly on the backend, not through the UI, so the main screen
			// has to pick them up during its own load.
			TestSupport.get("http://api.service.example:8000/addorder/?tel=" + tel + "&worker=" + worker + "&x=39.9087&y=116.3975&address=a");
		}
		MainActivity main = TestSupport.located();
		final TextView count = (TextView) main.findViewById(R.id.currentOrdernum);
		waitFor(() -> count.getVisibility() == View.VISIBLE);
		assertEquals("您当前有2条订单", count.getText().toString());
		count.performClick();
		// Clicking the count only records the intent; the test builds the next activity from that
		// intent by hand.
		Intent toOrders = shadowOf(main).getNextStartedActivity();

		CurrentOrderActivity orders = Robolectric.buildActivity(CurrentOrderActivity.class, toOrders).setup().get();
		final ListView list = (ListView) orders.findViewById(R.id.curr_listview);
		waitFor(() -> list.getAdapter() != null);
		final ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		// Rows are built straight from the adapter without recycling, which is enough to read
		// their text and click their buttons.
		View first = adapter.getView(0, null, list);
		assertEquals("张师傅  13800000001", ((TextView) first.findViewById(R.id.curr_name_numb)).getText().toString());

		first.findViewById(R.id.curr_tel).performClick();
		Intent dial = shadowOf(orders).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000001", dial.getDataString());

		first.findViewById(R.id.curr_cacel).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		adapter.getView(1, null, list).findViewById(R.id.curr_cacel).performClick();
		AlertDialog askSecond = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the first dialog removes one order; both the adapter and the backend drop to
		// one, and the order left is the other washer's.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> adapter.getCount() == 1);
		assertEquals(1, TestSupport.openOrders(tel).length());
		assertEquals("王师傅", TestSupport.openOrders(tel).getJSONObject(0).getJSONObject("fields").getString("worker_name"));

		// The second row's dialog was opened while the first order was still listed.
		askSecond.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Reaching zero shows that the second dialog cancelled the order its row was bound to,
		// even though the list had shrunk by then.
		waitFor(() -> adapter.getCount() == 0);
		assertEquals(0, TestSupport.openOrders(tel).length());
	}
}
