/*
 * Handles the reply to the request that lifts a block, which ShieldCancelClickListener sends. It
 * shows a toast for the outcome and closes the loading dialog the listener opened.
 */
package cn.teltanex.chemist.community.adapter;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ShieldCancelCallback extends RequestCallBack<String> {

	final ShieldCancelClickListener listener;

	ShieldCancelCallback(ShieldCancelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// An HTTP success can still be a failure in the JSON body, which is why JsonUtils checks
		// the result.
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("取消成功");
			// The row is removed only after the server confirms. The activity is reached through
			// the listener's adapter.
			listener.adapter.context.removeCommentByUid(listener.comment.getUid());
		} else {
			ToastUtils.show("取消失败");
		}
		// Dismissed on every path, in both this method and onFailure, so the dialog never stays
		// open.
		LoadingDialog.dismiss();
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		ToastUtils.show("网络出错，取消失败");
		LoadingDialog.dismiss();
	}
}
