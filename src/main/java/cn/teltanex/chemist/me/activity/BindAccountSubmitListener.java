/*
 * Validates the bind-account form and, when it passes, sends the binding request. A click copies
 * the four inputs into fields of the activity and checks them in order, showing a toast for the
 * first check that fails. Only when all checks pass does it show a loading dialog and send a
 * signed GET request, which BindAccountCallback handles.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BindAccountSubmitListener implements View.OnClickListener {
    final BindAccountActivity activity;

    BindAccountSubmitListener(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        activity.verifyCode = activity.verifyCodeEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
        // The checks run in this order, so only the first error is reported; the verify code must
        // be exactly 6 characters, so 5 or 7 both fail.
        if (activity.verifyCode.length() != 6) {
            ToastUtils.show("验证码错误，请重试");
        } else if (activity.password.length() < 6) {
            ToastUtils.show("密码至少6位");
        } else if (!activity.confirmPassword.equals(activity.password)) {
            ToastUtils.show("两次密码输入不一致，请重试");
        } else {
            LoadingDialog.show(activity.activity, "同步中...");
            // The password goes into the signed URL as its MD5 hash, not as typed.
            String url = ApiUrls.signUrl(ApiUrls.bindingPhoneUrl, activity.phone, activity.verifyCode, activity.userId, StringUtils.md5(activity.password));
            activity.sendGetRequest(url, new BindAccountCallback(activity));
        }
    }
}
