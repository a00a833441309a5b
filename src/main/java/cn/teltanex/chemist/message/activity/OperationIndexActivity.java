/*
 * Builds the activity home screen: a pull-to-refresh list holding one blank employee row, with
 * header views added from the server response. loadData builds a signed URL from the location,
 * user id, platform and version code and hands the reply to OperationIndexCallback. parseData
 * clears the previous headers and rows. It then adds an auto-scrolling image banner and a module
 * list, banner first so it sits above the modules. Each header is added only when its list in the
 * response is non-empty.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.IndexTopAdPagerAdapter;
import cn.teltanex.chemist.message.adapter.ModuleAdapter;
import cn.teltanex.chemist.message.entity.HomeRelationImgList;
import cn.teltanex.chemist.message.entity.ModuleList;
import cn.teltanex.chemist.message.entity.StoreEmployeeList;
import cn.teltanex.chemist.message.entity.StoreHomeData;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.LocationHelper;
import cn.teltanex.chemist.pubblico.util.AppUtils;
import cn.teltanex.chemist.pubblico.util.JsonUtils;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.view.AutoScrollViewPager;
import cn.teltanex.chemist.pubblico.viewpagerindicator.CirclePageIndicator;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationIndexActivity extends BaseActivity {
	PullToRefreshListView listView;
    String requestUrl;
	private List<StoreEmployeeList> items = new ArrayList<StoreEmployeeList>();
	private OperationIndexEmployeeAdapter adapter;
    private View adTopView,moduleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_index);
		setHeaderTitle("活动");
        showBackButton();
        initViews();
        loadData();
	}

    /**
     * 初始化控件
     */
    private void initViews() {
    	listView = (PullToRefreshListView) findViewById(R.id.list_change_operation_employee_item);
    	listView.getRefreshableView().setDividerHeight(0);
    	// Only a pull from the top starts a refresh, handled by OperationIndexRefreshListener.
    	listView.setMode(Mode.PULL_FROM_START);
    	listView.setOnRefreshListener(new OperationIndexRefreshListener(this));
    	items.clear();
		StoreEmployeeList bean = new StoreEmployeeList();
		// One blank bean gives the adapter a single row; clearHeaders restores this same state.
		items.add(0, bean);
		adapter = new OperationIndexEmployeeAdapter(this, items);
		listView.setAdapter(adapter);

    }
    /**
	 * 加载数据
	 */
    final void loadData(){
    	// City falls back from getCity to getDistrict, then to getCity again, then to a fixed
    	// name, skipping each null or empty value.
    	String city = LocationHelper.getCity();
		if (city == null || "".equals(city)) {
			city = LocationHelper.getDistrict();
		}
		if (city == null || "".equals(city)) {
			city = LocationHelper.getCity();
		}
		if (city == null || "".equals(city)) {
			city = "永安桥";
		}
		// Coordinates come from the saved location and are sent as Double.toString text.
		String latitude = Double.toString(LocationHelper.getSavedLocation().getLatitude());
		String lokgitude = Double.toString(LocationHelper.getSavedLocation().getLongitude());
		String version = String.valueOf(AppUtils.getVersionCode(context));
		// Parameter order: city, latitude, longitude, userId, the literal android, then the app
		// version code.
		requestUrl = ApiUrls.signUrl(ApiUrls.activityHomeUrl, city, latitude, lokgitude, userId,"android", version);
    	LogUtils.e("========="+requestUrl);
        showContentLayout();
        sendGetRequest(requestUrl, new OperationIndexCallback(this));
    }
    
    /**
	 * 解析
	 * @param result
	 */
	void parseData(String result) {
		// 清除所有头部
		clearHeaders();
		// Headers from the previous response are removed before parsing, so repeated refreshes do
		// not stack banners or module lists.
		StoreHomeData storeHomeData = JsonUtils.parseObject(result, StoreHomeData.class);
		//广告条
		if (storeHomeData.homeRelationImgList != null && storeHomeData.homeRelationImgList.size() > 0) {
			addAdHeader(storeHomeData.homeRelationImgList);
		}
		//模块
		if (storeHomeData.moduleList != null && storeHomeData.moduleList.size() > 0) {
			addModuleHeader(storeHomeData.moduleList);
		}
		
	}

	/**
	 * 添加广告条
	 */
	@SuppressWarnings("deprecation")
	private void addAdHeader(List<HomeRelationImgList> homeRelationImgList) {
		adTopView = LayoutInflater.from(context).inflate(R.layout.list_header_index_pager, null);
		AutoScrollViewPager indexPager = (AutoScrollViewPager) adTopView.findViewById(R.id.index_pager);
		CirclePageIndicator Indicator = (CirclePageIndicator) adTopView.findViewById(R.id.indicator);
		
		// The banner advances every 4000 ms, and the indicator is attached only when there are at
		// least two images.
		indexPager.setInterval(4000L);
		IndexTopAdPagerAdapter adPagerAdapter = new IndexTopAdPagerAdapter((Activity) context, homeRelationImgList);
		indexPager.setAdapter(adPagerAdapter);
		if (homeRelationImgList.size() > 1) {
			Indicator.setViewPager(indexPager, 0);
		}
		indexPager.startAutoScroll();
		// The view is kept in adTopView so that clearHeaders can remove it on the next parse.
		listView.getRefreshableView().addHeaderView(adTopView);
	}

	/**
	 * 模块
	 * @param moduleList
	 */
	private void addModuleHeader(List<ModuleList> moduleList) {
		// The module list is a ListView placed inside a header, and moduleView is kept so the next
		// parse can remove it.
		moduleView = LayoutInflater.from(context).inflate(R.layout.list_header_index_module, null);
		ListView moduleListView = (ListView) moduleView.findViewById(R.id.list_index_module);
		ModuleAdapter adapter = new ModuleAdapter(context, moduleList);
		moduleListView.setAdapter(adapter);
		
		listView.getRefreshableView().addHeaderView(moduleView);
	}
	/**
	 * 清空头部
	 */
	private void clearHeaders() {
		// Removes the header views saved by the last add calls, then resets the rows to one blank
		// bean and notifies the adapter.
		listView.getRefreshableView().removeHeaderView(adTopView);
		listView.getRefreshableView().removeHeaderView(moduleView);

		items.clear();
		StoreEmployeeList bean = new StoreEmployeeList();
		items.add(0, bean);
		adapter.notifyDataSetChanged();
	}

    @Override
    protected void onResume() {
    	super.onResume();
    	// Page time is reported to PageTracker on resume and pause.
    	PageTracker.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	PageTracker.onPause(this);
    }
}
