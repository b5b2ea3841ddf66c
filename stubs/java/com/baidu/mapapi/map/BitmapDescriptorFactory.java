package com.baidu.mapapi.map;

import android.view.View;

/** Stand-in for the Baidu map SDK's marker image factory. */
public class BitmapDescriptorFactory {
	/**
	 * The view is not drawn into a bitmap, unlike in the SDK.
	 */
	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor();
	}
}
