package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Result of deleting a comment: on success the post reloads. Either way the next delete may go and
 * the confirmation and the menu close.
 */
class DeleteCommentCallback extends RequestCallBack<String> {

	final ConfirmDeleteClickListener parent;

	DeleteCommentCallback(ConfirmDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		parent.parent.activity.deleting = true;
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("删除成功");
			parent.parent.activity.loadData(true);
		} else {
			ToastUtils.show("删除失败");
		}
		parent.dialog.dismiss();
		parent.parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，删除失败");
		parent.parent.activity.deleting = true;
		parent.dialog.dismiss();
		parent.parent.dialog.dismiss();
	}
}
