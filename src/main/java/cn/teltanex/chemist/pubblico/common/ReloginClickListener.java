/*
 * Positive button of the conflicting-login dialog. It acts the same as the negative one: it
 * dismisses the dialog, clears the stored session through UserLogoutHelper.logout2 and opens the
 * login screen.
 */
package cn.teltanex.chemist.pubblico.common;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * 单点登录-重新登录
 */
class ReloginClickListener implements DialogInterface.OnClickListener {
    final ConflictLoginHandler handler;

    ReloginClickListener(ConflictLoginHandler loginHandler) {
        handler = loginHandler;
    }

    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        UserLogoutHelper.logout2(YDApplication.currentActivity);
        PhoneUtils.toLogin(YDApplication.currentActivity);
    }
}
