/*
 * Pull-to-refresh listener for the store search list, bound to one keyword. Pulling down reloads
 * the first results, and pulling up loads more for the same keyword.
 */
package cn.teltanex.chemist.me.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UdbSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UdbSearchStoreActivity activity;
    /**
     * Fixed at construction, so every pull keeps using the keyword of the search that created this
     * listener.
     */
    final String keyword;

    UdbSearchRefreshListener(final UdbSearchStoreActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadStores(this.keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.loadMoreStores(this.keyword);
    }
}
