package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's place search: a city search answers, on the main thread,
 * the asked page of the city's places in the places file whose name or address holds the keyword.
 * A destroyed search answers no more.
 */
public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(final PoiCitySearchOption option) {
		Places.answer(new Runnable() {
			@Override
			public void run() {
				List<PoiInfo> found = new ArrayList<PoiInfo>();
				for (PoiInfo poi : Places.all()) {
					if (poi.city.equals(option.city) && (poi.name.contains(option.keyword)
							|| poi.address.contains(option.keyword))) {
						found.add(poi);
					}
				}
				int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
				int to = Math.min(found.size(), from + option.pageCapacity);
				if (listener != null) {
					listener.onGetPoiResult(new PoiResult(found.size(),
							new ArrayList<PoiInfo>(found.subList(from, to))));
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
