/*
 * Handles the reply to a send-verification-code request in the bind-phone flow. A loading dialog
 * is shown when the request starts and dismissed on both failure and success. The result code then
 * picks a toast, a handoff to the bind activity, or the start of its resend countdown.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SendCodeCallback2 extends RequestCallBack<String> {
    final BindPhoneClickListener2 owner;

    SendCodeCallback2(final BindPhoneClickListener2 listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(this.owner.bindActivity.activity, false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The dialog is dismissed before the result is read, so no branch leaves it showing.
        LoadingDialog.dismiss();
        String result = info.result;
        switch(JsonUtils.getResultCode(result)) {
            case "13": {
                ToastUtils.show("请输入正确的手机号");
                break;
            }
            case "17": {
                // Code 17 goes to the activity's onBindRequired instead of a toast.
                this.owner.bindActivity.onBindRequired();
                break;
            }
            case "12": {
                ToastUtils.show("该手机号已注册，无法绑定,请直接登录！");
                break;
            }
            case "6": {
                ToastUtils.show("请求失败请重试");
                break;
            }
            case "1": {
                ToastUtils.show("请求失败请重试");
                break;
            }
            case "0": {
                // The countdown starts only when the server reports the code was sent (code 0).
                this.owner.bindActivity.countDownTimer.start();
                ToastUtils.show("验证码已发送，请注意查收");
                break;
            }
            default: {
                break;
            }
        }
    }
}
