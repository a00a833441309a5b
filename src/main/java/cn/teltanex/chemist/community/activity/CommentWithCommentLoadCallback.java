package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.CommentWithCommentListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * New replies on my comments: the rows of WithCommentActivity in "comment" mode.
 */
class CommentWithCommentLoadCallback extends RequestCallBack<String> {
	final WithCommentActivity activity;

	CommentWithCommentLoadCallback(WithCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		CommentWithCommentListEntity entity = JsonUtils.fromJson(responseInfo.result, CommentWithCommentListEntity.class);
		if (JsonUtils.isSuccess(responseInfo.result) && entity != null && entity.getFeedList() != null) {
			activity.commentList.clear();
			activity.commentList.addAll(entity.getFeedList());
			activity.adapter.notifyDataSetChanged();
		} else {
			ToastUtils.show("暂无数据");
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingDialog.dismiss();
		ToastUtils.show("网络错误");
	}
}
