/*
 * Shows the posts of one community tag in a pull-to-refresh list, 15 per request. The tag id
 * arrives as a fragment argument set by newInstance. loadFirstPage restarts from offset 0 and
 * loadMore continues from the current post count; each hands the response to its own callback,
 * which fills posts and notifies the adapter. EventBus events update the like count and like flag
 * of posts already in the list, between onResume and onDestroy.
 */
package cn.teltanex.chemist.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.community.adapter.CommunityListAdapter;
import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.message.entity.CommunityListEntity.Post;
import cn.teltanex.chemist.message.entity.MyEvent;
import cn.teltanex.chemist.message.entity.PostFrementRefreshDigEvent;
import cn.teltanex.chemist.message.entity.PostFrementRefreshEvent;
import cn.teltanex.chemist.message.entity.Tag;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.fragment.BaseFragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区列表页
 */
public class CommunityListFragment extends BaseFragment {
	/**
	 * Paging offset sent with each request: 0 for the first page, and the number of loaded posts
	 * for later ones.
	 */
	private int offset = 0;

	PullToRefreshListView listView;
	CommunityListAdapter adapter;
	/**
	 * Shared with the adapter and the callbacks, which append to it and then notify the adapter.
	 */
	List<Post> posts = new ArrayList<CommunityListEntity.Post>();
	Context context;
	private String title;
	private String tagId;

	/**
	 * The tag name and id are stored as arguments under "title" and "title_id" so they are
	 * restored with the fragment; onCreate reads them back.
	 */
	public static CommunityListFragment newInstance(Tag comtag) {
		CommunityListFragment fragment = new CommunityListFragment();
		Bundle args = new Bundle();
		args.putString("title", comtag.getTagName());
		args.putString("title_id", comtag.getTagId());
		fragment.setArguments(args);
		return fragment;
	}

	public CommunityListFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			title = getArguments().getString("title");
			tagId = getArguments().getString("title_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pt_fragment_community_list,
				container, false);
		context = getActivity();
		listView = (PullToRefreshListView) view
				.findViewById(R.id.community_list);
		return view;
	}

	private void bindListeners() {
		listView.setOnRefreshListener(new ListRefreshListener(this));
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is attached before the first request so that the response callback has an
		// adapter to notify.
		adapter = new CommunityListAdapter(context, posts);
		listView.setAdapter(adapter);
		loadFirstPage();
		bindListeners();
		adapter.setCommunityListLister(new PostActionDialogListener(this));
	}

	public void loadFirstPage() {
		offset = 0;
		String loginToken = loadUserId();
		// The feed URL is built from the tag id, a page size of "15", the offset and the user's
		// token.
		String url = ApiUrls.signUrl(ApiUrls.feedListUrl, tagId, "15", ""+offset, loginToken);
		LogUtils.e("url==="+url);
		sendGetRequest(url, new CommunityListFirstPageCallback(this));
	}

	public void loadMore() {
		offset = 0;
		// With 30 posts loaded, the next request asks for offset 30, which is the 31st post
		// onward.
		offset = posts.size();
		String loginToken = loadUserId();
		String url = ApiUrls.signUrl(ApiUrls.feedListUrl, tagId, "15", ""+offset, loginToken);
		LogUtils.e("url==="+url);
		sendGetRequest(url, new CommunityListLoadMoreCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	/**
	 * Posts are found by list position for PostFrementRefreshEvent and by feed id for
	 * PostFrementRefreshDigEvent.
	 */
	public void onEvent(MyEvent event){
		if(event instanceof PostFrementRefreshEvent){
			int position = ((PostFrementRefreshEvent) event).getPosition();
			// Type 1 adds a like and sets the flag to "1"; any other type removes one without
			// going below zero, so a count of "1" becomes "0" and "5" becomes "4".
			if(((PostFrementRefreshEvent) event).getType()==1){
				posts.get(position).setDiggCount((Integer.parseInt(posts.get(position).getDiggCount()) + 1)+"");
				posts.get(position).setIsDigg("1");
			}else{
				if(Integer.parseInt(posts.get(position).getDiggCount()) - 1 <= 0){
					posts.get(position).setDiggCount("0");
				}else{
					posts.get(position).setDiggCount((Integer.parseInt(posts.get(position).getDiggCount()) - 1)+"");
				}
				posts.get(position).setIsDigg("0");
			}
			adapter.notifyDataSetChanged();
		}else if(event instanceof PostFrementRefreshDigEvent){
			for(Post post : posts){
				if(post.getFeedId().equals(((PostFrementRefreshDigEvent) event).getFeedId())){
					// The count changes only if the incoming like state differs from the post's
					// current one, so a repeated event leaves it unchanged. Math.max keeps the
					// count at zero or more, and only the first post with that feed id is updated.
					if(!((PostFrementRefreshDigEvent) event).getType().equals(post.getIsDigg())){
						int count = Integer.parseInt(post.getDiggCount()) + (((PostFrementRefreshDigEvent) event).getType().equals("1") ? 1 : -1);
						post.setDiggCount(Math.max(count, 0)+"");
					}
					post.setIsDigg(((PostFrementRefreshDigEvent) event).getType());
					break;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
}
