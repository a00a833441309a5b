/*
 * Validates the phone reset form on click and, if the checks pass, sends the reset request signed
 * with the MD5 of the new password.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

class ResetPhoneSubmitListener implements View.OnClickListener {
    final ResetByPhoneFragment fragment;

    ResetPhoneSubmitListener(ResetByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    // 点击提交
    @Override
    public void onClick(View v) {
        // Takes a snapshot of the inputs into the fragment's fields, and the request below is
        // built from that snapshot.
        fragment.phone = fragment.phoneField.getText().toString();
        fragment.code = fragment.codeField.getText().toString();
        fragment.password = fragment.passwordField.getText().toString();
        fragment.confirmPassword = fragment.confirmField.getText().toString();

        // Checks run in order and stop at the first failure: a code of exactly 6 characters, then
        // a password of at least 6, then an exact match. For example, code "12345" shows the code
        // toast even if the passwords differ.
        if (fragment.code.length() == 6) {
            if (fragment.password.length() >= 6) {
                if (fragment.confirmPassword.equals(fragment.password)) {
                    String url = ApiUrls.signUrl(ApiUrls.resetPasswordPhoneUrl, fragment.phone, fragment.code, StringUtils.md5(fragment.password));
                    // 地址中含验证码和密码，只记录接口
                    LogUtils.e("===" + ApiUrls.resetPasswordPhoneUrl);
                    fragment.request(url, new ResetPhoneResponseCallback(this));
                } else {
                    ToastUtils.show("两次密码输入不一致，请重试");
                }
            } else {
                ToastUtils.show("密码至少6位");
            }
        } else {
            ToastUtils.show("验证码错误，请重试");
        }
    }

}
