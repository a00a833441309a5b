/*
 * Appends the next page of comments to the DrugMoreComment activity and decides whether pulling up
 * may load more. The content layout is hidden on every successful reply. On success the page is
 * added to activity.comments and the pull mode is set from the page size. Code "7" means there is
 * no more data.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.YdCommentData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Callback for loading more comments.
 */
class LoadMoreCommentCallBack extends RequestCallBack<String> {

    final DrugMoreComment activity;

    /**
     * Creates a new LoadMoreCommentCallBack.
     *
     * @param activity the parent DrugMoreComment activity
     */
    LoadMoreCommentCallBack(DrugMoreComment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        activity.hideContentLayout();
        if (JsonUtils.isSuccess(json)) {
            YdCommentData data = JsonUtils.parse(json, YdCommentData.class);
            // A null or empty list adds nothing, but the refresh is still ended below.
            if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                activity.comments.addAll(data.getCommentList());
                activity.commentAdapter.notifyDataSetChanged();
            }
            activity.commentList.onRefreshComplete();
            // A full page of 20 means more comments may follow
            if (data.getCommentList() != null && data.getCommentList().size() == 20) {
                // BOTH keeps pull-from-end paging enabled, and PULL_FROM_START turns it off. For
                // example, a page of 20 items keeps paging and a page of 13 stops it.
                activity.commentList.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                activity.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else if (JsonUtils.getCode(json).equals("7")) {
            // Code "7" shows a "no more content" toast and turns off pulling from the end.
            ToastUtils.show("没有更多内容");
            activity.commentList.onRefreshComplete();
            activity.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // Other error codes, like network failures, only end the refresh and leave the pull
            // mode as it was.
            activity.commentList.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        activity.commentList.onRefreshComplete();
    }
}
