// Stand-in for the Baidu location SDK's LocationClient: a device stand-in that reports the position given by system properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start() posts one result to the main looper for the registered listeners, while the client is
 * still started. The position comes from the system properties chemist.location.lat and
 * chemist.location.lng (decimal degrees), with chemist.location.city and
 * chemist.location.address; without both coordinates the result is an error location
 * (getLocType() TypeCriteriaException, no city).
 */
public class LocationClient {
	public static final String PROP_LAT = "chemist.location.lat";
	public static final String PROP_LNG = "chemist.location.lng";
	public static final String PROP_CITY = "chemist.location.city";
	public static final String PROP_ADDRESS = "chemist.location.address";

	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = currentLocation();
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private static BDLocation currentLocation() {
		BDLocation location = new BDLocation();
		String lat = System.getProperty(PROP_LAT);
		String lng = System.getProperty(PROP_LNG);
		if (lat == null || lng == null) {
			location.locType = BDLocation.TypeCriteriaException;
			return location;
		}
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = Double.parseDouble(lat);
		location.longitude = Double.parseDouble(lng);
		location.city = System.getProperty(PROP_CITY);
		location.addrStr = System.getProperty(PROP_ADDRESS);
		return location;
	}
}
