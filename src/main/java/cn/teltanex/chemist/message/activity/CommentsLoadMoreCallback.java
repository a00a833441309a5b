/*
 * Handles the response to a request for the next page of comments in AllCommentsActivity. The
 * fetched comments are appended to the shared comments list, and the pull-to-refresh control is
 * switched on or off. A full page of 20 keeps pull-from-end active; anything else disables paging.
 * On a failed response or a network error, offset is stepped back by 20 so the same page is asked
 * for again if paging resumes.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.CommentList;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentsLoadMoreCallback extends RequestCallBack<String> {
	final AllCommentsActivity activity;

	CommentsLoadMoreCallback(AllCommentsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		String resultJson = result.result;
		// The pull gesture's spinner is stopped before the response is inspected, so it ends on
		// every success-path branch.
		activity.commentList.onRefreshComplete();
		if (JsonUtils.isSuccess(resultJson)) {
			CommentList tempList = JsonUtils.parseObject(resultJson,
					CommentList.class);
			// This check assumes commentList is non-null whenever parsing returns an object.
			if (!(tempList == null) && tempList.commentList.size() > 0) {
				activity.comments.addAll(tempList.commentList);
				activity.commentAdapter.notifyDataSetChanged();
			}
			// A page of exactly 20 suggests more may follow. A shorter page, for example 7 items,
			// disables further pulls.
			if (!(tempList == null) && tempList.commentList.size() == 20) {
				activity.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			} else {
				activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} else {
			activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
			// This undoes one 20-item page step in offset, so the rejected page is not skipped.
			activity.offset = activity.offset - 20;
			ToastUtils.show("没有更多内容");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.commentList.setMode(PullToRefreshBase.Mode.DISABLED);
		activity.commentList.onRefreshComplete();
		activity.offset = activity.offset - 20;
	}
}
