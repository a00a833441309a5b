/*
 * Fills the Alipay binding screen from the server's account-details reply. On success the stored
 * account appears masked in the account field. The content layout is hidden in every outcome. A
 * transport failure also shows a network-error view whose retry button reloads through
 * BoundAlipayRetryListener.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;

class BoundAlipayAccountCallback extends RequestCallBack<String> {
    final BoundAlipayActivity activity;

    BoundAlipayAccountCallback(BoundAlipayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        if (JsonUtils.isSuccess(result)) {
            FatherEntity entity = JsonUtils.fromJson(result, FatherEntity.class);
            String account = entity.getAccount().getAccount();
            if (StringUtils.isNotBlank(account) && account.length() >= 7) {
                // Keeps the first 3 characters and everything from index 7 on: "13812345678"
                // becomes "138****5678", and a 7-character account keeps only its first 3.
                activity.accountEdit.setText(account.substring(0, 3) + "****" + account.substring(7, account.length()));
            } else {
                activity.accountEdit.setText("");
            }
        }
        activity.hideContentLayout();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new BoundAlipayRetryListener(this));
    }
}
