/*
 * Negative-button handler for the unregistered-number dialog that ResetSendCodeCallback shows; a
 * click only dismisses the dialog, so the user stays on the reset screen.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final ResetSendCodeCallback sendCodeCallback;

    CancelDialogListener2(ResetSendCodeCallback resetSendCodeCallback) {
        this.sendCodeCallback = resetSendCodeCallback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
