package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the SDK is a map renderer and Baidu's web
 * services, which can't be had here). It keeps the application context for the search stand-ins.
 */
public class SDKInitializer {
	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
