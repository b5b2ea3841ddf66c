/*
 * Initializes the map SDK once, when the app process starts and before any activity runs.
 */
package louis.WashCar.activity;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
	}
}
