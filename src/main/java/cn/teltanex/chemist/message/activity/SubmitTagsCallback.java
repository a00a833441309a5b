package cn.teltanex.chemist.message.activity;

import android.app.Activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Reply to setTagUrl: saved tags close the screen with RESULT_OK (request 3001 of the chat);
 * otherwise the screen stays with its checks.
 */
class SubmitTagsCallback extends RequestCallBack<String> {
	final AddTagActivity activity;

	SubmitTagsCallback(AddTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("保存成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtils.show(JsonUtils.getMessage(responseInfo.result));
		}
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络错误，保存失败");
	}
}
