/*
 * Handles the reply to a feedback submission. When JsonUtils.isSuccess accepts the result, it
 * thanks the user and closes FeedbackActivity; otherwise the screen stays open with a failure
 * toast. The success path, the error path and the network failure path all dismiss the loading
 * dialog.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 提交反馈
 */
class FeedbackSubmitCallBack extends RequestCallBack<String>{
	final FeedbackActivity activity;
	FeedbackSubmitCallBack(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if(JsonUtils.isSuccess(responseInfo.result)){
			LoadingDialog.dismiss();
			ToastUtils.show("感谢反馈");
			activity.finish();
		}else{
			LoadingDialog.dismiss();
			ToastUtils.show("操作失败");
		}
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("操作失败");
	}
}
