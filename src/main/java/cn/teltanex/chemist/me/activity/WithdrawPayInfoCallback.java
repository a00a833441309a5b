/*
 * Loads the payout settings for the withdraw-detail screen. A success reply fills activity state
 * from the pay object: card number, withdraw date, minimum amount, notice text, and a title with
 * the bank and card tail. A non-success reply shows a parameter-error toast, and the loading
 * dialog is dismissed in every case.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawPayInfoCallback extends RequestCallBack<String> {
    final WithdrawCashDetailActivity activity;

    WithdrawPayInfoCallback(WithdrawCashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        if (JsonUtils.isSuccess(result)) {
            FatherEntity entity = JsonUtils.parseJson(result, FatherEntity.class);
            activity.bankCardNum = entity.getPay().getAccount();
            // The title keeps its previous text when no card number is present; with
            // "6222000011112222" it shows the bank name and the tail 2222.
            if (StringUtils.isNotBlank(activity.bankCardNum)) {
                activity.titleLabel.setText(entity.getPay().getBankName() + "    尾号" + activity.bankCardNum.substring(activity.bankCardNum.length() - 4, activity.bankCardNum.length()));
            }
            activity.withdrawDate = entity.getPay().getWithdrawDate();
            // WithdrawSubmitCallback later uses minAmount in its below-minimum message for code
            // "10".
            activity.minAmount = entity.getPay().getWithdrawMoney();
            entity.getPay().getWithdrawTime();
            activity.hintText.setText(entity.getPay().getWithdrawNotice());
        } else {
            ToastUtils.show("参数错误");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingDialog.dismiss();
        ToastUtils.show("网络错误，请检查网络连接");
    }
}
