/*
 * Positive-button handler of the unregistered-number dialog that takes the user from the
 * password-reset screen to registration, prefilling the phone number typed on the reset screen.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoRegisterDialogListener implements DialogInterface.OnClickListener {
    final ResetSendCodeCallback sendCodeCallback;

    GoRegisterDialogListener(ResetSendCodeCallback resetSendCodeCallback) {
        this.sendCodeCallback = resetSendCodeCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.sendCodeCallback.sendCodeClick.resetActivity.activity, RegisterActivity.class);
        intent.putExtra("cellphone", this.sendCodeCallback.sendCodeClick.resetActivity.phone);
        // The dialog is closed before the new screen starts. RegisterCallback returns the phone
        // under the same "cellphone" key, and it arrives at the reset screen with request code 5.
        dialog.dismiss();
        this.sendCodeCallback.sendCodeClick.resetActivity.startActivityForResult(intent, 5);
    }
}
