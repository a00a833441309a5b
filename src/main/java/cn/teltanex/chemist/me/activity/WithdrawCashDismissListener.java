/*
 * Dismisses the invoking dialog on the cash-withdraw screen; the click does not use the stored
 * activity reference.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class WithdrawCashDismissListener implements DialogInterface.OnClickListener {
    final WithdrawCashActivity activity;

    WithdrawCashDismissListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
