/*
 * Dialog click handler for the bank-card screen. It only dismisses its dialog and changes no
 * activity state.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class BoundBankCardDismissListener implements DialogInterface.OnClickListener {
    final BoundBankCardActivity activity;

    BoundBankCardDismissListener(BoundBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
