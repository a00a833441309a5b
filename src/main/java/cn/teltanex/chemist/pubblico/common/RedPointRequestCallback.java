/*
 * Handles the red-dot HTTP response for RedPointManager, storing parsed flags before notifying the
 * listener.
 */
package cn.teltanex.chemist.pubblico.common;

import cn.teltanex.chemist.pubblico.entity.NewRedListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 小红点请求回调
 */
class RedPointRequestCallback extends RequestCallBack<String> {
	final RedPointManager owner;
	final RedPointListener listener;

	/**
	 * 初始化实例，不允许外部实例化
	 * <p>只允许RedPointManager创建该实例</p>
	 * @param owner 外部RedPointManager实例引用
	 */
	RedPointRequestCallback(RedPointManager owner, RedPointListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	/**
	 * 成功回调
	 */
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// When the body is not JSON, nothing is updated and the listener receives neither
		// callback.
		if (JsonUtils.isJson(info.result)) {
			owner.redList = JsonUtils.fromJson(info.result, NewRedListEntity.class);
			LogUtils.w("RedCircle==" + owner.redList);
			// Flags are saved before the listener runs, so it can read them back through the
			// manager's isXMarked methods.
			owner.saveMarks();
			if (listener != null)
				listener.onSuccess(info.result);
		}
	}

	/**
	 * 失败回调
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		// The listener gets no error details, and a null listener is allowed.
		if (listener != null)
			listener.onFailure();
	}
}
