/*
 * Confirm-button handler for the set-password success dialog. It follows the callback to its click
 * listener and finishes SetPasswordActivity without setting a result.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class SetPasswordSuccessClickListener implements DialogInterface.OnClickListener {
    final SetPasswordCallback owner;

    SetPasswordSuccessClickListener(final SetPasswordCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.activity.finish();
    }
}
