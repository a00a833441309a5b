/*
 * Handles the reply to a store search for one keyword. It updates the search activity's list,
 * empty-state layout, loading dialog and pull-to-refresh mode. A failure limits the list to
 * pull-down and shows a network error view whose retry listener reuses this callback's keyword. On
 * success the results replace storeList and get a fresh adapter. Code 7 or an empty list shows the
 * search layout instead, and the page size decides whether pulling up for more is allowed.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.me.adapter.StoreListAdapter;
import cn.teltanex.chemist.me.entity.StoreListData;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

class UdbSearchStoreCallback extends RequestCallBack<String> {
    final UdbSearchStoreActivity activity;
    final String keyword;

    UdbSearchStoreCallback(final UdbSearchStoreActivity activity, String keyword) {
        super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(HttpException error, String message) {
        // Pull-up is turned off so a later pull can only restart the search, and onRefreshComplete
        // stops any running refresh indicator.
        this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.activity.listView.onRefreshComplete();
        LoadingDialog.dismiss();
        ToastUtils.show("加载失败，请重试");
        // The retry listener keeps this callback, which gives it both the activity and the keyword
        // to search again.
        this.activity.showNetworkErrorView(new UdbSearchRetryClickListener(this));
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        String result = info.result;
        // The loading dialog and refresh indicator are cleared whatever the result. The content
        // layout is hidden before either view is chosen.
        LoadingDialog.dismiss();
        this.activity.listView.onRefreshComplete();
        this.activity.hideContentLayout();
        if(!JsonUtils.isSuccess(result)) {
            // Code 7 is treated as no results rather than an error: the list is hidden (8 is GONE)
            // and the search layout shown (0 is VISIBLE).
            if(JsonUtils.getResultCode(result).equals("7")) {
                this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                this.activity.listView.setVisibility(8);
                this.activity.searchLayout.setVisibility(0);
            }
            else {
                ToastUtils.show("加载失败，请重试");
            }
        }
        else {
            this.activity.searchLayout.setVisibility(8);
            this.activity.listView.setVisibility(0);
            StoreListData data = JsonUtils.fromJson(result, StoreListData.class);
            // Results replace storeList and the adapter, so each successful load shows only this
            // reply's stores. isFirstLoad is cleared only when at least one store came back.
            if(data.getStoreInfoList() != null && data.getStoreInfoList().size() > 0) {
                this.activity.storeList = data.getStoreInfoList();
                this.activity.adapter = new StoreListAdapter(this.activity.context, this.activity.storeList);
                this.activity.listView.setAdapter(this.activity.adapter);
                this.activity.adapter.notifyDataSetChanged();
                this.activity.listView.onRefreshComplete();
                this.activity.isFirstLoad = false;
            }
            else {
                // A missing or empty list falls back to the search layout, the same as code 7.
                this.activity.listView.setVisibility(8);
                this.activity.searchLayout.setVisibility(0);
            }

            // A full page of 20 means more stores may follow.
            if(data.getStoreInfoList() != null && data.getStoreInfoList().size() == 20) {
                this.activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            else {
                // Any other count keeps pull-down only; for example, replies of 7, 19 or 21 stores
                // all turn pull-up off.
                this.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }
}
