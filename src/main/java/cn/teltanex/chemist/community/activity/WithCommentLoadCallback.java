package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.PostWithCommentListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * New replies on my posts: the rows of WithCommentActivity in "post" mode.
 */
class WithCommentLoadCallback extends RequestCallBack<String> {
	final WithCommentActivity activity;

	WithCommentLoadCallback(WithCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		PostWithCommentListEntity entity = JsonUtils.fromJson(responseInfo.result, PostWithCommentListEntity.class);
		if (JsonUtils.isSuccess(responseInfo.result) && entity != null && entity.getFeedList() != null) {
			activity.postList.clear();
			activity.postList.addAll(entity.getFeedList());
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
