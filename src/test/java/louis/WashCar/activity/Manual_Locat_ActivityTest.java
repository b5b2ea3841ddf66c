/*
 * Tests manual location: searching places by keyword from the main screen, paging with load more,
 * and picking a result to recentre the map and reload washers. It checks that the picked address
 * is carried into an order. It also covers a new keyword, load more before any search, and a
 * keyword with no match. The test drives both activities itself, so results reach the main screen
 * through receiveResult with the search screen's result intent.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import louis.WashCar.object.Manual_Locat_Values;

@RunWith(RobolectricTestRunner.class)
public class Manual_Locat_ActivityTest extends TestSupport {
	/**
	 * Reads the address of the Manual_Locat_Values at that position.
	 */
	private static String address(ListAdapter places, int position) {
		return ((Manual_Locat_Values) places.getItem(position)).getAddress();
	}

	/** Opens manual location with the main screen's address and waits for the keyword's first page. */
	private static Manual_Locat_Activity searched(MainActivity main, String keyword) throws Exception {
		main.findViewById(R.id.manual_location_position).performClick();
		Manual_Locat_Activity search = Robolectric.buildActivity(Manual_Locat_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.manual_locat_list);
		((AutoCompleteTextView) search.findViewById(R.id.manual_locat_search_key)).setText(keyword);
		// The count includes footer views, as the check further down subtracts them, so a count
		// above one means real results have arrived.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return search;
	}

	@Test
	public void searchesPagesOnAndThePickedPlaceRecentresTheMap() throws Exception {
		final MainActivity main = TestSupport.located();
		Manual_Locat_Activity search = searched(main, "北京市");
		final ListView list = (ListView) search.findViewById(R.id.manual_locat_list);
		ListAdapter firstPage = list.getAdapter();
		assertEquals(5, firstPage.getCount() - list.getFooterViewsCount());
		assertEquals("北京市东城区东长安街", address(firstPage, 0));

		search.findViewById(R.id.manual_locat_loadmore).performClick();
		// Load more is expected to install a new adapter rather than append rows, so the wait is
		// for a different adapter instance, whose first row comes from the next page.
		waitFor(() -> list.getAdapter() != firstPage);
		assertEquals("北京市西城区文津街1号", address(list.getAdapter(), 0));

		shadowOf(list).performItemClick(0);
		final Marker before = main.markerList.get(0);
		// Hands the search screen's result back to the main screen as if it had returned, which
		// should set the address, centre the map and reload the washers.
		shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals("北京市西城区文津街1号", ((TextView) main.findViewById(R.id.manual_location_position)).getText().toString());
		MapView map = (MapView) main.findViewById(R.id.bmapView);
		// The picked place's coordinates must project to the map's centre pixel, half the width
		// and height rounded.
		Point centre = map.getMap().getProjection().toScreenLocation(new LatLng(39.9254, 116.3890));
		assertEquals(new Point(Math.round(map.getWidth() / 2f), Math.round(map.getHeight() / 2f)), centre);
		// The first marker must be a new object, which shows that the old markers were replaced
		// rather than kept.
		waitFor(() -> main.markerList.size() == 3 && main.markerList.get(0) != before);
	}

	@Test
	public void ordersSendThePickedAddressAndTheMapHoldsOnlyItsWashers() throws Exception {
		TestSupport.loggedIn("王先生", TestSupport.USER_TEL);
		final MainActivity main = TestSupport.located();
		Manual_Locat_Activity search = searched(main, "国贸");
		shadowOf((ListView) search.findViewById(R.id.manual_locat_list)).performItemClick(0);
		final Marker before = main.markerList.get(0);
		shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
		waitFor(() -> main.markerList.size() == 3 && main.markerList.get(0) != before);
		// Reads the map's overlays field by reflection to prove the old markers were removed and
		// only the three new ones remain.
		Field overlays = BaiduMap.class.getDeclaredField("overlays");
		overlays.setAccessible(true);
		assertEquals(3, ((List<?>) overlays.get(((MapView) main.findViewById(R.id.bmapView)).getMap())).size());

		// The now-wash intent must carry the picked address, not the originally located one.
		main.findViewById(R.id.now_wash_car).performClick();
		assertEquals("北京市朝阳区建国门外大街1号", shadowOf(main).getNextStartedActivity().getStringExtra("now_address"));
	}

	@Test
	public void loadMoreAfterANewKeywordAsksForThatKeywordsSecondPage() throws Exception {
		Manual_Locat_Activity search = Robolectric.setupActivity(Manual_Locat_Activity.class);
		final ListView list = (ListView) search.findViewById(R.id.manual_locat_list);
		AutoCompleteTextView key = (AutoCompleteTextView) search.findViewById(R.id.manual_locat_search_key);
		key.setText("东城区");
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		final ListAdapter first = list.getAdapter();
		search.findViewById(R.id.manual_locat_loadmore).performClick();
		waitFor(() -> list.getAdapter() != first);

		final ListAdapter second = list.getAdapter();
		// Changing the keyword starts a new search; the next load more must ask for the new
		// keyword's second page.
		key.setText("区");
		waitFor(() -> list.getAdapter() != second);
		final ListAdapter third = list.getAdapter();
		search.findViewById(R.id.manual_locat_loadmore).performClick();
		waitFor(() -> list.getAdapter() != third);
		assertEquals("北京市西城区文津街1号", address(list.getAdapter(), 0));
	}

	@Test
	public void loadMoreBeforeAnySearchStillSearches() throws Exception {
		Manual_Locat_Activity search = Robolectric.setupActivity(Manual_Locat_Activity.class);
		final ListView list = (ListView) search.findViewById(R.id.manual_locat_list);
		// Load more with an empty keyword is expected to still run a search and fill the list.
		search.findViewById(R.id.manual_locat_loadmore).performClick();
		waitFor(() -> list.getAdapter() != null);
	}

	@Test
	public void aKeywordWithNoPlaceSaysSo() throws Exception {
		Manual_Locat_Activity search = Robolectric.setupActivity(Manual_Locat_Activity.class);
		((AutoCompleteTextView) search.findViewById(R.id.manual_locat_search_key)).setText("火星");
		// A keyword with no match is expected to produce a toast rather than an empty list.
		waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
	}
}
