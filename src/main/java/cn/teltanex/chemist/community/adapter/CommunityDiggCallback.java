/*
 * Handles the server reply to a collect or uncollect request sent by CommunityDiggClickListener.
 * On status "0" it shows a toast, swaps the row's collect icon and posts a
 * PostFrementRefreshDigEvent with the feed id and new state. On status "6" it only reports that
 * the post was deleted.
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

class CommunityDiggCallback extends RequestCallBack<String> {
    final CommunityDiggClickListener outer;
    final String action;

    CommunityDiggCallback(CommunityDiggClickListener outer, String action) {
        this.outer = outer;
        this.action = action;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Action "1" means collect and any other value means uncollect; the click listener only
        // ever sends "1" or "2".
        if (JsonUtils.getStatus(responseInfo.result).equals("0")) {// 成功
            if (action.equals("1")) {// 收藏
                ToastUtils.show("收藏成功");
                outer.holder.collectIcon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.btn_y));
                // The event's second value is "1" for collected and "0" for uncollected, matching
                // the icon set just above.
                EventBus.getDefault().post(new PostFrementRefreshDigEvent(outer.post.getFeedId(), "1"));
            } else {
                ToastUtils.show("取消收藏成功");
                outer.holder.collectIcon.setImageDrawable(outer.adapter.context.getResources().getDrawable(R.drawable.btn_r));
                EventBus.getDefault().post(new PostFrementRefreshDigEvent(outer.post.getFeedId(), "0"));
            }
        } else if (JsonUtils.getStatus(responseInfo.result).equals("6")) {// 帖子已被删除
            ToastUtils.show("该帖子已被删除");
        }
        // Runs for every status, including ones with no message, so the loading dialog opened
        // before the request is always closed after a reply.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure shows a generic network error and also closes the loading dialog.
        ToastUtils.show("网络错误");
        LoadingDialog.dismiss();
    }
}
