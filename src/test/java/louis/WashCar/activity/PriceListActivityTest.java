package louis.WashCar.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {
	@Test
	public void showsTheFiveServicesWithTheirPrices() {
		PriceListActivity activity = Robolectric.setupActivity(PriceListActivity.class);
		String shown = texts(activity.findViewById(android.R.id.content));
		for (String s : new String[] { "外部清洗14.8元", "里外清洗23.8元", "里外清洗+打蜡88.0元", "全车精洗198.0元", "全车精洗+打蜡251.0元" }) {
			assertTrue(shown, shown.contains(s));
		}
	}

	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
