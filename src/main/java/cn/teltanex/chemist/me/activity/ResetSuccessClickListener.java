/*
 * Confirm-button handler for the reset-success dialog. It walks back through the callback and
 * submit listener to the reset activity, returns the phone number as the cellphone extra, and
 * closes that activity.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ResetSuccessClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordCallback owner;

    ResetSuccessClickListener(final ResetPasswordCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("cellphone", this.owner.owner.resetActivity.phone);
        // -1 is RESULT_OK, so the caller receives the number on this success path.
        this.owner.owner.resetActivity.setResult(-1, intent);
        this.owner.owner.resetActivity.finish();
    }
}
