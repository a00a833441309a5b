/*
 * Retry action on the network error view of the employee detail screen. A click requests the
 * employee detail again through the activity of the callback whose request failed.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class EmployeeInfoRetryListener implements View.OnClickListener {
    final EmployeeInfoLoadCallback owner;

    EmployeeInfoRetryListener(EmployeeInfoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadEmployeeDetail();
    }
}
