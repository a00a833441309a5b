/*
 * Applies the account-info response to MyAccountActivity: a successful, parseable reply fills its
 * grade, mobile and password-flag fields, then redraws and hides the content layout. A network
 * failure shows the error view, with a retry listener that asks the activity to refresh.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.entity.AccountInfoData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AccountInfoCallback extends RequestCallBack<String> {
    final MyAccountActivity owner;

    AccountInfoCallback(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        if (JsonUtils.isSuccess(result)) {
            AccountInfoData resultData = JsonUtils.parseObject(result, AccountInfoData.class);
            if (resultData != null) {
                // The fields are set before updateViews so the redraw reads the new values; a
                // non-success reply or a null parse changes nothing.
                owner.userLevel = resultData.accountInfo.accountGrade;
                owner.phone = resultData.accountInfo.mobile;
                owner.settingStatus = resultData.accountInfo.isPassword;
                owner.updateViews();
                owner.hideContentLayout();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.showNetworkErrorView(new AccountRetryClickListener(this));
    }
}
