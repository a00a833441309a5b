/*
 * Routes the record list's pull gestures: pulling down reloads the records through
 * loadRecords(false), and pulling up asks the activity to load more through loadMoreRecords.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WithdrawRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final WithdrawCashRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreRecords();
    }
}
