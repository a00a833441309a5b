/*
 * Retry button for a failed load-more: it calls loadDrugs on the activity, the first-page load,
 * not loadMoreDrugs.
 */
package cn.teltanex.chemist.message.activity;

import android.view.View;

/**
 * Retry for load-more failures.
 */
class DrugListLoadMoreRetryListener implements View.OnClickListener {

    final DrugListLoadMoreCallback owner;

    DrugListLoadMoreRetryListener(DrugListLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.loadDrugs();
    }
}
