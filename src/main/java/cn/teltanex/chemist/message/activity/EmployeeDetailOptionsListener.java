/*
 * Maps a choice in the employee options dialog to a report call. Each of the first five items,
 * indices 0 to 4, dismisses the dialog and passes its own index to reportEmployee.
 */
package cn.teltanex.chemist.message.activity;

import android.content.DialogInterface;

class EmployeeDetailOptionsListener implements DialogInterface.OnClickListener {
    final EmployeeDetailActivity activity;

    EmployeeDetailOptionsListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index falls through the switch, so the dialog stays open and nothing is
        // reported.
        switch (which) {
            case 0:
                dialog.dismiss();
                activity.reportEmployee(0);
                return;
            case 1:
                dialog.dismiss();
                activity.reportEmployee(1);
                return;
            case 2:
                dialog.dismiss();
                activity.reportEmployee(2);
                return;
            case 3:
                dialog.dismiss();
                activity.reportEmployee(3);
                return;
            case 4:
                dialog.dismiss();
                activity.reportEmployee(4);
                return;
        }
    }
}
