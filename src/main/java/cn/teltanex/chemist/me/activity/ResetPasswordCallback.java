/*
 * Handles the server reply to a password-reset request. A network failure and each known result
 * code show a toast, and code 0 opens a one-button confirmation dialog. The dialog's context comes
 * through the owner chain (submit listener, then its reset activity). The dialog's listener
 * receives this callback so it can reach the same activity later.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class ResetPasswordCallback extends RequestCallBack<String> {
    /**
     * Kept so the success dialog, and ResetSuccessClickListener through this callback, can reach
     * the reset activity.
     */
    final ResetSubmitClickListener owner;

    ResetPasswordCallback(final ResetSubmitClickListener listener) {
        super();
        this.owner = listener;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ToastUtils.show("请求失败请重试");
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        LogUtils.e("======" + JsonUtils.getResultCode(result));
        // The code is a string, so a null from getResultCode would make the string switch below
        // throw.
        String code = JsonUtils.getResultCode(result);
        // Codes 13, 18, 14 and 15 give phone or verification-code messages, and 6 and 1 give the
        // generic retry message. Any other code is ignored.
        switch(code) {
            case "13": {
                ToastUtils.show("请输入正确的手机号");
                break;
            }
            case "18": {
                ToastUtils.show("验证码已失效");
                break;
            }
            case "14": {
                ToastUtils.show("验证码已过期，请重试");
                break;
            }
            case "15": {
                ToastUtils.show("验证码错误，请重试");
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
            // Success does not close the screen; that waits until the dialog button is pressed.
            case "0": {
                ConfirmDialog dialog = new ConfirmDialog(this.owner.resetActivity.activity);
                dialog.setMessage("重置密码成功，快用新密码重新登录吧！");
                dialog.setSingleButton();
                dialog.setConfirmListener(new ResetSuccessClickListener(this));
                dialog.show();
                break;
            }
            default: {
                break;
            }
        }
    }
}
