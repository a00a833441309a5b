/*
 * Handles the server reply to the employee application sent from CommonUserBecomeEmployeeActivity.
 * The loading dialog is dismissed first on every path. The status field of the JSON reply then
 * picks a toast, and only status "0" closes the screen. A network failure shows a generic failure
 * toast instead.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 申请普通员工
 */
class ApplySubmitCallBack extends RequestCallBack<String> {
	final CommonUserBecomeEmployeeActivity activity;
	ApplySubmitCallBack(CommonUserBecomeEmployeeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		String json = responseInfo.result;
		String message = JsonUtils.getMessage(json);
		// Statuses "18", "15", "14" and "6" show the server's own message. Any status outside the
		// six listed cases matches nothing, so nothing is shown after the dialog closes.
		switch (JsonUtils.getStatus(json)) {
			case "0":
				ToastUtils.show("申请成功，我们会尽快处理");
				// Only when from is "com_user" does the caller receive result code 1001.
				// Otherwise the screen simply closes.
				if (activity.from != null && activity.from.equals("com_user")) {
					Intent data=new Intent();
					activity.setResult(1001, data);
					activity.finish();
				} else {
					activity.finish();
				}
				break;
			case "18":
				ToastUtils.show(message);
				break;
			case "8":
				ToastUtils.show("你已提交过申请，我们会尽快审核，请耐心等待");
				break;
			case "15":
				ToastUtils.show(message);
				break;
			case "14":
				ToastUtils.show(message);
				break;
			case "6":
				ToastUtils.show(message);
				break;
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("提交失败，请检查网络连接");
	}
}
