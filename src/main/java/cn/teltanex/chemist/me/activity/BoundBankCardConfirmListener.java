/*
 * Submits the bank-card binding after the user confirms. Subbranch and account are fixed when the
 * listener is built. User, province, city and bank values are read from BoundBankCardActivity at
 * click time, so changes to them after the dialog opened are included. The POST goes to the
 * bind-bank-account endpoint, and BoundBankCardBindCallback handles its reply.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

class BoundBankCardConfirmListener implements DialogInterface.OnClickListener {
    final BoundBankCardActivity activity;
    final String subbranch, account;

    BoundBankCardConfirmListener(BoundBankCardActivity activity, String subbranch, String account) {
        this.activity = activity;
        this.subbranch = subbranch;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", activity.userId);
        params.addBodyParameter("provinceId", activity.provinceId);
        params.addBodyParameter("cityId", activity.cityId);
        params.addBodyParameter("bankId", activity.bankName);
        params.addBodyParameter("subbranch", subbranch);
        params.addBodyParameter("account", account);

        // The loading dialog stays open until BoundBankCardBindCallback dismisses it in either
        // callback.
        LoadingDialog.show(activity.context, "申请提交中", true);
        activity.sendPostRequest(ApiUrls.bindBankAccountUrl, params, new BoundBankCardBindCallback(this));
    }
}
