/*
 * Positive button of the withdraw confirmation dialog; it closes the dialog first and then starts
 * the withdrawal through the detail activity's submitWithdraw.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class WithdrawConfirmPositiveListener implements DialogInterface.OnClickListener {
    final WithdrawConfirmClickListener parent;

    WithdrawConfirmPositiveListener(WithdrawConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.submitWithdraw();
    }
}
