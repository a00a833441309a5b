/*
 * Shows the current user's block list in a pull-to-refresh list. loadComments resets the offset to
 * zero and reloads from the start, optionally behind a loading dialog. loadMoreComments uses the
 * current list size as the offset so the next request follows the rows already shown. Both pass
 * the fixed value "15" with the offset, and their callbacks fill the shared comments list that the
 * adapter reads. removeCommentByUid takes one entry out locally by user id.
 */
package cn.teltanex.chemist.community.activity;

import android.content.Context;
import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.ShieldPostAdapter;
import cn.teltanex.chemist.message.entity.PostComment;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 帖子屏蔽列表
 */
public class PostShieldActivity extends BaseActivity {

	private Context context2;
	/** 下拉刷新列表 */
	PullToRefreshListView refreshListView;
	/** 列表适配器 */
	ShieldPostAdapter adapter;
	/** 页码偏移量 */
	private int offset = 0;
	/** 列表数据集合 ----- */
	List<PostComment> comments = new ArrayList<PostComment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		context2 = this;
		setHeaderTitle("屏蔽列表");
		showBackButton();
		initialize();
	}

	/** 初始化 */
	void initialize() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		adapter = new ShieldPostAdapter(this,comments);
		refreshListView.setAdapter(adapter);
		// The first load starts with a loading dialog, before the refresh listener is attached.
		loadComments(true);
		setupRefresh();
	}

	/**
	 * @描述  移除列表数据
	 * @param uid 用户id
	 */
	public void removeCommentByUid(String uid) {
		// Only the first matching entry is removed; the break right after remove keeps the
		// for-each iterator from advancing over the changed list, which would throw
		// ConcurrentModificationException.
		for (PostComment comment : comments) {
			if (comment.getUid().equals(uid)) {
				comments.remove(comment);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/** 设置 刷新 */
	private void setupRefresh() {

		refreshListView
				.setOnRefreshListener(new PostShieldRefreshListener(this));
	}

	

	/**
	 * 加载数据
	 * 
	 * @param isLoading
	 *            是否显示loading对话框
	 */
	public void loadComments(boolean isLoading) {
		if (isLoading) {
			LoadingDialog.show(context2);
		}
		offset = 0;
		sendGetRequest(
				ApiUrls.signUrl(ApiUrls.blackListUrl, userId, "15",
						offset + ""), new PostShieldLoadCallback(this));
	}

	/**
	 * 加载更多
	 */
	public void loadMoreComments() {
		// Example: with 15 entries loaded, the offset becomes 15.
		offset = comments.size();
		sendGetRequest(
				ApiUrls.signUrl(ApiUrls.blackListUrl, userId, "15",
						offset + ""), new PostShieldMoreCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
