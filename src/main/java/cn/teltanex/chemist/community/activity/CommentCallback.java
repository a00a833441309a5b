/*
 * Handles the server's answer to posting a comment on the post shown in PostDetailActivity,
 * branching on the status code from the JSON. Status 0 clears the input, posts a
 * PostListRefreshEvent through EventBus so list screens can refresh, and reloads the detail with
 * loadData(true). Statuses 19, 8 and 6 only show a message. A network failure shows a toast. The
 * loading dialog is dismissed on every path.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.PostListRefreshEvent;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;

class CommentCallback extends RequestCallBack<String> {

    final PostDetailActivity activity;

    CommentCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        String status = JsonUtils.getStatus(result);
        if (status.equals("0")) {
            ToastUtils.show("评论成功");
            EventBus.getDefault().post(new PostListRefreshEvent(-1, ""));
            activity.commentInput.setText("");
            activity.loadData(true);
        } else if (status.equals("19")) {
            ToastUtils.show("您处于禁言期间，该功能不能使用");
            LoadingDialog.dismiss();
        } else if (status.equals("8")) {
            ToastUtils.show("你还未通过考试和审核，还不能评论哦~");
            LoadingDialog.dismiss();
        } else if (status.equals("6")) {
            ToastUtils.show("该帖子已被删除");
            LoadingDialog.dismiss();
        } else {
            ToastUtils.show("暂无数据");
        }
        // This runs after every branch, so the earlier dismiss calls are repeated here. Statuses
        // outside the listed ones rely on this call alone.
        LoadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        ToastUtils.show("网络错误");
        LoadingDialog.dismiss();
    }
}
