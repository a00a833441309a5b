/*
 * Retry button for a failed first-page drug list request; a click reaches the activity through the
 * failed callback and calls loadDrugs once more.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry button for DrugListBySymptomActivity network errors.
 */
class DrugListRetryListener implements View.OnClickListener {

    final DrugListRequestCallback owner;

    DrugListRetryListener(DrugListRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadDrugs();
    }
}
