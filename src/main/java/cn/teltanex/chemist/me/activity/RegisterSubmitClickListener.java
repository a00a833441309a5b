/*
 * Validates the register form and, when every check passes, sends the registration request and
 * lets RegisterCallback handle the reply. The checks run in a fixed order and only the first
 * failure is reported: phone format, a 6-character code, a password of at least 6 characters, a
 * matching confirmation, then the agreement box. An unchecked box opens a one-button dialog
 * instead of a toast.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity registerActivity;

    RegisterSubmitClickListener(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // All four fields are copied onto the activity before validation, so they hold the latest
        // input even when a check fails.
        this.registerActivity.phone = this.registerActivity.phoneEdit.getText().toString();
        this.registerActivity.code = this.registerActivity.codeEdit.getText().toString();
        this.registerActivity.password = this.registerActivity.passwordEdit.getText().toString();
        // The confirmation field's text is stored in inviteCode and compared with the password
        // below.
        this.registerActivity.inviteCode = this.registerActivity.confirmPasswordEdit.getText().toString();
        if (!StringUtils.isPhone(this.registerActivity.phone)) {
            ToastUtils.show("请输入正确的手机号");
        } else if (this.registerActivity.code.length() != 6) {
            ToastUtils.show("验证码错误，请重试");
        } else if (this.registerActivity.password.length() < 6) {
            ToastUtils.show("密码至少6位");
        } else if (!this.registerActivity.inviteCode.equals(this.registerActivity.password)) {
            ToastUtils.show("两次密码输入不一致，请重试");
        } else if (!this.registerActivity.agreementCheckBox.isChecked()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.registerActivity.activity);
            confirmDialog.setMessage("您必须同意康途药师版用户协议才能进行下一步操作");
            confirmDialog.hideTitle();
            confirmDialog.setPositiveButton(new DismissDialogListener2(this));
            confirmDialog.show();
        } else {
            // This loading dialog stays up until RegisterCallback dismisses it, which it does on
            // every result code and on failure.
            LoadingDialog.show(this.registerActivity.activity, "注册中...");
            // The password goes into the URL only as StringUtils.md5 of the text. The arguments
            // are code, phone, hash and "1", in that order.
            String url = ApiUrls.signUrl(ApiUrls.registerUrl, this.registerActivity.code, this.registerActivity.phone, StringUtils.md5(this.registerActivity.password), "1");
            LogUtils.e("===" + ApiUrls.registerUrl);
            this.registerActivity.sendGetRequest(url, new RegisterCallback(this));
        }
    }
}
