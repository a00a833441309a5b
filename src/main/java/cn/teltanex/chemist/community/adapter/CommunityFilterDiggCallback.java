/*
 * Handles the reply to a collect or uncollect request from CommunityFilterDiggClickListener. On
 * success it shows a toast, swaps the row's collect icon and posts a PostFrementRefreshDigEvent
 * with the feed id and new state.
 */
package cn.teltanex.chemist.community.adapter;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PostFrementRefreshDigEvent;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

class CommunityFilterDiggCallback extends RequestCallBack<String> {
    final CommunityFilterDiggClickListener outer;
    final String action;

    CommunityFilterDiggCallback(CommunityFilterDiggClickListener outer, String action) {
        this.outer = outer;
        this.action = action;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Success is judged by JsonUtils.isSuccess; unlike the list callback, a failed status gets
        // no message here, including a deleted post.
        if (JsonUtils.isSuccess(responseInfo.result)) {
            // Action "1" is collect, and any other value, in practice "2", is uncollect.
            if (action.equals("1")) {
                ToastUtils.show("收藏成功");
                outer.holder.collectIcon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.btn_y));
                EventBus.getDefault().post(new PostFrementRefreshDigEvent(outer.post.getFeedId(), "1"));
            } else {
                ToastUtils.show("取消收藏成功");
                outer.holder.collectIcon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.btn_r));
                EventBus.getDefault().post(new PostFrementRefreshDigEvent(outer.post.getFeedId(), "0"));
            }
        }
        // Runs whether or not the status was a success, so the loading dialog always closes after
        // a reply.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure shows a generic network error and also closes the loading dialog.
        ToastUtils.show("网络错误");
        LoadingDialog.dismiss();
    }
}
