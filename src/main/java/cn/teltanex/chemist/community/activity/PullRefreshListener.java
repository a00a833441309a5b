/*
 * Connects the pull-to-refresh list to the activity. Pulling down reloads the detail through
 * loadData(false), and pulling up fetches more through loadMore, which is only possible while a
 * load callback has set mode BOTH.
 */
package cn.teltanex.chemist.community.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PostDetailActivity activity;

    PullRefreshListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMore();
    }
}
