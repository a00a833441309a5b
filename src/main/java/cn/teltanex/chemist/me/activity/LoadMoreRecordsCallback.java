/*
 * Handles a page of withdrawal records for WithdrawCashRecordActivity. It ends the
 * pull-to-refresh, appends any parsed records, and sets the list's pull mode from the page size.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Appends the next page of withdrawal records; only a full page of 15 keeps loading more.
 */
class LoadMoreRecordsCallback extends RequestCallBack<String> {
    final WithdrawCashRecordActivity activity;

    LoadMoreRecordsCallback(WithdrawCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        // Called first so the refresh indicator stops on every success path, even an empty or
        // failed parse.
        activity.listView.onRefreshComplete();
        String result = t.result;
        // A reply that is not a success is treated as having no records.
        FatherEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parseJson(result, FatherEntity.class) : null;
        if (entity != null && entity.getRecordList() != null) {
            activity.records.addAll(entity.getRecordList());
            activity.adapter.notifyDataSetChanged();
        }
        // With 15 records both ends can be pulled, which allows another page. With 14 or 0, or a
        // null entity or list, only pull-from-start remains, which ends loading more.
        if (entity != null && entity.getRecordList() != null && entity.getRecordList().size() == 15) {
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // The pull mode is left unchanged on network failure, so a load-more pull stays available
        // if it already was.
        activity.listView.onRefreshComplete();
        ToastUtils.show("网络不好，请重试");
    }
}
