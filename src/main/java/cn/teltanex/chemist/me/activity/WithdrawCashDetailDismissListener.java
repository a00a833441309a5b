/*
 * Dialog button handler for the withdraw-detail screen; it dismisses whichever dialog invoked it
 * and changes no state of the activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class WithdrawCashDetailDismissListener implements DialogInterface.OnClickListener {
    final WithdrawCashDetailActivity activity;

    WithdrawCashDetailDismissListener(WithdrawCashDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
