/*
 * Confirm action of the dialog shown for response code 54: it closes the dialog held by
 * LoginActivity and calls checkClerkStatus for the stored uid with "0".
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class LoginRoleDialogListener implements DialogInterface.OnClickListener {
    final LoginResponseCallback parent;
    final String uid;

    LoginRoleDialogListener(LoginResponseCallback loginResponseCallback, String str) {
        parent = loginResponseCallback;
        uid = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.loadingDialog.dismiss();
        parent.owner.checkClerkStatus(uid, "0");
    }
}
