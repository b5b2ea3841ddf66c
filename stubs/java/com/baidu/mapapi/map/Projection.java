package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection: Web Mercator pixels (256 * 2^zoom for the whole
 * world) around the map's centre, which sits in the middle of the view.
 */
public class Projection {
	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	public Point toScreenLocation(LatLng position) {
		double scale = 256 * Math.pow(2, status.zoom);
		double dx = (x(position) - x(status.target)) * scale;
		double dy = (y(position) - y(status.target)) * scale;
		return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
	}

	private static double x(LatLng position) {
		return (position.longitude + 180) / 360;
	}

	private static double y(LatLng position) {
		double sin = Math.sin(Math.toRadians(position.latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}
}
