/*
 * Confirm handler for the bank-card success dialog. It closes the dialog and reaches the activity
 * through the bind callback and confirm listener. It then returns result code 1000 with an empty
 * intent and finishes.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class BoundBankCardSuccessListener implements DialogInterface.OnClickListener {
    final BoundBankCardBindCallback parent;

    BoundBankCardSuccessListener(BoundBankCardBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        Intent intent = new Intent();
        parent.parent.activity.setResult(1000, intent);
        parent.parent.activity.finish();
    }
}
