/*
 * Button listener for the one-time auto-clean notice shown by CleanCacheSwitchListener.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
    final ConfirmDialog dialog;
    final CleanCacheSwitchListener owner;

    ConfirmDialogCancelListener(CleanCacheSwitchListener owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses the ConfirmDialog captured at construction rather than the interface passed
        // in, whichever button was pressed.
        this.dialog.dismiss();
    }
}
