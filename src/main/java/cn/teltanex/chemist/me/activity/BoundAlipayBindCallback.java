/*
 * Handles the reply to the Alipay binding POST. A successful reply turns the activity's tip dialog
 * into a success notice that outside touches cannot close, with BoundAlipaySuccessListener as its
 * confirm action. A failed reply or a transport error only shows a toast.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BoundAlipayBindCallback extends RequestCallBack<String> {
    final BoundAlipayConfirmListener parent;

    BoundAlipayBindCallback(BoundAlipayConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            parent.parent.activity.tipDialogText.setText("绑定成功，您可以选择提现到支付宝进行提现");
            // Blocking outside touches forces the user through the confirm button, and that button
            // is what sets the result and closes the activity.
            parent.parent.activity.tipDialog.setCanceledOnTouchOutside(false);

            parent.parent.activity.tipDialog.setConfirmListener(new BoundAlipaySuccessListener(this));
            parent.parent.activity.tipDialog.show();
        } else {
            ToastUtils.show("绑定失败，请重试");
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络出错，请检查网络连接");
    }
}
