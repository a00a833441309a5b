package cn.teltanex.chemist.community.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class ReportCallback extends RequestCallBack<String> {

	final ReportClickListener parent;

	ReportCallback(ReportClickListener reportClickListener) {
		this.parent = reportClickListener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Any non-success result is shown as a single failure message.
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("举报成功");
		} else {
			ToastUtils.show("举报失败");
		}
		// The options dialog is dismissed on every outcome.
		parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，举报失败");
		parent.dialog.dismiss();
	}

}
