/*
 * Static screen that only shows the price list layout and holds no logic or state.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.os.Bundle;

public class PriceListActivity extends Activity{
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.price_list);
	}
}
