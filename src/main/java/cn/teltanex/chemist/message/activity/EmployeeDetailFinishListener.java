/*
 * Closes the employee detail screen when the bound view is clicked, by finishing the activity.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class EmployeeDetailFinishListener implements View.OnClickListener {
    final EmployeeDetailActivity activity;

    EmployeeDetailFinishListener(EmployeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
