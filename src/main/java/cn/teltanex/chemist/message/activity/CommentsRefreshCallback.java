/*
 * Handles a full reload of comments in AllCommentsActivity. On a successful parse, the shared
 * comments list is replaced and the adapter is notified. Paging by pull-from-end is enabled only
 * when exactly 20 comments arrive. A rejected response shows an error view and a network failure
 * shows a network-error view. Each view gets a retry listener that calls loadComments again.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.CommentList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentsRefreshCallback extends RequestCallBack<String> {
	final AllCommentsActivity activity;

	CommentsRefreshCallback(AllCommentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		String resultJson = result.result;
		// The content layout is hidden before parsing, whatever the outcome.
		activity.hideContentLayout();
		if (JsonUtils.isSuccess(resultJson)) {
			CommentList resultList = JsonUtils.parseObject(resultJson,
					CommentList.class);
			if (!(resultList == null)) {
				// An empty result (a tag without comments) empties the list. commentList is assumed
				// non-null when the parse succeeds.
				activity.comments.clear();
				if (resultList.commentList.size() > 0) {
					activity.comments.addAll(resultList.commentList);
				}
				activity.commentAdapter.notifyDataSetChanged();
				// The refresh spinner is stopped here only when parsing produced an object.
				activity.commentList.onRefreshComplete();
			}
			// With 20 as the page size, 20 results enable loading more from the end. Fewer
			// results, or a null parse, disable paging.
			if (!(resultList == null) && resultList.commentList.size() == 20) {
				activity.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} else {
			activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
			activity.commentList.onRefreshComplete();
			// A response that is not successful gets the generic error view. Clicking it retries
			// through CommentsRefreshRetryListener.
			activity.showErrorView(new CommentsRefreshRetryListener(this));
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
		activity.commentList.onRefreshComplete();
		activity.showNetworkErrorView(new CommentsFailureRetryListener(this));
	}
}
