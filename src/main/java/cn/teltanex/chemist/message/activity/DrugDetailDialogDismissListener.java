/*
 * OK button handler for the dialog built by DrugDetailDialogShowListener; a click dismisses
 * exactly the dialog instance passed in at construction.
 */
package cn.teltanex.chemist.message.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * OK button in the drug information dialog — dismisses the dialog.
 */
class DrugDetailDialogDismissListener implements View.OnClickListener {

    final DrugDetailDialogShowListener owner;
    final AlertDialog dialog;

    DrugDetailDialogDismissListener(DrugDetailDialogShowListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
