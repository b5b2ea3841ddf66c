package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the device's positioning can't be had here).
 * The fix comes from the system property baidu.location.fix, "latitude,longitude[,radius]";
 * with none set no fix comes, as on a device without one. start() and requestLocation() deliver
 * it to the registered listeners on the main thread while the client is started.
 */
public class LocationClient {
	public static final String FIX_PROPERTY = "baidu.location.fix";

	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	/**
	 * The option is ignored here, whereas the SDK applies it to how the fix is made.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		deliverFix();
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		return deliverFix();
	}

	/**
	 * Answers 0 while started, but no POI fix is delivered, so onReceivePoi is never called here.
	 */
	public int requestPoi() {
		return started ? 0 : 1;
	}

	private int deliverFix() {
		String fix = System.getProperty(FIX_PROPERTY);
		if (!started || fix == null) {
			return 1;
		}
		String[] parts = fix.split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
				Double.parseDouble(parts[1].trim()), parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 30f);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
		return 0;
	}
}
