/*
 * Handles the reply to the email password reset. Code "0" shows a single-button success dialog
 * whose confirm goes to ResetSuccessDialogListener. Codes "1" and "6" toast that the user name and
 * email check failed. Any other code shows nothing. A network failure toasts a hint to check the
 * network and retry.
 */
package cn.teltanex.chemist.me.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class ResetEmailResponseCallback extends RequestCallBack<String> {
    final ResetEmailSubmitListener emailListener;

    ResetEmailResponseCallback(ResetEmailSubmitListener emailListener) {
        this.emailListener = emailListener;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String r = responseInfo.result;

        LogUtils.e("======" + JsonUtils.getCode(r));
        switch (JsonUtils.getCode(r)) {
            // Success: the dialog tells the user to log in again with the new password.
            case "0":
                ConfirmDialog dialog = new ConfirmDialog(emailListener.fragment.getActivity());
                dialog.setMessage("设置密码成功，快用新密码重新登录吧！");
                dialog.setSingleButton();
                dialog.setPositiveListener(new ResetSuccessDialogListener(this));
                dialog.show();
                break;
            // Codes 1 and 6 show the same message.
            case "1":
                ToastUtils.show("亲，您的用户名和邮箱地址校验失败，无法重置密码，请查看是否输入错误？");
                break;
            case "6":
                ToastUtils.show("亲，您的用户名和邮箱地址校验失败，无法重置密码，请查看是否输入错误？");
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils.show("亲，网络请求失败，请检查网络后重试！");
    }
}
