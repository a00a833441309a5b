/*
 * Turns the outcome of a Weibo share started by WeiboShareClickListener into short toasts for
 * success, failure or cancellation.
 */
package cn.teltanex.chemist.pubblico.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.util.LogUtils;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {

	final WeiboShareClickListener owner;

	ShareCallback(final WeiboShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		ToastUtils.show("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		// On failure the error is logged before the toast is shown.
		LogUtils.e(error.toString());
		ToastUtils.show("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtils.show("取消分享");
	}
}
