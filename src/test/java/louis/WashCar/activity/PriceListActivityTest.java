/*
 * Checks that the price list shows each of the five services right next to its price. texts ends
 * every label with a pipe, so a service directly followed by its price forms one substring of the
 * dump.
 */
package louis.WashCar.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {
	@Test
	public void showsTheFiveServicesWithTheirPrices() {
		PriceListActivity activity = Robolectric.setupActivity(PriceListActivity.class);
		String shown = TestSupport.texts(activity.findViewById(android.R.id.content));
		for (String s : new String[] { "外部清洗|14.8元", "里外清洗|23.8元", "里外清洗+打蜡|88.0元", "全车精洗|198.0元", "全车精洗+打蜡|251.0元" }) {
			assertTrue(shown, shown.contains(s));
		}
	}
}
