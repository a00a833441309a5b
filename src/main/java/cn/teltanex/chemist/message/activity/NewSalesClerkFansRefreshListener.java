/*
 * Calls NewSalesClerkFansActivity.loadFans when the fan list is pulled. After a full page, the
 * callback leaves PULL_FROM_END as the only enabled gesture.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewSalesClerkFansRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final NewSalesClerkFansActivity activity;

	NewSalesClerkFansRefreshListener(NewSalesClerkFansActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载数据
		activity.loadFans();
	}
}
