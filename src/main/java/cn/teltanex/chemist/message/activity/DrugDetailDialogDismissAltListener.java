package cn.teltanex.chemist.message.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * OK button in the default-themed drug information dialog — dismisses the dialog.
 */
class DrugDetailDialogDismissAltListener implements View.OnClickListener {

    final DrugDetailDialogShowAltListener owner;
    final AlertDialog dialog;

    DrugDetailDialogDismissAltListener(DrugDetailDialogShowAltListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each default-themed dialog gets its own listener, so this closes exactly that one.
        dialog.dismiss();
    }
}
