/*
 * Validates the binding form when its button is clicked, then starts the request. It copies the
 * four inputs into fields of BindAccountActivity. It rejects a verification code that is not
 * exactly 6 characters, a password under 6 characters or a confirmation that differs, each with a
 * toast and no request. Otherwise it sends a signed GET whose reply BindAccountCallback handles.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class BindAccountClickListener2 implements View.OnClickListener {
    final BindAccountActivity activity;

    BindAccountClickListener2(BindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString();
        activity.verifyCode = activity.verifyCodeEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
        if (activity.verifyCode.length() != 6) {
            ToastUtils.show("验证码错误，请重试");
            return;
        }
        if (activity.password.length() < 6) {
            ToastUtils.show("密码至少6位");
            return;
        }

        if (!activity.confirmPassword.equals(activity.password)) {
            ToastUtils.show("两次密码输入不一致，请重试");
            return;
        }
        LoadingDialog.show(activity.thisActivity, "同步中...");
        // The password goes into the URL only as its MD5 hash, next to the code, phone and user
        // id.
        String url = ApiUrls.signUrl(ApiUrls.changePhoneUrl, activity.verifyCode, activity.phone, StringUtils.md5(activity.password), activity.userId);
        activity.sendGetRequest(url, new BindAccountCallback(activity));
    }
}
