package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.CommentList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Handles a full reload of the comment list, replacing rather than appending.
 */
class CommentsRefreshCallback extends RequestCallBack<String> {
	final AllCommentsActivity activity;

	CommentsRefreshCallback(AllCommentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		String resultJson = result.result;
		// The loading view is hidden before parsing, so it goes away whatever the response holds.
		activity.hideLoadingView();
		if (JsonUtils.isSuccess(resultJson)) {
			CommentList resultList = JsonUtils.parseObject(resultJson,
					CommentList.class);
			if (!(resultList == null)) {
				// An empty result leaves the current comments untouched. commentList is assumed
				// non-null when the parse succeeds.
				if (resultList.commentList.size() > 0) {
					activity.comments.clear();
					activity.comments.addAll(resultList.commentList);
					activity.commentAdapter.notifyDataSetChanged();
					activity.commentList.stopRefresh();
				}
			}
			// A page of exactly 20 means more may exist. Fewer means the last page was reached.
			if (!(resultList == null) && resultList.commentList.size() == 20) {
				activity.commentList.showLoadMore();
			} else {
				activity.commentList.hideLoadMore();
			}
		} else {
			activity.commentList.hideLoadMore();
			activity.commentList.stopRefresh();
			// Retrying calls loadComments and starts again from the first page.
			activity.showErrorView(new CommentsRefreshRetryListener(this));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.commentList.hideLoadMore();
		activity.showNetworkErrorView(new CommentsFailureRetryListener(this));
	}
}
