/*
 * Starts ResetByPhoneActivity from LoginActivity, so its result returns to LoginActivity's
 * onActivityResult with request code 4.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.view.View;

/**
 * 使用短信验证方式重置密码
 */
class ResetByPhoneClickListener implements View.OnClickListener {
    final LoginActivity owner;

    ResetByPhoneClickListener(LoginActivity loginActivity) {
        owner = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras.
        Intent retrieveIntent = new Intent();
        retrieveIntent.setClass(owner.activity, ResetByPhoneActivity.class);
        owner.startActivityForResult(retrieveIntent, 4);
    }

}
