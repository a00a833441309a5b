/*
 * Positive-button handler for the dialog that RegisterSubmitClickListener shows when the agreement
 * box is unchecked; a click only dismisses it, and no registration request is sent.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final RegisterSubmitClickListener submitClick;

    DismissDialogListener2(RegisterSubmitClickListener registerSubmitClickListener) {
        this.submitClick = registerSubmitClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
