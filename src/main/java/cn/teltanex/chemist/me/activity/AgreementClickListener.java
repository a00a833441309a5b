/*
 * Opens the user agreement page in a web view when its view is clicked, using the register
 * screen's activity as the context and the URL from ApiUrls.agreementUrl.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    AgreementClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        PhoneUtils.openWebView(this.registerActivity.activity, "康途药师版用户协议", ApiUrls.agreementUrl);
    }
}
