package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Request callback of the store pharmacist form: hands on the reply text, or the failure message.
 */
abstract class RequestListener extends RequestCallBack<String> {

	public abstract void onReqSuccess(String result);

	public abstract void onReqFailed(String errorMsg);

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		onReqSuccess(responseInfo.result);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		onReqFailed(msg);
	}
}
