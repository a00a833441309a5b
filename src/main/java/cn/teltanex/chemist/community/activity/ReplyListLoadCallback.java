/*
 * Fills one of WithCommentActivity's lists from a reply parsed as type E, with the rows function
 * picking out the list of T inside it. CommentWithCommentLoadCallback and WithCommentLoadCallback
 * bind it to commentList and postList. Both lists share the activity's adapter, which is redrawn
 * after a load.
 */
package cn.teltanex.chemist.community.activity;

import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.function.Function;

/**
 * New replies for one of WithCommentActivity's lists: a reply of type E whose rows fill the list.
 */
class ReplyListLoadCallback<E, T> extends RequestCallBack<String> {
	final WithCommentActivity activity;
	private final Class<E> type;
	private final Function<E, List<T>> rows;
	private final List<T> list;

	ReplyListLoadCallback(WithCommentActivity activity, Class<E> type, Function<E, List<T>> rows, List<T> list) {
		this.activity = activity;
		this.type = type;
		this.rows = rows;
		this.list = list;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LoadingDialog.dismiss();
		E entity = JsonUtils.fromJson(responseInfo.result, type);
		// A failed status, an unparsed body or a null row list leave the old rows in place and
		// only toast.
		if (JsonUtils.isSuccess(responseInfo.result) && entity != null && rows.apply(entity) != null) {
			// Each load replaces the whole list; no page offset is kept.
			list.clear();
			list.addAll(rows.apply(entity));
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
