package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

/**
 * Only a() reloads data through loadData. b() does nothing.
 */
class OperationIndexRefreshListener implements n<ListView> {
	final OperationIndexActivity activity;

	OperationIndexRefreshListener(OperationIndexActivity operationindexactivity) {
        super();
        this.activity = operationindexactivity;
    }

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		activity.loadData();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// 不做处理
	}
}
