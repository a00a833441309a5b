/*
 * Handles the request that sends an SMS verification code for CommonUserBecomeEmployeeActivity. A
 * loading dialog appears when the request starts and is dismissed first on both outcomes. On code
 * "0" the send button starts its countdown and a "sent" toast appears. Codes "1" and "6" ask the
 * user to retry, "13" asks for a valid phone number, and other codes show nothing.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 普通用户入驻 — 发送验证码回调
 */
class SmsCodeCallback extends RequestCallBack<String> {
    private final CommonUserBecomeEmployeeActivity activity;

    SmsCodeCallback(CommonUserBecomeEmployeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingDialog.show(activity.activity, false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        String s = responseInfo.result;
        LogUtils.e("===" + JsonUtils.getResultCode(s));
        switch (JsonUtils.getResultCode(s)) {
            case "0":
                // The countdown starts only after the server confirms with "0", so a failed
                // request leaves the button as it was.
                activity.sendCodeButton.startCountdown();
                ToastUtils.show("验证码已发送，请注意查收");
                break;
            case "1":
                ToastUtils.show("请求失败请重试");
                break;
            case "6":
                ToastUtils.show("请求失败请重试");
                break;
            case "13":
                ToastUtils.show("请输入正确的手机号");
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }
}
