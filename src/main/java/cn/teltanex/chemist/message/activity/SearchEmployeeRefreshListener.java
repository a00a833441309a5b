package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchEmployeeRefreshListener implements com.handmark.pulltorefresh.library.m<ListView>
{
  final SearchEmployeeActivity activity;

  SearchEmployeeRefreshListener(SearchEmployeeActivity paramSearchEmployeeActivity)
  {
    this.activity = paramSearchEmployeeActivity;
  }

  @Override
  public void a(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    // Loads more for the current field text with all spaces removed, e.g. "a b c" becomes "abc".
    this.activity.loadMoreResults(this.activity.searchEdit.getText().toString().replace(" ", ""));
  }
}
