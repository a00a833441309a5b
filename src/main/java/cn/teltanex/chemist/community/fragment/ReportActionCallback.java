package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ReportActionCallback extends RequestCallBack<String> {
	final ReportActionClickListener parent;

	ReportActionCallback(ReportActionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("举报成功");
		} else {
			ToastUtils.show("举报失败");
		}
		parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，举报失败");
		parent.dialog.dismiss();
	}
}
