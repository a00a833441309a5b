/*
 * Maps the two pull gestures of the OperationIndexActivity list: pulling down reloads everything
 * through loadData, while pulling up is ignored. OperationIndexCallback ends the refresh state on
 * both success and failure.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OperationIndexRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final OperationIndexActivity activity;

	OperationIndexRefreshListener(OperationIndexActivity activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 不做处理
	}
}
