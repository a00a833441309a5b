/*
 * Negative button of the binding confirmation: it only dismisses the dialog, so nothing is sent
 * and the entered data stays in place.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final IdCardClickListener parent;

    CancelDialogListener(IdCardClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
