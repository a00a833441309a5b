package cn.teltanex.chemist.pubblico.common;

import com.baidu.location.BDLocation;

/**
 * 定位结果回调接口
 */
public interface LocationCallback {
	/** 定位完成 */
	void onLocationReceived(BDLocation location);
	/** 定位失败 */
	void onLocationFailed();
}
