/*
 * Shows the current user's new fans in a list, fetched from the new-fans endpoint with an offset
 * and a page size of 20; each reply is handled by NewSalesClerkFansCallback. onCreate sets
 * RESULT_OK, builds the list in initViews and then calls loadFans. loadFans depends on the storeId
 * that initViews sets.
 */
package cn.teltanex.chemist.message.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.adapter.StoreFansListAdapter;
import cn.teltanex.chemist.message.entity.StoreFans;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSalesClerkFansActivity extends BaseActivity {
	private Context activityContext;
	private String storeId;
	PullToRefreshListView fansListView;
	List<StoreFans> fans = new ArrayList<StoreFans>();
	StoreFansListAdapter fansAdapter;
	int offset = 0;
	private int pageSize=20;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_clerk_fans);
		activityContext = this;
		// The OK result is set before anything loads.
		setResult(Activity.RESULT_OK);

		initViews();
		loadFans();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
	}
	@Override
	protected void onDestroy() {
        super.onDestroy();
	}

	private void initViews() {
		showBackButton();
		setHeaderTitle("新增粉丝");
		
		// The logged-in user's id is what gets sent as the store id parameter.
		storeId = loadUserId();
		fansAdapter = new StoreFansListAdapter(activityContext, fans, true);
		fansListView = (PullToRefreshListView) findViewById(R.id.list_change_clerk_fan_item);
		fansListView.setAdapter(fansAdapter);
		fansListView.setScrollingWhileRefreshingEnabled(true);
		//设置刷新模式
		fansListView.setMode(Mode.DISABLED);
		fansListView.setOnRefreshListener(new NewSalesClerkFansRefreshListener(this));
		
	}

	final void loadFans() {
		// Offset 0 means a fresh load, so the list is emptied and the content layout shown; any
		// other offset keeps the rows already loaded.
		if (offset == 0) {
			fans.clear();
			showContentLayout();
		}
		// Parameters in order: store id, offset and page size, the last two as decimal strings.
		String url = ApiUrls.signUrl(ApiUrls.newFansListUrl, storeId,String.valueOf(offset),String.valueOf(pageSize));
		LogUtils.e("新增店员粉丝 ： "+url);
		sendGetRequest(url, new NewSalesClerkFansCallback(this));
	}
}
