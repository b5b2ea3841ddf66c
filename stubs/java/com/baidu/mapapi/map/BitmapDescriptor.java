package com.baidu.mapapi.map;

import android.view.View;

/** Stand-in for the Baidu map SDK's marker image: it keeps the view it was made from. */
public class BitmapDescriptor {
	final View view;

	BitmapDescriptor(View view) {
		this.view = view;
	}
}
