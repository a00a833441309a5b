/*
 * On click, passes the current phone and password field text to loginWithPhone. No trimming or
 * empty check is done here.
 */
package cn.teltanex.chemist.me.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener{

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithPhone(activity.phoneEdit.getText().toString(),
                activity.passwordEdit.getText().toString());
    }
}
