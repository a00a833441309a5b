/*
 * Applies the server's answer to a favorite or unfavorite request on the current post. The action
 * string sets the direction: "1" marks the post favorited, and any other value unmarks it. On
 * status 0 it updates the entity flag, the icon and the displayed count. It then posts the feed id
 * and new flag through EventBus so other screens can update that post. Status 6 reports a deleted
 * post, and the loading dialog is dismissed on every path.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.PostFrementRefreshDigEvent;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

class FavoriteCallback extends RequestCallBack<String> {

    final PostDetailActivity activity;
    final String action;

    FavoriteCallback(PostDetailActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String status = JsonUtils.getStatus(responseInfo.result);
        if (status.equals("0")) {
            if (action.equals("1")) {
                ToastUtils.show("收藏成功");
                activity.entity.getFeedDetail().setIsDigg("1");
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_selected));
                // The new count comes from the text on screen, not from the entity. A shown "12"
                // becomes "13" here, or "11" in the unfavorite branch, and the entity's digg count
                // is left unchanged.
                activity.diggCountView.setText((Integer.parseInt(activity.diggCountView.getText().toString())+1+""));
            } else {
                ToastUtils.show("取消收藏成功");
                activity.entity.getFeedDetail().setIsDigg("0");
                activity.favoriteIcon.setImageDrawable(activity.context.getResources().getDrawable(R.drawable.ic_favorite_normal));
                activity.diggCountView.setText((Integer.parseInt(activity.diggCountView.getText().toString())-1+""));
            }
            EventBus.getDefault().post(new PostFrementRefreshDigEvent(activity.entity.getFeedDetail().getFeedId(), activity.entity.getFeedDetail().getIsDigg()));
        } else if(status.equals("6")){
            ToastUtils.show("该帖子已被删除");
        }
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.show("网络错误");
        LoadingDialog.dismiss();
    }
}
