package louis.WashCar.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class CommonUtil {
	public static boolean isWifiConnected(Context _context) {
		boolean isWifi = false;
		WifiManager mWifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		// isWifiEnabled reports whether the Wi-Fi radio is on. It says nothing about an active
		// connection.
		isWifi = mWifi.isWifiEnabled();
		return isWifi;
	}

}
