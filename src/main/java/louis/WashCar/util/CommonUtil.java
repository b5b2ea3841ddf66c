package louis.WashCar.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class CommonUtil {
	public static boolean isWifiConnected(Context _context) {
		WifiManager mWifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		// isWifiEnabled only reports whether the Wi-Fi radio is on; the Wi-Fi network must also be
		// connected.
		ConnectivityManager mConnectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isWifiEnabled() && wifiInfo != null && wifiInfo.isConnected();
	}

}
