/*
 * Lists withdrawal records page by page, 15 per request. loadRecords sets offset to 0 and asks for
 * the first page through WithdrawRecordListCallback. loadMoreRecords uses the current record count
 * as offset and answers through LoadMoreRecordsCallback. The adapter wraps the records list, so
 * whatever the callbacks put in that list is what the list view shows. Pull-to-refresh events go
 * to WithdrawRecordRefreshListener.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.WithdrawCashRecordAdapter;
import cn.teltanex.chemist.message.entity.WithdrawCashRecordEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 * 
 */
public class WithdrawCashRecordActivity extends BaseActivity {

	private Context context;
	/**
	 * Shared with the adapter; loadMoreRecords derives the next offset from its size.
	 */
	List<WithdrawCashRecordEntity> records = new ArrayList<WithdrawCashRecordEntity>();
	private int offset = 0; // 分页起始位置（每次请求15条）

	PullToRefreshListView listView;
	WithdrawCashRecordAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_withdraw_cash_record);
		context = WithdrawCashRecordActivity.this;
		setHeaderTitle("提现记录");
		showBackButton();
		listView = (PullToRefreshListView) findViewById(R.id.withdraw_cash_record_list);
		adapter = new WithdrawCashRecordAdapter(context, records);
		listView.setAdapter(adapter);
		// The first load passes true so the content layout is shown. The refresh listener is only
		// attached after this request is sent.
		loadRecords(true);
		initListener();
	}

	private void initListener() {
		listView.setOnRefreshListener(new WithdrawRecordRefreshListener(WithdrawCashRecordActivity.this));
	}

	// 加载提现记录
	public void loadRecords(boolean header) {
		// Only header loads switch to the content layout; a false argument still resets offset and
		// requests the first page.
		if (header) {
			showContentLayout();
		}
		offset = 0;
		String url = ApiUrls.signUrl(ApiUrls.newWithdrawLogUrl,userId, "15", offset + "");
		LogUtils.w("url===:" + url);
		sendGetRequest(url, new WithdrawRecordListCallback(WithdrawCashRecordActivity.this));
	}

	// 加载更多提现记录
	public void loadMoreRecords() {
		// Example: with 30 records held, the request asks for 15 records starting at 30.
		offset = records.size();
		String url = ApiUrls.signUrl(ApiUrls.newWithdrawLogUrl,userId, "15", offset + "");
		LogUtils.w("url===:" + url);
		sendGetRequest(url,new LoadMoreRecordsCallback(WithdrawCashRecordActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
