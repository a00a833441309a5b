/*
 * Receives the single result of a location request started by LocationHelper, records and
 * optionally saves it, reports success or failure to the owner's callback, then stops the client
 * and unregisters itself.
 */
package cn.teltanex.chemist.pubblico.common;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.util.LogUtils;

/**
 * 百度定位SDK所需定位结果回调实现类
 */
class LocationReceiver implements BDLocationListener {
	final LocationHelper owner;

	/**
	 * 初始化一个实例，不允许外部实例化
	 * <p>只允许LocationHelper创建该实例</p>
	 * @param owner 外部LocationHelper实例引用
	 */
	LocationReceiver(LocationHelper owner) {
		this.owner = owner;
	}

	/**
	 * 位置接收回调处理方法
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			LocationHelper.lastLocation = location;
			if (LocationHelper.saveToPrefs) {
				LocationHelper.saveLocation(location);
			}
			// A result without a city is still saved above but is reported as a failure.
			if (TextUtils.isEmpty(location.getCity())) {
				if (owner.callback != null) {
					owner.callback.onLocationFailed();
				}
			} else if (owner.callback != null) {
				owner.callback.onLocationReceived(location);
			}
		} else {
			LogUtils.i("定位失败");
			if (owner.callback != null) {
				owner.callback.onLocationFailed();
			}
		}
		// Stopping here makes each request one-shot; the next requestLocation builds a new client.
		owner.locationClient.stop();
		owner.locationClient.unRegisterLocationListener(owner.locationListener);
	}
}
