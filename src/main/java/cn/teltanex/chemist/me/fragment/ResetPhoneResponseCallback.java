/*
 * Handles the server reply to the password-reset request: a status of "0" opens a one-button
 * confirmation dialog, and each known error status shows its own toast.
 */
package cn.teltanex.chemist.me.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ResetPhoneResponseCallback extends RequestCallBack<String> {
	final ResetPhoneSubmitListener listener;

	ResetPhoneResponseCallback(ResetPhoneSubmitListener listener) {
		this.listener = listener;
	}

	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("请求失败请重试");
	}

	public void onSuccess(ResponseInfo<String> responseInfo) {
		String str = responseInfo.result;
		LogUtils.e("======" + JsonUtils.getStatus(str));

		// The status is read from the JSON body. Any status not listed falls into the default
		// branch and shows nothing; placing default first does not change which case matches.
		switch (JsonUtils.getStatus(str)) {
		
		default:
			break;
			
		case "0"://成功
			ConfirmDialog dialog = new ConfirmDialog(this.listener.fragment.getActivity());
			dialog.setMessage("重置密码成功，快用新密码重新登录吧！");
			dialog.setSingleButton();
			// The dialog's button listener is given this callback so it can reach the fragment
			// through listener.
			dialog.setPositiveListener(new ResetSuccessDialogListener2(this));
			dialog.show();
			break;
			
		case "13"://不是有效的手机号
			ToastUtils.show("请输入正确的手机号");
			break;
			
		case "14"://验证码已过期
			ToastUtils.show("验证码已过期，请重试");
			break;
		case "15"://验证码错误
			ToastUtils.show("验证码错误，请重试");
			break;
		case "18"://验证码已失效
			ToastUtils.show("验证码已失效");
			break;
		case "1"://失败
		case "6":
			ToastUtils.show("请求失败请重试");
			break;
		}
	}
}
