package com.baidu.location;

/** Stand-in for the Baidu location SDK's options; the stand-in's fix does not depend on them. */
public class LocationClientOption {
	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
