package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Stand-in for the Baidu search SDK's geocoder: reverse geocoding answers, on the main thread,
 * the address of the nearest place in the places file. A destroyed geocoder answers no more.
 */
public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng at = option.location;
		Places.answer(new Runnable() {
			@Override
			public void run() {
				PoiInfo nearest = null;
				for (PoiInfo poi : Places.all()) {
					if (nearest == null || DistanceUtil.getDistance(at, poi.location)
							< DistanceUtil.getDistance(at, nearest.location)) {
						nearest = poi;
					}
				}
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(
							new ReverseGeoCodeResult(nearest == null ? null : nearest.address));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
