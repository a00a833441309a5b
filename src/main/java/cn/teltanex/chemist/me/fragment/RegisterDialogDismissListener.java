/*
 * Negative-button handler for the "not registered" dialog built in SendCodeResponseCallback; it
 * only closes the dialog and leaves the reset form as it was.
 */
package cn.teltanex.chemist.me.fragment;

import android.content.DialogInterface;

class RegisterDialogDismissListener implements DialogInterface.OnClickListener {
    final SendCodeResponseCallback codeCallback;

    RegisterDialogDismissListener(SendCodeResponseCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
