package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh hook for the new fans list. Each pull calls loadFans, and paging state stays in
 * the activity.
 */
class NewSalesClerkFansRefreshListener implements m<ListView> {
	final NewSalesClerkFansActivity activity;

	NewSalesClerkFansRefreshListener(NewSalesClerkFansActivity newsalesclerkfansactivity) {
        super();
        this.activity = newsalesclerkfansactivity;
    }

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// 加载数据
		activity.loadFans();
	}
}
