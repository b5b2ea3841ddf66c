/*
 * Tests the washer details screen opened from the first row of the washer list. The fixed fields
 * come from the Worker in the intent, while the rating list and the head image load
 * asynchronously. Ratings arrive ten at a time with a footer row that loads the next page by
 * replacing the adapter. Ordering from this screen needs a logged-in user; otherwise it opens the
 * login screen.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import louis.WashCar.object.Evaluate;

@RunWith(RobolectricTestRunner.class)
public class WorkerParticularsActivityTest extends TestSupport {
	private static Intent firstWasherFromTheList() throws Exception {
		MainActivity main = TestSupport.located();
		WorkerListActivity list = TestSupport.washersList(main).get();
		shadowOf((ListView) list.findViewById(R.id.worker_listview)).performItemClick(0);
		return shadowOf(list).getNextStartedActivity();
	}

	private static String text(WorkerParticularsActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheWasherAndPagesThroughItsRatingsThenOrdersWithIt() throws Exception {
		final String tel = "13966660000";
		TestSupport.registered(tel);
		final WorkerParticularsActivity details = Robolectric.buildActivity(WorkerParticularsActivity.class, firstWasherFromTheList()).setup().get();
		assertEquals("张师傅", text(details, R.id.worker_detail_name));
		assertEquals("洗车：128次", text(details, R.id.worker_detail_item));
		assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.worker_detail_ratbai)).getRating(), 0);
		assertEquals("0.19公里", text(details, R.id.worker_detail_dist));
		assertEquals("35", text(details, R.id.worker_detail_age));
		assertEquals("河北", text(details, R.id.worker_detail_nation));

		final ListView ratings = (ListView) details.findViewById(R.id.list_evaluate);
		// Waits for both network loads, the first page of ratings and the head image.
		waitFor(() -> ratings.getAdapter() != null && ((ImageView) details.findViewById(R.id.worker_detail_img)).getDrawable() != null);
		// The adapter count includes the footer views, so they are subtracted; 10 items make one
		// full page.
		assertEquals(10, ratings.getAdapter().getCount() - ratings.getFooterViewsCount());
		assertEquals("洗得很干净，师傅很准时", ((Evaluate) ratings.getAdapter().getItem(0)).appraise);
		final ListAdapter firstPage = ratings.getAdapter();
		// Position 10 is the footer, right after the ten items, and clicking it asks for the next
		// page.
		ratings.getAdapter().getView(10, null, ratings).performClick();
		// The next page installs a new adapter, so a change of identity marks that it has arrived.
		waitFor(() -> ratings.getAdapter() != firstPage);
		// 12 items means the second page added two more, and all of them are listed together.
		assertEquals(12, ratings.getAdapter().getCount() - ratings.getFooterViewsCount());

		details.findViewById(R.id.xianzai_xiche).performClick();
		waitFor(() -> details.isFinishing());
		// The order must name the first washer, the one whose details were shown.
		assertEquals("13800000001", TestSupport.openOrders(tel).getJSONObject(0).getJSONObject("fields").getString("worker"));
	}

	@Test
	public void washNowWhileLoggedOutOpensTheLoginScreen() throws Exception {
		WorkerParticularsActivity details = Robolectric.buildActivity(WorkerParticularsActivity.class, firstWasherFromTheList()).setup().get();
		details.findViewById(R.id.xianzai_xiche).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}
}
