/*
 * Handles the response to CommunityListFragment.loadMore. On success it appends the returned page
 * to the fragment's posts, ends the refresh animation and sets the pull mode; on an error response
 * or a network failure it allows only pull-down from the top. A network failure also shows the
 * fragment's error view, whose retry reloads the first page.
 */
package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

class CommunityListLoadMoreCallback extends RequestCallBack<String>{
	final CommunityListFragment listFragment;
	CommunityListLoadMoreCallback(CommunityListFragment listFragment){
		this.listFragment = listFragment;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		listFragment.hideLoading();
		String result = info.result;
		if(JsonUtils.isSuccess(result)){
			CommunityListEntity listEntity = JsonUtils.fromJson(result, CommunityListEntity.class);
			listFragment.posts.addAll(listEntity.getFeedList());
			listFragment.adapter.notifyDataSetChanged();
			listFragment.listView.onRefreshComplete();
			// A full page of 15 suggests more posts may follow, so pulling up stays enabled; a
			// shorter page, for example 7 posts, disables it.
			if(  listEntity.getFeedList().size()== 15 ){
				listFragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
			}else{
				listFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
		}else{
			LogUtils.e("社区帖子列表数据读取错误");
			listFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			listFragment.listView.onRefreshComplete();
		}
	}
	
	@Override
	public void onFailure(HttpException e, String msg) {
		LogUtils.e("社区帖子列表数据网络错误");
		listFragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listFragment.listView.onRefreshComplete();
		listFragment.showNetworkErrorView(new CommunityListRetryListener(this));
	}
}
