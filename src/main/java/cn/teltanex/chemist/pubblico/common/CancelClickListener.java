/*
 * Button listener that runs the picker's cancel handling first and only then dismisses the dialog
 * it was given.
 */
package cn.teltanex.chemist.pubblico.common;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoPicker callback;
    final Dialog dialog;

    CancelClickListener(PhotoPicker callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        callback.handleCancel();
        dialog.dismiss();
    }
}
