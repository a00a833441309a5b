/*
 * Reads the server result code of the registration request sent by RegisterSubmitClickListener.
 * Every branch, network failure included, dismisses the loading dialog that the submit listener
 * showed. Codes "0" and "8" return RESULT_OK (-1) with the phone under "cellphone" and close the
 * register screen. Every other code only shows a toast, so the user can correct the form and
 * submit again.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class RegisterCallback extends RequestCallBack<String> {
    final RegisterSubmitClickListener submitClick;

    RegisterCallback(RegisterSubmitClickListener registerSubmitClickListener) {
        this.submitClick = registerSubmitClickListener;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        LogUtils.e("===" + JsonUtils.getResultCode(result));
        // Java's switch on a String calls hashCode on the value first, so the code from
        // getResultCode must not be null here.
        switch (JsonUtils.getResultCode(result)) {
            case "0":
                LoadingDialog.dismiss();
                ToastUtils.show("注册成功");
                Intent intent = new Intent();
                intent.putExtra("cellphone", this.submitClick.registerActivity.phone);
                this.submitClick.registerActivity.setResult(-1, intent);
                this.submitClick.registerActivity.finish();
                return;
            case "1":
                LoadingDialog.dismiss();
                ToastUtils.show("请求失败请重试");
                return;
            // Codes 14, 15 and 18 each get their own verification-code message: expired, wrong and
            // no longer valid. Codes 1, 6 and any unlisted code share the generic "please retry"
            // toast.
            case "14":
                LoadingDialog.dismiss();
                ToastUtils.show("验证码已过期，请重试");
                return;
            case "15":
                LoadingDialog.dismiss();
                ToastUtils.show("验证码错误，请重试");
                return;
            case "18":
                LoadingDialog.dismiss();
                ToastUtils.show("验证码已失效");
                return;
            case "6":
                LoadingDialog.dismiss();
                ToastUtils.show("请求失败请重试");
                return;
            // Code "8" ends the same way as "0" but tells the user to log in with the new
            // password. The caller receives the same phone extra.
            case "8":
                LoadingDialog.dismiss();
                ToastUtils.show("操作成功，快用新密码重新登录");
                Intent resultIntent = new Intent();
                resultIntent.putExtra("cellphone", this.submitClick.registerActivity.phone);
                this.submitClick.registerActivity.setResult(-1, resultIntent);
                this.submitClick.registerActivity.finish();
                return;
            default:
                LoadingDialog.dismiss();
                ToastUtils.show("请求失败请重试");
                return;
        }
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onFailure(HttpException httpException, String strMsg) {
        // On a network failure the loading dialog is closed and a retry toast is shown, and the
        // register screen stays open with its input intact.
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }
}
