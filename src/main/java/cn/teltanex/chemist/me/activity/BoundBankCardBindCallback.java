/*
 * Handles the reply to the bank-card binding POST. On success the activity's tip dialog shows a
 * success message, ignores outside touches and gets BoundBankCardSuccessListener as its confirm
 * action. Otherwise a failure or network toast appears. Both callbacks dismiss the loading dialog
 * first.
 */
package cn.teltanex.chemist.me.activity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BoundBankCardBindCallback extends RequestCallBack<String> {
    final BoundBankCardConfirmListener parent;

    BoundBankCardBindCallback(BoundBankCardConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LoadingDialog.dismiss();
        if (JsonUtils.isSuccess(responseInfo.result)) {
            parent.activity.tipDialogText.setText("绑定成功！");
            // Outside touches are blocked so the dialog can only close through its confirm button,
            // which is the path that sets the result and finishes.
            parent.activity.tipDialog.setCanceledOnTouchOutside(false);

            parent.activity.tipDialog.setConfirmListener(new BoundBankCardSuccessListener(this));
            parent.activity.tipDialog.show();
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
