/*
 * Drives the request that sends a verification code for account binding. A loading dialog is shown
 * on the bind activity when the request starts and dismissed on every outcome. Response code "0"
 * starts the activity's countdown timer and confirms the send. Codes "1" and "6" show a failure
 * toast, and any other code is ignored silently. A transport failure shows the same failure toast.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SendCodeCallback extends RequestCallBack<String> {

    final BindAccountConfirmListener owner;

    SendCodeCallback(BindAccountConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The base onStart runs before the dialog is shown.
        super.onStart();
        LoadingDialog.show(owner.activity.activity, false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        // getCode must return a non-null string, because a switch on a null string throws.
        switch (JsonUtils.getCode(responseInfo.result)) {
            case "6":
            case "1":
                ToastUtils.show("\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5");
                break;
            case "0":
                // The countdown starts only on code "0", so a failed send does not start it.
                owner.activity.countDownTimer.start();
                ToastUtils.show("\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("\u8bf7\u6c42\u5931\u8d25\u8bf7\u91cd\u8bd5");
    }
}
