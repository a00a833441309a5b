/*
 * Handles the reply to the ID binding request. Success reuses the activity's tip dialog to report
 * the binding, and its button leads to closing the screen. A failed reply or a network error shows
 * a toast.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BindResponseCallback extends RequestCallBack<String> {
    final BindConfirmListener parent;

    BindResponseCallback(BindConfirmListener b) {
        parent = b;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        final String response = responseInfo.result;
        if (JsonUtils.isSuccess(response)) {
            // parent.parent.activity reaches the BoundIdCardActivity through BindConfirmListener
            // and IdCardClickListener.
            parent.parent.activity.tipDialogText.setText("绑定成功，您可以进行提现");
            // Touches outside don't close it, so the user goes on through the button and its
            // BindSuccessListener.
            parent.parent.activity.tipDialog.setCanceledOnTouchOutside(false);
            parent.parent.activity.tipDialog.setPositiveButton(new BindSuccessListener(this));
            parent.parent.activity.tipDialog.show();
        } else {
            ToastUtils.show("绑定失败，请重试");
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络出错，请检查网络连接");
    }
}
