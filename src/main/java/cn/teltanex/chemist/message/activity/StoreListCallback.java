/*
 * Handles the first page of the employee list. A successful reply removes inflatedView from the
 * list headers, sets firstLoad, appends the employees, schedules a scroll to the top and leaves
 * pulling on only for a full page of 20; any other reply disables pulling. A reply with code "7"
 * also puts the header back, clears firstLoad and loads its employees the same way. Every reply
 * re-enables the tabs, while a network failure disables pulling and shows a retry view.
 */
package cn.teltanex.chemist.message.activity;

import android.widget.ListView;

import cn.teltanex.bisdk.util.AppLogger;
import cn.teltanex.chemist.message.entity.StoreEmployeeListData;
import cn.teltanex.chemist.pubblico.util.JsonUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class StoreListCallback extends RequestCallBack<String>{
	final MoreEmployeeListActivity activity;

	StoreListCallback(MoreEmployeeListActivity activity){
		this.activity = activity;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String talkListStr = responseInfo.result;
		activity.hideContentLayout();
		if (JsonUtils.isSuccess(talkListStr)) {
			
			// firstLoad tracks the header count that StoreItemClickListener subtracts from tap
			// positions, so it must change together with the header.
			activity.listView.getRefreshableView().removeHeaderView(activity.inflatedView);
			activity.firstLoad=true;
			StoreEmployeeListData talkListData = JsonUtils.parse(talkListStr, StoreEmployeeListData.class);
			AppLogger.debug("size==========="+(talkListData.storeEmployeeList == null ? 0 : talkListData.storeEmployeeList.size()));

			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()>0) {
				activity.employees.addAll(talkListData.storeEmployeeList);
				activity.employeeAdapter.notifyDataSetChanged();
				//开启延迟任务 滚动到头部
				activity.listView.getRefreshableView().postDelayed(new ScrollToTopAfterRefresh(this), 100);
				activity.listView.onRefreshComplete();
			}

			
			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()==20) {
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}else{
				activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}else{
			activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
			activity.listView.onRefreshComplete();
		}
		
		if (JsonUtils.getCode(talkListStr).equals("7")) {
			// Removing before adding keeps inflatedView attached at most once, however often this
			// reply arrives.
			activity.listView.getRefreshableView().removeHeaderView(activity.inflatedView);
			activity.listView.getRefreshableView().addHeaderView(activity.inflatedView);
			
			activity.firstLoad=false;
			StoreEmployeeListData talkListData = JsonUtils.parse(talkListStr, StoreEmployeeListData.class);
			AppLogger.debug("size==========="+(talkListData.storeEmployeeList == null ? 0 : talkListData.storeEmployeeList.size()));

			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()>0) {
				activity.employees.addAll(talkListData.storeEmployeeList);
				activity.employeeAdapter.notifyDataSetChanged();
				//开启延迟任务 滚动到头部
				activity.listView.getRefreshableView().postDelayed(new ScrollToTopAfterLoadMore(this), 100);
				
				activity.listView.onRefreshComplete();
			}

			
		
			// As in the success branch, only a page of exactly 20 leaves pulling from the end
			// enabled.
			if (talkListData.storeEmployeeList!=null&&talkListData.storeEmployeeList.size()==20) {
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}else{
				activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
		// Runs for every reply that reaches onSuccess, whatever its code, ending the disabled
		// state set by CityClickListener and SectionClickListener.
		activity.enableTabs();
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
		activity.showNetworkErrorView(new RetryListener(this));	
		
	}
}
