/*
 * Plain holder for one place found by manual location: an address and its coordinates, all set
 * through setters. toString prints the address, then latitude and longitude in parentheses, for
 * example X (39.9,116.3).
 */
package louis.WashCar.object;

/**
 * 手动定位搜索到的一个地点
 */
public class Manual_Locat_Values {
	private String address;
	private double latitude;
	private double longitude;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return address + " (" + latitude + "," + longitude + ")";
	}
}
