/*
 * Cancel handler for the bank-card binding confirmation. It dismisses the dialog and sends
 * nothing, leaving the form as typed.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class BoundBankCardCancelListener implements DialogInterface.OnClickListener {
    final BoundBankCardActivity activity;

    BoundBankCardCancelListener(BoundBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
