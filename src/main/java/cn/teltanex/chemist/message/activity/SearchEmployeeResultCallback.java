/*
 * Handles the reply to an employee search request and updates SearchEmployeeActivity's result
 * list. Both outcomes first re-enable the search button and box, hide the loading layout and end
 * the pull-to-refresh. A usable reply appends its page to the activity's results and sets whether
 * pulling from the end may load more. A failure shows a network error view whose retry repeats the
 * search. The hasMore flag set here tells SearchEmployeeResultClickListener how many header rows
 * come before the results.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import cn.teltanex.chemist.message.entity.StoreEmployeeListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchEmployeeResultCallback extends RequestCallBack<String> {
    final SearchEmployeeActivity activity;
    final String keyword;
    
    SearchEmployeeResultCallback(SearchEmployeeActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * The result list is left as it was; the retry listener reads keyword from this callback, so
     * it reruns exactly this search and not the box's current text.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.searchButton.setClickable(true);
        this.activity.searchEdit.setClickable(true);
        this.activity.hideContentLayout();
        this.activity.resultList.onRefreshComplete();
        this.activity.showNetworkErrorView(new SearchEmployeeRetryListener(this));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.activity.resultList.getRefreshableView().removeHeaderView(this.activity.headerView);
        this.activity.searchButton.setClickable(true);
        this.activity.searchEdit.setClickable(true);
        this.activity.hideContentLayout();
        this.activity.resultList.onRefreshComplete();
        String s = responseInfo.result;
        // Reply code 7 is read for rows like a success, but marks the end of the results.
        boolean isNoMoreCode = JsonUtils.getCode(s).equals("7");
        if (JsonUtils.isSuccess(s)) {
            this.activity.resultList.getRefreshableView().removeHeaderView(this.activity.headerView);
            // A plain success removes headerView and sets hasMore, so the result click listener
            // subtracts one header row instead of two.
            this.activity.hasMore = true;
            StoreEmployeeListData data = JsonUtils.parse(s, StoreEmployeeListData.class);
            if (data.storeEmployeeList != null && data.storeEmployeeList.size() > 0) {
                // Rows are appended, never replaced, so each page extends the results already
                // shown.
                this.activity.results.addAll(data.storeEmployeeList);
                this.activity.resultAdapter.notifyDataSetChanged();
            }
            // A page of exactly 20 entries allows loading more; a null list or any other size disables it,
            // e.g. 13 rows.
            if (data.storeEmployeeList == null || data.storeEmployeeList.size() != 20) {
                this.activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                this.activity.resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else if (isNoMoreCode) {
            // Code 7 adds headerView above the results and clears hasMore; any rows it carries are
            // still appended, and the same 20-row rule sets the pull mode.
            this.activity.resultList.getRefreshableView().addHeaderView(this.activity.headerView);
            this.activity.hasMore = false;
            StoreEmployeeListData data = JsonUtils.parse(s, StoreEmployeeListData.class);
            if (data.storeEmployeeList != null && data.storeEmployeeList.size() > 0) {
                this.activity.results.addAll(data.storeEmployeeList);
                this.activity.resultAdapter.notifyDataSetChanged();
            }
            if (data.storeEmployeeList == null || data.storeEmployeeList.size() != 20) {
                this.activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                this.activity.resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        } else {
            // Any other reply code adds no rows and stops further pulls.
            this.activity.resultList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
}
