/*
 * Requests a registration verification code for the number typed on the register screen, passing
 * "0" and an empty string to signUrl after the number.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.util.LogUtils;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterSendCodeClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // No format check happens here. RegisterTextWatcher only enables the get-code button while
        // the phone field holds exactly 11 characters.
        this.registerActivity.phone = this.registerActivity.phoneEdit.getText().toString();
        String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, this.registerActivity.phone, "0", "");
        LogUtils.e("===" + url);
        this.registerActivity.sendGetRequest(url, new RegisterSendCodeCallback(this));
    }
}
