/*
 * Button listener that runs the picker's confirm handling first and only then dismisses the dialog
 * it was given.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PhotoPicker callback;
    final Dialog dialog;

    ConfirmClickListener(PhotoPicker callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.handleConfirm();
        dialog.dismiss();
    }
}
