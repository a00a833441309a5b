/*
 * Fills the bank-card screen with the card that is already bound. A successful reply is parsed
 * into FatherEntity. Its account supplies the "province-city" region, the bank name, the subbranch
 * name and a masked card number. The content layout is hidden in every outcome. On a transport
 * failure a network-error view appears whose retry button calls loadBoundInfo again.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.message.entity.FatherEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class BoundBankCardDetailCallback extends RequestCallBack<String> {
    final BoundBankCardActivity activity;

    BoundBankCardDetailCallback(BoundBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            FatherEntity entity = JsonUtils.fromJson(result, FatherEntity.class);
            activity.regionText.setText(entity.getAccount().getProvince() + "-" + entity.getAccount().getCity());
            activity.bankText.setText(entity.getAccount().getBankName());
            activity.statusText.setText(entity.getAccount().getSubbranchName());
            String account = entity.getAccount().getAccount();
            // Shows the first 4 and last 4 characters around four asterisks: "6222021234567890"
            // becomes "6222****7890". A blank account, or one of 4 or fewer characters, leaves the
            // hint empty.
            if (StringUtils.isNotBlank(account) && account.length() > 4) {
                activity.bindHint.setText(account.substring(0, 4) + "****" + account.substring(account.length() - 4,
                        account.length()));
            } else {
                activity.bindHint.setText("");
            }
        }
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadBoundInfo();
            }
        });
    }
}
