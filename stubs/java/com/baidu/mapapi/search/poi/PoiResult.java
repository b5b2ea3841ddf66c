package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK's place search result: one page of the places found. */
public class PoiResult extends SearchResult {
	private final int total;
	private final List<PoiInfo> page;

	PoiResult(int total, List<PoiInfo> page) {
		this.total = total;
		this.page = page;
		if (page.isEmpty()) {
			error = ERRORNO.RESULT_NOT_FOUND;
		}
	}

	public int getTotalPoiNum() {
		return total;
	}

	public List<PoiInfo> getAllPoi() {
		return page;
	}
}
