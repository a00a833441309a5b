/*
 * Appends the next page of employees after a pull from the end of the list. Incoming rows whose
 * uid is already shown are dropped, the rest are added to the activity's employees, and the list
 * adapter is refreshed. A full page of 20 keeps pulling enabled and a short page disables it. An
 * unsuccessful reply or a network failure also disables it and steps offset back by 20.
 */
package cn.teltanex.chemist.message.activity;

import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.message.entity.StoreEmployeeListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

class LoadMoreCallback extends RequestCallBack<String>{
	final MoreEmployeeListActivity activity ;
	LoadMoreCallback(MoreEmployeeListActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String talkListStr = responseInfo.result;

		if (JsonUtils.isSuccess(talkListStr)) {
			StoreEmployeeListData talkListData = JsonUtils.parse(talkListStr, StoreEmployeeListData.class);
			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()>0) {
				List<StoreEmployeeList> storeEmployeeLists = new ArrayList<StoreEmployeeList>();
				// Works on a copy, so the size check below still sees the page as received,
				// duplicates included.
				storeEmployeeLists.addAll(talkListData.storeEmployeeList);

				// drop employees that are already in the list
				for (int i = 0; i < activity.employees.size(); i++) {
					for (int j = 0; j < storeEmployeeLists.size(); j++) {
						LogUtils.w("tmd===i==:"+i+"==j=="+j);
						if (storeEmployeeLists.get(j).uid.equals(activity.employees.get(i).uid)) {
							LogUtils.w("tmd==remove=i==:"+i+"==j=="+j);
							 storeEmployeeLists.remove(j);
							 break ;
						}
					}
				}
				activity.employees.addAll(storeEmployeeLists);
				activity.employeeAdapter.notifyDataSetChanged();
				activity.listView.onRefreshComplete();
			}

		
			// A page of exactly 20 counts as full, so another pull is allowed.
			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()==20) {
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}else{
				activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} else {
			
			activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
			activity.offset = activity.offset - 20;
			ToastUtils.show("没有更多内容");
			activity.listView.onRefreshComplete();
		}

	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		activity.listView.onRefreshComplete();
		activity.offset = activity.offset - 20;
		
	}
}
