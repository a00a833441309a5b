/*
 * Handles the HTTP response for the DrugMoreComment list. On any response it ends the refresh
 * spinner and hides the content layout. It then replaces the shown comments with a non-empty page
 * and uses the page size to decide which pull directions are allowed. A failed request ends the
 * refresh and shows a network error view whose retry reloads drug comments.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.YdCommentData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * HTTP callback for the DrugMoreComment comment list.
 */
class DrugCommentRequestCallback extends RequestCallBack<String> {

    final DrugMoreComment comment;

    DrugCommentRequestCallback(DrugMoreComment comment) {
        this.comment = comment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!comment.showProgress) {
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        comment.hideContentLayout();
        comment.commentList.onRefreshComplete();

        if (JsonUtils.isSuccess(result)) {
            YdCommentData data = JsonUtils.parse(result, YdCommentData.class);
            if (data.getCommentList() != null && data.getCommentList().size() > 0) {
                // A non-empty page replaces the list rather than appending to it; an empty or null
                // page leaves the current comments on screen.
                comment.comments.clear();
                comment.comments.addAll(data.getCommentList());
                comment.commentAdapter.notifyDataSetChanged();
                // Cleared only after comments have been shown; onStart reads this flag on later
                // requests.
                comment.showProgress = false;
            }

            // 20 is the full-page size: exactly 20 allows pulling both ways, anything else only pulling down.
            if (data.getCommentList() != null && data.getCommentList().size() == 20) {
                comment.commentList.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                comment.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // A response that is not a success allows only a pull-down refresh from the start.
            comment.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onFailure(HttpException e, String content) {
        comment.commentList.onRefreshComplete();
        comment.showNetworkErrorView(new DrugCommentRetryListener(this));
    }
}
