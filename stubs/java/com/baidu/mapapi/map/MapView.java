package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's map view. It renders no map tiles; it holds the map state
 * (BaiduMap) that the app drives and sizes the projection.
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; the SDK's view pauses its rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.clear();
	}
}
