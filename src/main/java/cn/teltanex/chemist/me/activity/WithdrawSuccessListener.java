/*
 * Closes the screen after a successful withdrawal. It dismisses the tip dialog, then finishes the
 * activity with result code 1000 and an empty Intent, so the caller must check for 1000 rather
 * than RESULT_OK.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class WithdrawSuccessListener implements DialogInterface.OnClickListener {
    final WithdrawSubmitCallback parent;

    WithdrawSuccessListener(WithdrawSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent it = new Intent();
        parent.activity.setResult(1000, it);
        parent.activity.finish();
    }
}
