/*
 * Requests a verification code for the typed phone number. The number is not checked here; a
 * malformed one comes back as code 13 in SendCodeResponseCallback, and the phone is stored on the
 * fragment first.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.util.LogUtils;

class SendCodeClickListener implements View.OnClickListener {
    final ResetByPhoneFragment fragment;

    SendCodeClickListener(ResetByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phone = fragment.phoneField.getText().toString();
        String url = ApiUrls.signUrl(ApiUrls.cellphoneCodeWithTypeUrl, fragment.phone, "1", "");

        LogUtils.e("===" + url);
        fragment.request(url, new SendCodeResponseCallback(this));
    }

}
