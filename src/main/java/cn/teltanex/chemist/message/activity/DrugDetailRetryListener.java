/*
 * Retry button for a failed drug detail request: a click reaches the activity through the failed
 * callback and calls loadDrugDetail to send the request again.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry button for DrugDetailActivity network errors.
 */
class DrugDetailRetryListener implements View.OnClickListener {

    final DrugDetailRequestCallback owner;

    DrugDetailRetryListener(DrugDetailRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadDrugDetail();
    }
}
