/*
 * Recomputes the summary of the self-drug list screen whenever the drug adapter reports a changed
 * quantity or price. The position and the new value are ignored, so every change triggers a full
 * updateSummary.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.adapter.EditDrugCallback;

class SelfDrugListChangeListener implements EditDrugCallback {
    final EmployeeSeeSelfDrugListActivity activity;

    SelfDrugListChangeListener(EmployeeSeeSelfDrugListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrugNumChanged(int position, String num) {
        activity.updateSummary();
    }

    @Override
    public void onDrugPriceChanged(int position, String price) {
        activity.updateSummary();
    }
}
