/*
 * Negative button of the withdraw confirmation dialog; it only dismisses the dialog, so no
 * withdrawal request is sent.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class WithdrawConfirmNegativeListener implements DialogInterface.OnClickListener {
    final WithdrawConfirmClickListener parent;

    WithdrawConfirmNegativeListener(WithdrawConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
