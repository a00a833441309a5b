/*
 * Requests a password-reset verification code for the typed number, passing "1" and an empty
 * string to signUrl after it. ResetSendCodeCallback handles the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.util.LogUtils;

class ResetSendCodeClickListener implements View.OnClickListener {
    final ResetByPhoneActivity resetActivity;

    ResetSendCodeClickListener(ResetByPhoneActivity resetByPhoneActivity) {
        this.resetActivity = resetByPhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The phone must be stored here before sending, because GoRegisterDialogListener reads it
        // later to prefill the register screen.
        this.resetActivity.phone = this.resetActivity.phoneEdit.getText().toString();
        String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, this.resetActivity.phone, "1", "");
        LogUtils.e("===" + url);
        this.resetActivity.sendGetRequest(url, new ResetSendCodeCallback(this));
    }
}
