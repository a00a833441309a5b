/*
 * Shows one of two lists for the current user, chosen once from the "from" intent extra. The value
 * "post" builds an adapter over postList and calls loadPosts; any other value, or none, uses
 * commentList in "comment" mode and calls loadComments. Each load resets the offset to zero and
 * hands this activity to its own callback. Pull-to-refresh is turned off, so only that first
 * request fills the list.
 */
package cn.teltanex.chemist.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.WithCommentAdapter;
import cn.teltanex.chemist.message.entity.CommentWithCommentListEntity.CommentWithComment;
import cn.teltanex.chemist.message.entity.PostWithCommentListEntity.PostWithComment;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 与用户相关的评论帖子列表
 */
public class WithCommentActivity extends BaseActivity {
	private Context context3;
	/** 下拉刷新列表 */
	PullToRefreshListView listView;
	/** 列表适配器 */
	WithCommentAdapter adapter;
	/** 页码偏移量 */
	private int offset = 0;
	/** 列表数据集合 ----- */
	List<PostWithComment> postList = new ArrayList<PostWithComment>();
	/** 列表数据集合 ----- */
	List<CommentWithComment> commentList = new ArrayList<CommentWithComment>();
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_with_comment);
		context3 = this;
		setHeaderTitle("消息");
		showBackButton();
		initialize();
	}

	/** 初始化 */
	void initialize() {
		listView = (PullToRefreshListView) findViewById(R.id.comment_listView1);
		
		Intent intent = getIntent();
		from = intent.getStringExtra("from");
		// The null check comes first because the extra may be absent; an absent or different value
		// leads to the comment list.
		if (from != null && from.equals("post")) {
			adapter = new WithCommentAdapter(context3,postList);
			listView.setAdapter(adapter);
			loadPosts(true);
		}else {
			adapter = new WithCommentAdapter(context3,commentList,"comment");
			listView.setAdapter(adapter);
			loadComments(true);
		}
		// With the mode disabled, neither a refresh gesture nor a load-more gesture fires.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		
	}



	/**
	 * 加载 帖子数据
	 * 
	 * @param isLoading
	 *            是否显示loading对话框
	 */
	public void loadPosts(boolean isLoading) {
		if (isLoading) {
			LoadingDialog.show(context3);
		}
		offset = 0;
		// Posts are requested with "1000" where comments use "15"; both start at offset 0.
		sendGetRequest(
				ApiUrls.signUrl(ApiUrls.myFeedListSUrl, userId, "1000", offset
						+ ""), new WithCommentLoadCallback(this));
	}
	/**
	 * 加载 评论数据
	 * 
	 * @param isLoading
	 *            是否显示loading对话框
	 */
	public void loadComments(boolean isLoading) {
		if (isLoading) {
			LoadingDialog.show(context3);
		}
		offset = 0;
		sendGetRequest(
				ApiUrls.signUrl(ApiUrls.myCommentFeedListSUrl, userId, "15", offset
						+ ""), new CommentWithCommentLoadCallback(this));
	}
	
	

}
