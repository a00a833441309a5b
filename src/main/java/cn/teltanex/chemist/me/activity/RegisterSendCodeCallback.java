/*
 * Handles the reply to the registration verification-code request. A loading dialog is shown when
 * the request starts and is dismissed on every reply or failure. Code "0" starts the get-code
 * button's countdown and confirms the code was sent, and codes 1, 6 and 13 show toasts.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class RegisterSendCodeCallback extends RequestCallBack<String> {
    final RegisterSendCodeClickListener sendCodeClick;

    RegisterSendCodeCallback(RegisterSendCodeClickListener registerSendCodeClickListener) {
        this.sendCodeClick = registerSendCodeClickListener;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onStart() {
        super.onStart();
        LoadingDialog.show(this.sendCodeClick.registerActivity.activity, false);
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The dialog is dismissed before the code is read, so it closes whichever branch runs.
        LoadingDialog.dismiss();
        String result = responseInfo.result;
        LogUtils.e("===" + JsonUtils.getResultCode(result));
        switch (JsonUtils.getResultCode(result)) {
            case "0":
                this.sendCodeClick.registerActivity.getCodeButton.startCountdown();
                ToastUtils.show("验证码已发送，请注意查收");
                return;
            case "1":
                ToastUtils.show("请求失败请重试");
                return;
            case "13":
                ToastUtils.show("请输入正确的手机号");
                return;
            case "6":
                ToastUtils.show("请求失败请重试");
                return;
            // An unlisted code returns without any toast. RegisterCallback instead shows a generic
            // retry message for unlisted codes.
            default:
                return;
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String strMsg) {
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }
}
