package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay options: each kind makes its overlay. */
public abstract class OverlayOptions {
	abstract Overlay create();
}
