/*
 * Lists the posts of one filter, chosen by the "urlflag" extra, in a pull-to-refresh list. urlOf
 * maps the title to a list URL once, in onCreate. loadData fetches from offset 0 and loadMore from
 * the current row count; each is answered by a PostFilterLoadCallback that knows whether it is the
 * first page. The activity is also the retry listener for the network error page. Through the
 * EventBus it keeps the favourite state of its rows in step with changes made elsewhere.
 */
package cn.teltanex.chemist.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.CommunityListFilterAdapter;
import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.message.entity.MyEvent;
import cn.teltanex.chemist.message.entity.PostFrementRefreshDigEvent;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 筛选后的帖子列表. Extra "urlflag" picks the list and is the title: 活跃帖子, 只看精华,
 *     我发布的, 我评论的, 我收藏的. 15 a page.
 */
public class PostFilterActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	PullToRefreshListView listView;
	CommunityListFilterAdapter adapter;
	List<Post> postList = new ArrayList<Post>();
	private String listUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_filter);
		String filter = getIntent().getStringExtra("urlflag");
		setHeaderTitle(filter == null ? "" : filter);
		showBackButton();
		listUrl = urlOf(filter);
		listView = (PullToRefreshListView) findViewById(R.id.post_filter_list);
		adapter = new CommunityListFilterAdapter(this, postList);
		adapter.setCommunityListLister(new PostOptionsListener(this));
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		EventBus.getDefault().register(this);
		loadData(true);
	}

	/**
	 * Matching is on the exact title; null or any other text falls through to the favourites list
	 * URL.
	 */
	static String urlOf(String filter) {
		if ("活跃帖子".equals(filter)) {
			return ApiUrls.activeFeedListUrl;
		} else if ("只看精华".equals(filter)) {
			return ApiUrls.essenceFeedListUrl;
		} else if ("我发布的".equals(filter)) {
			return ApiUrls.myFeedListUrl;
		} else if ("我评论的".equals(filter)) {
			return ApiUrls.myCommentFeedListUrl;
		}
		return ApiUrls.collectFeedListUrl;
	}

	/**
	 * @param isLoading 是否显示loading对话框
	 */
	public void loadData(boolean isLoading) {
		if (isLoading) {
			LoadingDialog.show(this);
		}
		// The offset "0" goes in the last slot and firstPage is true, so the answer replaces the
		// rows.
		sendGetRequest(ApiUrls.signUrl(listUrl, loadUserId(), "15", "0"), new PostFilterLoadCallback(this, true));
	}

	public void loadMore() {
		// The offset is the number of rows already held; for example, 30 rows ask from "30".
		sendGetRequest(ApiUrls.signUrl(listUrl, loadUserId(), "15", postList.size() + ""),
				new PostFilterLoadCallback(this, false));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData(false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMore();
	}

	/** Retry from the network error page. */
	@Override
	public void onClick(View v) {
		loadData(true);
	}

	/** A post's favourite changed somewhere: its state and count follow. */
	public void onEvent(MyEvent event) {
		if (event instanceof PostFrementRefreshDigEvent) {
			PostFrementRefreshDigEvent dig = (PostFrementRefreshDigEvent) event;
			for (Post post : postList) {
				// Only the first post with that feed id changes, because of the break.
				if (post.getFeedId().equals(dig.getFeedId())) {
					// The count moves only when the state really changes: type "1" adds one, any
					// other type takes one off, floored at 0. For example, isDigg "0", count "4"
					// and type "1" give "5"; a repeated "1" leaves it at "5".
					if (!dig.getType().equals(post.getIsDigg())) {
						int count = Integer.parseInt(post.getDiggCount()) + (dig.getType().equals("1") ? 1 : -1);
						post.setDiggCount(Math.max(count, 0) + "");
					}
					post.setIsDigg(dig.getType());
					break;
				}
			}
			// Runs for every favourite event, whether or not a post matched.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}
