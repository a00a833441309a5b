package cn.teltanex.chemist.me.activity;

import android.view.View;
import cn.teltanex.chemist.message.entity.FatherEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Fills the list of yesterday's invalid consultations; both retries load it again.
 */
class YesterdayInvalidConsultCallback extends RequestCallBack<String> {
    final YesterdayInvalidConsultActivity activity;

    YesterdayInvalidConsultCallback(YesterdayInvalidConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> t) {
        String result = t.result;
        activity.hideContentLayout();
        FatherEntity entity = JsonUtils.isSuccess(result) ? JsonUtils.parseJson(result, FatherEntity.class) : null;
        if (entity == null || entity.getYesterdayInvalid() == null) {
            activity.showErrorView(new RetryClickListener());
            return;
        }
        activity.entities.clear();
        activity.entities.addAll(entity.getYesterdayInvalid());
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
