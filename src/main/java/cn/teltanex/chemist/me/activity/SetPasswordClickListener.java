/*
 * Validates the two password fields of the set-password screen when submit is clicked. If they
 * pass, it sends the request, and SetPasswordCallback handles the reply.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class SetPasswordClickListener implements View.OnClickListener {
    final SetPasswordActivity activity;

    SetPasswordClickListener(final SetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The password field goes into oldPassword and the confirm field into newPassword. Both
        // are stored on the activity before any check runs.
        this.activity.oldPassword = this.activity.passwordEdit.getText().toString();
        this.activity.newPassword = this.activity.confirmEdit.getText().toString();
        // Checks run in order: whitespace-only, then fewer than 6 characters (e.g. "abc12" fails),
        // then an exact match. Trim is used only for the blank test, so "  abcd " counts as 7
        // characters.
        if(this.activity.oldPassword.trim().length() == 0) {
            ToastUtils.show("密码不能为空格");
        }
        else if(this.activity.oldPassword.length() < 6) {
            ToastUtils.show("密码至少6位");
        }
        else if(this.activity.newPassword.equals(this.activity.oldPassword)) {
            // Only the MD5 of the password is signed into the URL, together with the user id.
            String url = ApiUrls.signUrl(ApiUrls.updatePasswordUrl, this.activity.userId, StringUtils.md5(this.activity.oldPassword));
            LogUtils.e("===" + ApiUrls.updatePasswordUrl);
            this.activity.sendGetRequest(url, new SetPasswordCallback(this));
        }
        else {
            ToastUtils.show("两次输入的密码不一致，请重试");
        }
    }
}
