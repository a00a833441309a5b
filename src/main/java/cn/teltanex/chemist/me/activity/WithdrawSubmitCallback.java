/*
 * Handles the reply to a withdrawal request. The loading dialog is dismissed first, and the result
 * code then chooses the text of the activity's shared tip dialog. Only code "0" also makes the
 * dialog ignore outside touches and gives it a button that ends the activity. Codes other than 0,
 * 8, 9, 10 and 11, and a network failure, show a generic failure toast.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawSubmitCallback extends RequestCallBack<String> {
    final WithdrawCashDetailActivity activity;

    WithdrawSubmitCallback(WithdrawCashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        LoadingDialog.dismiss();
        String result = t.result;
        switch (JsonUtils.getCode(result)) {
            case "0":
                //提现成功
                activity.tipDialogText.setText("提现申请成功！青禾工作人员将在4~5个工作日给您打款，谢谢合作！");
                activity.tipDialog.setCanceledOnTouchOutside(false);
                activity.tipDialog.setPositiveButton(new WithdrawSuccessListener(this));
                activity.tipDialog.show();
                break;
            case "8":
                // Code "8" shows the message text the server sent instead of a fixed string.
                activity.tipDialogText.setText(JsonUtils.getMessage(result));
                activity.tipDialog.show();
                break;
            case "9":
                activity.tipDialogText.setText("提现金额不能大于可提现金额，请重新输入您的提现金额");
                activity.tipDialog.show();
                break;
            case "10":
                //提现金额小于最小金额
                activity.tipDialogText.setText("最小金额为" + activity.minAmount + "元，请检查您的提现金额是否符合");
                activity.tipDialog.show();
                break;
            case "11":
                //当月已提现过
                activity.tipDialogText.setText("每月仅可提现一次，您已经提现过啦");
                activity.tipDialog.show();
                break;
            default:
                ToastUtils.show("操作失败");
                break;
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("操作失败");
    }
}
