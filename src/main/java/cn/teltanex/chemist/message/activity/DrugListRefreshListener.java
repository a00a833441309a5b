/*
 * Pull listener with a single callback for the symptom drug list: every pull calls loadMoreDrugs.
 * The shown request callbacks set only PULL_FROM_END or DISABLED.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * PullToRefresh listener for DrugListBySymptomActivity — triggers load-more.
 */
class DrugListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final DrugListBySymptomActivity activity;

    DrugListRefreshListener(DrugListBySymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreDrugs();
    }
}
