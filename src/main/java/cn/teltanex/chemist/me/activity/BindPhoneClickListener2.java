/*
 * Click handler on the bind-account screen that asks the server for a verification code for the
 * newly typed phone number, and refuses when that number equals the account's current phone.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BindPhoneClickListener2 implements View.OnClickListener {
    final BindAccountActivity bindActivity;

    BindPhoneClickListener2(BindAccountActivity bindAccountActivity) {
        this.bindActivity = bindAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.bindActivity.newPhone = this.bindActivity.phoneEdit.getText().toString();
        // The check is an exact String.equals, so the same digits with an extra space count as a
        // different number and the request is sent.
        if (this.bindActivity.newPhone.equals(this.bindActivity.currentPhone)) {
            ToastUtils.show("该手机已是您当前登录账号，请更换手机号绑定！");
            return;
        }
        String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, this.bindActivity.newPhone, "2", "");
        this.bindActivity.sendGetRequest(url, new SendCodeCallback2(this));
    }
}
