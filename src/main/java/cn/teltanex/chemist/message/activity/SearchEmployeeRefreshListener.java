/*
 * Reruns the employee search on pull-to-refresh using the current box text with every space
 * removed, e.g. "Li Na" becomes "LiNa".
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchEmployeeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
  final SearchEmployeeActivity activity;

  SearchEmployeeRefreshListener(SearchEmployeeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.searchEmployees(this.activity.searchEdit.getText().toString().replace(" ", ""));
  }
}
