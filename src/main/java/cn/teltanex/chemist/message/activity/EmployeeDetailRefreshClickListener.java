package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Click listener in EmployeeDetailActivity that opens the share dialog.
 */
class EmployeeDetailRefreshClickListener implements View.OnClickListener {

    final EmployeeDetailActivity activity;

    /**
     * Creates a new EmployeeDetailRefreshClickListener.
     *
     * @param activity the parent EmployeeDetailActivity
     */
    EmployeeDetailRefreshClickListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Despite the class name, a click only opens the share dialog. Nothing is reloaded.
        activity.showShareDialog();
    }
}
