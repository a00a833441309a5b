// Stand-in for the Baidu location SDK's LocationClientOption: request settings, kept but not needed by the stand-in client.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	int timeOut;
	String addrType;
	String coorType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}
}
