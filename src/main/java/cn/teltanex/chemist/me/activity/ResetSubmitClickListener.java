/*
 * Validates the reset-password form and, when every check passes, sends the reset request handled
 * by ResetPasswordCallback. Checks run in order and only the first failure is reported: a
 * 6-character code, a password of at least 6 characters, then a matching confirmation. The phone
 * is sent exactly as typed.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.util.LogUtils;

class ResetSubmitClickListener implements View.OnClickListener {
    final ResetByPhoneActivity resetActivity;

    ResetSubmitClickListener(ResetByPhoneActivity resetByPhoneActivity) {
        this.resetActivity = resetByPhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.resetActivity.phone = this.resetActivity.phoneEdit.getText().toString();
        this.resetActivity.verifyCode = this.resetActivity.codeEdit.getText().toString();
        this.resetActivity.password = this.resetActivity.passwordEdit.getText().toString();
        this.resetActivity.confirmPassword = this.resetActivity.confirmEdit.getText().toString();
        if (this.resetActivity.verifyCode.length() != 6) {
            ToastUtils.show("验证码错误，请重试");
        } else if (this.resetActivity.password.length() < 6) {
            ToastUtils.show("密码至少6位");
        } else if (!this.resetActivity.confirmPassword.equals(this.resetActivity.password)) {
            ToastUtils.show("两次密码输入不一致，请重试");
        } else {
            // The password is sent as its StringUtils.md5 hash. Here the argument order is phone,
            // code, hash, while registration passes code before phone.
            String url = ApiUrls.signUrl(ApiUrls.resetPasswordPhoneUrl, this.resetActivity.phone, this.resetActivity.verifyCode, StringUtils.md5(this.resetActivity.password));
            LogUtils.e("===" + ApiUrls.resetPasswordPhoneUrl);
            this.resetActivity.sendGetRequest(url, new ResetPasswordCallback(this));
        }
    }
}
