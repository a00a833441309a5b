/*
 * Handles the reply to a report sent from the post detail screen. Result code "0" means success
 * and "6" that the post was already deleted; any other code shows a failure toast. The listener's
 * dialog is dismissed in every case, including a network failure.
 */
package cn.teltanex.chemist.community.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class ReportPostCallback extends RequestCallBack<String> {

	final ReportPostClickListener parent;

	ReportPostCallback(ReportPostClickListener reportPostClickListener) {
		this.parent = reportPostClickListener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.getResultCode(responseInfo.result).equals("0")) {
			ToastUtils.show("举报成功");
		} else if (JsonUtils.getResultCode(responseInfo.result).equals("6")) {
			// 举报失败,帖子已被删除
			ToastUtils.show("该帖子已被删除");
		} else {
			ToastUtils.show("举报失败");
		}
		parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误,举报失败");
		parent.dialog.dismiss();
	}

}
