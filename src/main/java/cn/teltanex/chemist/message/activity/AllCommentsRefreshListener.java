/*
 * Forwards the comment list's pull-to-refresh event to AllCommentsActivity, whose loadMoreComments
 * does the loading; the pulled view passed in is not used.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AllCommentsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
  final AllCommentsActivity activity;

  AllCommentsRefreshListener(AllCommentsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.loadMoreComments();
  }
}
