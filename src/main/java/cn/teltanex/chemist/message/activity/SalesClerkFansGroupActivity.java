/*
 * Shows the user's fan groups in a plain list. initViews attaches a FansGroupAdapter2 over the
 * groups list and an item click listener. loadGroups then requests the signed fan group URL for
 * userId and hands the reply to SalesClerkFansGroupCallback.
 */
package cn.teltanex.chemist.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.message.entity.FansGroup;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import java.util.ArrayList;
import java.util.List;

public class SalesClerkFansGroupActivity extends BaseActivity {
	Context activityContext;
	private ListView groupListView;
	List<FansGroup> groups = new ArrayList<FansGroup>();
	FansGroupAdapter2 groupAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_clerk_fans_group);
		activityContext = this;
		
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// activityContext is set in onCreate, which runs before any resume, so it is ready here.
		PageTracker.onResume(activityContext);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(activityContext);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void init() {
		initViews();
		
		loadGroups();
	}

	private void initViews() {
		showBackButton();
		setHeaderTitle("粉丝分组");
		
		groupListView = (ListView) findViewById(R.id.list_view_sales_clerk_fans_group);
		// The adapter gets the activity, the context and the groups list it displays.
		groupAdapter = new FansGroupAdapter2(this, activityContext, groups);
		groupListView.setAdapter(groupAdapter);
		
		groupListView.setOnItemClickListener(new SalesClerkFansGroupItemClickListener(this));
	}
	
	private void loadGroups() {
        showContentLayout();
		
		// userId is the only parameter signed into the fan group URL.
		String url = ApiUrls.signUrl(ApiUrls.fansGroupListUrl, userId);
		
		sendGetRequest(url, new SalesClerkFansGroupCallback(this));
	}
}
