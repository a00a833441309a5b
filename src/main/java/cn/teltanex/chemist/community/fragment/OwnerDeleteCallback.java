/*
 * Handles the reply to a delete request. It reaches the list fragment through three parents:
 * OwnerDeleteConfirmListener, OwnerActionClickListener and PostActionDialogListener.
 */
package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Result of deleting one's own post from a tab: the row goes on success. Both dialogs close.
 */
class OwnerDeleteCallback extends RequestCallBack<String> {
	final OwnerDeleteConfirmListener parent;

	OwnerDeleteCallback(OwnerDeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		CommunityListFragment listFragment = parent.parent.parent.listFragment;
		if (JsonUtils.isSuccess(responseInfo.result)) {
			// Only the first post with the matching feed id is removed. The break right after
			// remove keeps the for-each loop from calling next() again, which would throw
			// ConcurrentModificationException. If no post matches, the list is unchanged and the
			// adapter is still notified.
			for (Post post : listFragment.posts) {
				if (post.getFeedId().equals(parent.parent.feedId)) {
					listFragment.posts.remove(post);
					break;
				}
			}
			listFragment.adapter.notifyDataSetChanged();
			ToastUtils.show("删除成功");
		} else {
			ToastUtils.show("删除失败");
		}
		// The confirmation closes before the actions dialog, here and on network failure.
		parent.confirmDialog.dismiss();
		parent.parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，删除失败");
		parent.confirmDialog.dismiss();
		parent.parent.dialog.dismiss();
	}
}
