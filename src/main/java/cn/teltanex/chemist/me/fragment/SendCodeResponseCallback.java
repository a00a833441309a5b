/*
 * Handles the reply to a verification-code request. It shows a loading dialog while the request
 * runs, dismisses it on either outcome and then acts on the code parsed from the JSON body. Code
 * "0" starts the button countdown, "2" offers registration in a dialog, and "1", "6" and "13" show
 * toasts.
 */
package cn.teltanex.chemist.me.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendCodeResponseCallback extends RequestCallBack<String> {
    final SendCodeClickListener sendListener;

    SendCodeResponseCallback(SendCodeClickListener sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on the fragment's activity; onSuccess and onFailure both dismiss it first, so it
        // is gone before any toast or dialog appears.
        LoadingDialog.show(sendListener.fragment.getActivity(), false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String r = responseInfo.result;
        LoadingDialog.dismiss();

        // Any code other than the five listed falls through silently: nothing is shown and the
        // countdown does not start.
        switch (JsonUtils.getCode(r)) {
            case "0":
                // The countdown starts only after the server confirms sending, so a failed request
                // leaves the button usable.
                sendListener.fragment.codeButton.startCountdown();
                ToastUtils.show("验证码已发送，请注意查收");
                break;
            case "1":
                ToastUtils.show("请求失败请重试");
                break;
            case "2":
                ConfirmDialog confirmDialog = new ConfirmDialog(sendListener.fragment.getActivity());
                confirmDialog.setMessage("亲，该手机号未被注册过，是否现在去注册？");
                confirmDialog.setPositiveText("去注册");
                confirmDialog.setPositiveListener(new RegisterDialogCancelListener(this));
                confirmDialog.setNegativeListener(new RegisterDialogDismissListener(this));
                confirmDialog.show();
                break;
            case "13":
                ToastUtils.show("请输入正确的手机号码");
                break;
            case "6":
                ToastUtils.show("请求失败请重试");
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("请求失败请重试");
    }
}
