/*
 * Handles the reply to the password-reset verification-code request. A loading dialog covers the
 * request and is dismissed on every reply or failure. Code "0" starts the verify button's
 * countdown. Code "2" opens a two-button dialog offering registration, using
 * GoRegisterDialogListener and CancelDialogListener2. Both reach the reset screen back through
 * this callback's sendCodeClick.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ResetSendCodeCallback extends RequestCallBack<String> {
    final ResetSendCodeClickListener sendCodeClick;

    ResetSendCodeCallback(ResetSendCodeClickListener resetSendCodeClickListener) {
        this.sendCodeClick = resetSendCodeClickListener;
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onStart() {
        super.onStart();
        LoadingDialog.show(this.sendCodeClick.resetActivity.activity, false);
    }

    @Override // com.lidroid.xutils.http.callback.RequestCallBack
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        // Unlike RegisterSendCodeCallback, the result code is not logged before the switch.
        switch (JsonUtils.getResultCode(responseInfo.result)) {
            case "0":
                this.sendCodeClick.resetActivity.verifyButton.startCountdown();
                ToastUtils.show("验证码已发送，请注意查收");
                return;
            case "1":
                ToastUtils.show("请求失败请重试");
                return;
            case "13":
                ToastUtils.show("请输入正确的手机号码");
                return;
            // Code "2" means the number is not registered. The positive button opens the register
            // screen prefilled with this phone, and the negative button just closes the dialog.
            case "2":
                ConfirmDialog confirmDialog = new ConfirmDialog(this.sendCodeClick.resetActivity.activity);
                confirmDialog.setMessage("亲，该手机号未被注册过，是否现在去注册？");
                confirmDialog.setPositiveButtonText("去注册");
                confirmDialog.setPositiveButton(new GoRegisterDialogListener(this));
                confirmDialog.setNegativeButton(new CancelDialogListener2(this));
                confirmDialog.show();
                return;
            case "6":
                ToastUtils.show("请求失败请重试");
                return;
            // Unlisted codes return without a toast, leaving the countdown untouched.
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
