package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import louis.WashCar.object.Manual_Locat_Values;

@RunWith(RobolectricTestRunner.class)
public class Manual_Locat_ActivityTest extends TestSupport {
	private static String address(ListAdapter places, int position) {
		return ((Manual_Locat_Values) places.getItem(position)).getAddress();
	}

	@Test
	public void searchesPagesOnAndThePickedPlaceRecentresTheMap() throws Exception {
		final MainActivity main = TestSupport.located();
		main.findViewById(R.id.manual_location_position).performClick();
		Intent toSearch = shadowOf(main).getNextStartedActivity();
		Manual_Locat_Activity search = Robolectric.buildActivity(Manual_Locat_Activity.class, toSearch).setup().get();
		final ListView list = (ListView) search.findViewById(R.id.manual_locat_list);
		((AutoCompleteTextView) search.findViewById(R.id.manual_locat_search_key)).setText("北京市");
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		ListAdapter firstPage = list.getAdapter();
		assertEquals(5, firstPage.getCount() - list.getFooterViewsCount());
		assertEquals("北京市东城区东长安街", address(firstPage, 0));

		search.findViewById(R.id.manual_locat_loadmore).performClick();
		waitFor(() -> list.getAdapter() != firstPage);
		assertEquals("北京市西城区文津街1号", address(list.getAdapter(), 0));

		shadowOf(list).performItemClick(0);
		final Marker before = main.markerList.get(0);
		shadowOf(main).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals("北京市西城区文津街1号", ((TextView) main.findViewById(R.id.manual_location_position)).getText().toString());
		MapView map = (MapView) main.findViewById(R.id.bmapView);
		Point centre = map.getMap().getProjection().toScreenLocation(new LatLng(39.9254, 116.3890));
		assertEquals(new Point(Math.round(map.getWidth() / 2f), Math.round(map.getHeight() / 2f)), centre);
		waitFor(() -> main.markerList.size() == 3 && main.markerList.get(0) != before);
	}

	@Test
	public void aKeywordWithNoPlaceSaysSo() throws Exception {
		Manual_Locat_Activity search = Robolectric.setupActivity(Manual_Locat_Activity.class);
		((AutoCompleteTextView) search.findViewById(R.id.manual_locat_search_key)).setText("火星");
		waitFor(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
	}
}
