package com.baidu.location;

/** Stand-in for the Baidu location SDK's options; the stand-in's fix does not depend on them. */
public class LocationClientOption {
	boolean openGps;
	String coorType;
	boolean poiExtraInfo;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
		this.poiExtraInfo = poiExtraInfo;
	}
}
