/*
 * Fills the withdraw-record list from a server reply. On success the shown records are replaced
 * with the reply's list, the adapter is notified and the refresh state is ended. A non-success
 * reply or a network failure limits the list to pull-down only and shows an error view with a
 * reload or retry action.
 */
package cn.teltanex.chemist.me.activity;

import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class WithdrawRecordListCallback extends RequestCallBack<String> {
    final WithdrawCashRecordActivity activity;

    WithdrawRecordListCallback(WithdrawCashRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        activity.hideContentLayout();
        String result = t.result;
        if (JsonUtils.isSuccess(result)) {

            FatherEntity entity = JsonUtils.parseJson(result, FatherEntity.class);
            // Clearing first makes each successful reply replace the list rather than add to it.
            activity.records.clear();
            activity.records.addAll(entity.getRecordList());
            activity.adapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
            // A full page of exactly 15 records means more may exist, so pull-up loading is
            // enabled; 14 or 0 records allow pull-down only.
            if (entity.getRecordList().size() == 15) {
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            activity.hideContentLayout();
        } else {
            //错误处理
            LogUtils.e("提现记录列表数据读取错误");
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.listView.onRefreshComplete();
            activity.hideContentLayout();
            activity.showErrorView("您当前还没有提现记录", new WithdrawRecordReloadListener(this));
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.listView.onRefreshComplete();
        LogUtils.e("提现记录列表数据网络错误");
        activity.hideContentLayout();
        //网络错误
        activity.showNetworkErrorView(new WithdrawRecordRetryListener(this));
    }
}
