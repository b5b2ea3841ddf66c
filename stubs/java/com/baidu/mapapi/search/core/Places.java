package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for Baidu's search web services: the places they answer from, read from
 * the places file baidu_places.tsv (name, address, city, latitude, longitude), and the main
 * thread that their answers come on.
 */
public class Places {
	private static List<PoiInfo> all;

	public static synchronized List<PoiInfo> all() {
		if (all == null) {
			all = new ArrayList<PoiInfo>();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
					Places.class.getResourceAsStream("/baidu_places.tsv"), StandardCharsets.UTF_8))) {
				for (String line; (line = in.readLine()) != null;) {
					String[] f = line.split("\t");
					if (f.length < 5 || line.startsWith("#")) {
						continue;
					}
					PoiInfo poi = new PoiInfo();
					poi.name = f[0];
					poi.address = f[1];
					poi.city = f[2];
					poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
					all.add(poi);
				}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return all;
	}

	public static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
