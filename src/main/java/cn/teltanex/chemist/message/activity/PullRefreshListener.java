/*
 * Turns each pull-to-refresh gesture on the employee list into a call to the activity's
 * loadMoreEmployees.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	final MoreEmployeeListActivity activity ;
	PullRefreshListener(MoreEmployeeListActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		  activity.loadMoreEmployees();
		
	}

}
