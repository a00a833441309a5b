/*
 * Cancel handler for a dialog on the cash-withdraw screen; it dismisses the dialog it was invoked
 * on and leaves the activity unchanged.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class WithdrawCashCancelListener implements DialogInterface.OnClickListener {
    final WithdrawCashActivity activity;

    WithdrawCashCancelListener(WithdrawCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
