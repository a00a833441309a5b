// Stand-in for the Baidu location SDK's BDLocation: a location result with coordinates and address parts.
package com.baidu.location;

public class BDLocation {
	/** getLocType of a position found. */
	public static final int TypeNetWorkLocation = 161;
	/** getLocType when no position could be found. */
	public static final int TypeCriteriaException = 62;

	int locType;
	double latitude;
	double longitude;
	String addrStr;
	String province;
	String city;
	String district;
	String street;

	public int getLocType() {
		return locType;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
