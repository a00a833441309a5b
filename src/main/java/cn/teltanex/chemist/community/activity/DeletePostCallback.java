/*
 * Handles the server reply to a post delete request. On a successful result it removes the
 * matching post from the list activity's data, refreshes the adapter and pull-to-refresh state,
 * shows a toast and posts a refresh event on EventBus. Any other reply or a network failure only
 * shows a toast. Every path closes the confirmation dialog and the options dialog.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.message.entity.PostListRefreshEvent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Iterator;

class DeletePostCallback extends RequestCallBack<String> {

	final ConfirmDeletePostListener parent;

	DeletePostCallback(ConfirmDeletePostListener confirmDeletePostListener) {
		this.parent = confirmDeletePostListener;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (JsonUtils.isSuccess(responseInfo.result)) {
			// The chain confirm listener, delete-click listener, options listener leads back to
			// the activity. Only the first post whose feed id equals the deleted id is removed,
			// and the break right after the removal keeps the iterator from being advanced over
			// the changed list.
			Iterator<Post> ite = parent.parent.parent.activity.postList.iterator();
			while (ite.hasNext()) {
				Post feed = ite.next();
				if (feed.getFeedId().equals(parent.parent.feedId)) {
					parent.parent.parent.activity.postList.remove(feed);
					break;
				}
			}
			parent.parent.parent.activity.adapter.notifyDataSetChanged();
			parent.parent.parent.activity.listView.onRefreshComplete();
			ToastUtils.show("删除成功");
			// the community tabs reload their page without it
			EventBus.getDefault().post(new PostListRefreshEvent(-3, ""));
		} else {
			ToastUtils.show("删除失败");
		}
		// Both dialogs close whatever the result: first the confirmation, then the options dialog
		// it was opened from.
		parent.deleteDialog.dismiss();
		parent.parent.dialog.dismiss();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtils.show("网络错误，删除失败");
		parent.deleteDialog.dismiss();
		parent.parent.dialog.dismiss();
	}

}
