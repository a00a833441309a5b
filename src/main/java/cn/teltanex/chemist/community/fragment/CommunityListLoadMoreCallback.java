package cn.teltanex.chemist.community.fragment;

import cn.teltanex.chemist.message.entity.CommunityListEntity;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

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
			listFragment.listView.j();
			if(  listEntity.getFeedList().size()== 15 ){
				listFragment.listView.n();
			}else{
				listFragment.listView.o();
			}
		}else{
			LogUtils.e("社区帖子列表数据读取错误");
			listFragment.listView.o();
			listFragment.listView.j();
		}
	}
	
	@Override
	public void onFailure(HttpException e, String msg) {
		LogUtils.e("社区帖子列表数据网络错误");
		listFragment.listView.o();
		listFragment.listView.j();
		listFragment.showNetworkErrorView(new CommunityListRetryListener(this));
	}
}
