/*
 * Click handler that asks the self-drug list screen to reload its drugs through refreshDrugs.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

class SelfDrugRefreshListener implements View.OnClickListener {
    final EmployeeSeeSelfDrugListActivity activity;

    SelfDrugRefreshListener(EmployeeSeeSelfDrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshDrugs();
    }
}
