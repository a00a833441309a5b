/*
 * Handles the server's reply to a block request started by BlockActionClickListener, reaching the
 * list fragment and the actions dialog through that listener. The dialog is dismissed after the
 * toast on success, refusal and network failure alike.
 */
package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Result of a block: on success the tab reloads without the author's posts.
 */
class BlockActionCallback extends RequestCallBack<String> {
	final BlockActionClickListener parent;

	BlockActionCallback(BlockActionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.isSuccess(responseInfo.result)) {
			ToastUtils.show("屏蔽成功");
			// Reached through two parents: BlockActionClickListener, then its
			// PostActionDialogListener.
			parent.parent.listFragment.loadFirstPage();
		} else {
			ToastUtils.show("屏蔽失败");
		}
		parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，屏蔽失败");
		parent.dialog.dismiss();
	}
}
