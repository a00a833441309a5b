/*
 * Picks the password screen on MyAccountActivity by whether a phone is known: a non-empty phone
 * opens SetPasswordActivity, and a null or empty one opens ResetPasswordActivity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

import cn.teltanex.chemist.pubblico.util.StringUtils;

class PasswordClickListener implements View.OnClickListener {
    final MyAccountActivity owner;

    PasswordClickListener(MyAccountActivity myAccountActivity) {
        owner = myAccountActivity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isNullOrEmpty(owner.phone)) {
            Intent resetIntent = new Intent();
            resetIntent.setClass(owner.activity, SetPasswordActivity.class);
            // Started without a request code, so MyAccountActivity gets no result callback when
            // that screen closes.
            owner.startActivity(resetIntent);
        } else {
            Intent resetIntent = new Intent();
            resetIntent.setClass(owner.activity, ResetPasswordActivity.class);
            owner.startActivity(resetIntent);
        }
    }
}
