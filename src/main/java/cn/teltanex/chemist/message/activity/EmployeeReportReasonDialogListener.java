/*
 * Turns the tapped row of the report-reason dialog into a report call on the employee page. It
 * reaches the activity through the more-menu listener that built the dialog.
 */
package cn.teltanex.chemist.message.activity;

import android.content.DialogInterface;

/**
 * Dialog listener for report reason selection in EmployeeDetailActivity.
 * Reports the employee with the index of the selected reason.
 */
class EmployeeReportReasonDialogListener implements DialogInterface.OnClickListener {

    final EmployeeDetailMoreItemClickListener parentListener;

    /**
     * Creates a new EmployeeReportReasonDialogListener.
     *
     * @param parentListener the parent EmployeeDetailMoreItemClickListener
     */
    EmployeeReportReasonDialogListener(EmployeeDetailMoreItemClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each of the rows 0 to 4 dismisses the dialog and passes its own index to reportEmployee.
        // For example, index 2 is the third reason in the array built by
        // EmployeeDetailMoreItemClickListener. Any other index is ignored and reports nothing.
        switch (which) {
            case 0:
                dialog.dismiss();
                parentListener.activity.reportEmployee(0);
                break;
            case 1:
                dialog.dismiss();
                parentListener.activity.reportEmployee(1);
                break;
            case 2:
                dialog.dismiss();
                parentListener.activity.reportEmployee(2);
                break;
            case 3:
                dialog.dismiss();
                parentListener.activity.reportEmployee(3);
                break;
            case 4:
                dialog.dismiss();
                parentListener.activity.reportEmployee(4);
                break;
            default:
                break;
        }
    }
}
