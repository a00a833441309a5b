package cn.teltanex.chemist.me.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WithdrawRecordRefreshListener implements com.handmark.pulltorefresh.library.n<ListView> {
    final WithdrawCashRecordActivity activity;

    WithdrawRecordRefreshListener(WithdrawCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.loadRecords(false);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.loadMoreRecords();
    }
}
