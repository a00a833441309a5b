package cn.teltanex.chemist.me.activity;

import android.view.View;
import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills the list of yesterday's comments; both retries load it again.
 */
class YesterdayCommentCallback extends RequestCallBack<String> {
    final YesterdayCommentActivity activity;

    YesterdayCommentCallback(YesterdayCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        activity.hideContentLayout();
        FatherEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parseJson(result, FatherEntity.class) : null;
        if (entity == null || entity.getYesterdayAvgRank() == null) {
            activity.showErrorView(new RetryClickListener());
            return;
        }
        activity.comments.clear();
        activity.comments.addAll(entity.getYesterdayAvgRank());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.hideContentLayout();
        activity.showNetworkErrorView(new RetryClickListener());
    }

    private class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            activity.loadComments();
        }
    }
}
