/*
 * Handles the reply to a post report by showing a success or failure toast, then dismisses the
 * dialog it was given. A network failure also dismisses it. The package constructor takes that
 * dialog from a ReportClickListener.
 */
package cn.teltanex.chemist.community.activity;

import android.app.Dialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

public class ReportCallback extends RequestCallBack<String> {

	/**
	 * Dismissed after every reply, whether it succeeded, failed, or never arrived because of a
	 * network error.
	 */
	final Dialog dialog;

	ReportCallback(ReportClickListener reportClickListener) {
		this(reportClickListener.dialog);
	}

	/** Reports from elsewhere (the list's post actions) dismiss their own options dialog. */
	public ReportCallback(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("举报成功");
		} else {
			ToastUtils.show("举报失败");
		}
		dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，举报失败");
		dialog.dismiss();
	}

}
