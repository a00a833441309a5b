/*
 * Sends the Alipay binding once the user confirms. It dismisses the confirmation dialog and posts
 * three values to the bind-account endpoint: the user id, account type "2" and the account
 * captured when the dialog was built. A loading dialog is shown while BoundAlipayBindCallback
 * waits for the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

class BoundAlipayConfirmListener implements DialogInterface.OnClickListener {
    final BoundAlipayClickListener parent;
    final String account;

    BoundAlipayConfirmListener(BoundAlipayClickListener parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", parent.activity.userId);
        params.addBodyParameter("type", "2");// 支付宝类型为2
        params.addBodyParameter("account", account);

        LoadingDialog.show(parent.activity.context, "申请提交中", true);
        parent.activity.sendPostRequest(ApiUrls.bindAccountUrl, params, new BoundAlipayBindCallback(this));
    }
}
