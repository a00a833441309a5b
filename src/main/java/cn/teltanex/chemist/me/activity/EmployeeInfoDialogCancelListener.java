/*
 * Handles the cancel button of the employee-info confirm dialog by dismissing the activity's
 * confirmDialog field rather than the DialogInterface passed in.
 */
package cn.teltanex.chemist.me.activity;

import android.content.DialogInterface;

class EmployeeInfoDialogCancelListener implements DialogInterface.OnClickListener {
    final UpdateEmployeeInfoActivity activity;

    EmployeeInfoDialogCancelListener(UpdateEmployeeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDialog.dismiss();
    }
}
