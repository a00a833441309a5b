/*
 * Shows the withdrawable balance, frozen amount and bound payout accounts once the balance request
 * returns. A success reply is read from moneyIndex: the ID-card URL is stored in the activity and
 * each account is masked before display. The content layout is hidden after every reply, and a
 * network failure shows an error view whose retry reloads the balance.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class WithdrawCashInfoCallback extends RequestCallBack<String> {
    final WithdrawCashActivity activity;

    WithdrawCashInfoCallback(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        if (JsonUtils.isSuccess(result)) {
            FatherEntity entity = JsonUtils.parseJson(result, FatherEntity.class);
            activity.balanceText.setText(entity.getMoneyIndex().getWithdrawMoney());
            activity.frozenText.setText(entity.getMoneyIndex().getFreezeMoney());
            String account = entity.getMoneyIndex().getAccount();
            String idCard = entity.getMoneyIndex().getIdCode();
            activity.idCardUrl = entity.getMoneyIndex().getUrl();
            // Only the last four characters of the bank account are shown; for example,
            // "6222000011112222" becomes "尾号2222".
            if (StringUtils.isNotBlank(account)) {
                activity.bankCardText.setText("尾号" + account.substring(account.length() - 4, account.length()));
            } else {
                activity.bankCardText.setText("未绑定");
            }
            String alipay = entity.getMoneyIndex().getAlipay();
            // Requiring a length of at least 7 keeps both substrings in range; for example,
            // "13812345678" shows as "138****5678".
            if (StringUtils.isNotBlank(alipay) && alipay.length() >= 7) {
                activity.alipayText.setText(alipay.substring(0, 3) + "****" + alipay.substring(7));
            } else {
                activity.alipayText.setText("未绑定");
            }
            if (StringUtils.isNotBlank(idCard)) {
                // Keeps the first six and the last two characters; for example,
                // "123456789012345678" becomes "123456****78".
                activity.idCardText.setText(idCard.substring(0, 6) + "****" + idCard.substring(idCard.length() - 2, idCard.length()));
            } else {
                activity.idCardText.setText("未绑定");
            }
        }
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new WithdrawCashInfoRetryListener(this));
    }
}
