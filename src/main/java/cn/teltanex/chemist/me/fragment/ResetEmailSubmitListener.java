/*
 * The submit button of the email reset screen. It copies the typed email and password onto the
 * fragment, then either sends the signed reset request handled by ResetEmailResponseCallback or
 * toasts when the email is not valid.
 */
package cn.teltanex.chemist.me.fragment;

import android.view.View;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class ResetEmailSubmitListener implements View.OnClickListener {
    final ResetByEmailFragment fragment;

    ResetEmailSubmitListener(ResetByEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.email = fragment.emailField.getText().toString();
        fragment.password = fragment.passwordField.getText().toString();

        // Only the email is checked; the password is sent as typed, even when empty.
        if (StringUtils.isEmail(fragment.email)) {
            String url = ApiUrls.signUrl(ApiUrls.resetPasswordEmailUrl, fragment.email, fragment.password);
            fragment.request(url, new ResetEmailResponseCallback(this));
        } else {
            ToastUtils.show("请输入正确的邮箱");
        }
    }

}
