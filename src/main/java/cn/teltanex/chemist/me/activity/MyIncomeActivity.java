/*
 * Displays the user's income: total, this month, last month and yesterday's figures, plus a
 * scrolling notice. Two tabs swap the list between this month's and last month's entries.
 * loadIncomeData sends the signed myMoney request through IncomeInfoCallback and keeps the
 * HttpHandler so onDestroy can cancel it. Every click goes to the single onClick, which ignores
 * the data-dependent targets while incomeEntity is null. Otherwise it opens bills, yesterday
 * details, withdrawal or the notice URL taken from incomeEntity's index info. onResume scrolls
 * back to the top.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.adapter.IncomeAdapter;
import cn.teltanex.chemist.message.entity.IncomeEntity;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.CircleImageView;
import cn.teltanex.chemist.pubblico.view.ListViewForScrollView;
import cn.teltanex.chemist.pubblico.view.MarqueeText;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;


public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	ScrollView scrollView;
	TextView totalIncomeText, monthIncomeText, yesterdayIncomeText, validConsultText, commentText, invalidConsultText, lastMonthIncomeText;
	private TextView withdrawButton;
	private TextView thisMonthTab, lastMonthTab;
	ImageView backgroundImage;
	CircleImageView avatarImage;
	ListViewForScrollView incomeListView;
	private View thisMonthIndicator, lastMonthIndicator;
	private View thisMonthBillView, lastMonthBillView;
	View noticeLayout;
	MarqueeText noticeText;
	private View noticeCloseButton;
	private View yesterdayIncomeView, yesterdayValidView, yesterdayCommentView, yesterdayInvalidView;

	String url;
	private HttpHandler httpHandler;
	/**
	 * Holds this activity and is used as the Context for adapters and openUrl.
	 */
	Context activityContext;
	IncomeAdapter incomeAdapter;
	/**
	 * onClick reads this for notices, bills, yesterday income and the tabs, and treats null as
	 * data not yet loaded.
	 */
	IncomeEntity incomeEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_income);
		init();
	}

	private void init() {
		initViews();
		loadIncomeData();

	}

	private void initViews() {
		activityContext = this;
		backButton = findViewById(R.id.left_btn);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		totalIncomeText = (TextView) findViewById(R.id.total_income);
		monthIncomeText = (TextView) findViewById(R.id.this_month_income);
		yesterdayIncomeText = (TextView) findViewById(R.id.yesterday_income);
		validConsultText = (TextView) findViewById(R.id.valid_consult);
		commentText = (TextView) findViewById(R.id.comment);
		invalidConsultText = (TextView) findViewById(R.id.invalid_consult);
		lastMonthIncomeText = (TextView) findViewById(R.id.last_month_income);
		thisMonthTab = (TextView) findViewById(R.id.this_month_tab);
		lastMonthTab = (TextView) findViewById(R.id.last_month_tab);
		backgroundImage = (ImageView) findViewById(R.id.bg_image);
		avatarImage = (CircleImageView) findViewById(R.id.avatar_image);
		incomeListView = (ListViewForScrollView) findViewById(R.id.listview);
		thisMonthIndicator = findViewById(R.id.this_month_indicator);
		lastMonthIndicator = findViewById(R.id.last_month_indicator);
		thisMonthBillView = findViewById(R.id.this_month_bill);
		lastMonthBillView = findViewById(R.id.last_month_bill);
		noticeLayout = findViewById(R.id.notice_layout);
		noticeText = (MarqueeText) findViewById(R.id.notice_content);
		noticeCloseButton = findViewById(R.id.notice_close);
		withdrawButton = (TextView) findViewById(R.id.withdraw);
		yesterdayIncomeView = findViewById(R.id.yesterday_income_view);
		yesterdayValidView = findViewById(R.id.yesterday_valid_view);
		yesterdayCommentView = findViewById(R.id.yesterday_comment_view);
		yesterdayInvalidView = findViewById(R.id.yesterday_invalid_view);

		thisMonthTab.setOnClickListener(this);
		lastMonthTab.setOnClickListener(this);
		thisMonthBillView.setOnClickListener(this);
		lastMonthBillView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		noticeCloseButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);

		yesterdayIncomeView.setOnClickListener(this);
		yesterdayValidView.setOnClickListener(this);
		yesterdayCommentView.setOnClickListener(this);
		yesterdayInvalidView.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		noticeText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (scrollView != null) {
			// Posted rather than run directly, so the scroll happens after onResume returns, on a
			// later pass of the main thread's message queue.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					scrollView.scrollTo(0, 0);
				}
			});
		}
	}

	final void loadIncomeData() {
		String url = ApiUrls.signUrl(ApiUrls.myMoneyUrl, userId);
		LogUtils.e("url===" + url);
		showContentLayout();
		// Kept so onDestroy can cancel the request if the page closes before it completes.
		httpHandler = sendGetRequest(url, new IncomeInfoCallback(this));
	}

	/**
	 * Shows "0" instead of a blank value, so amount fields are not left empty.
	 */
	public void setAmount(TextView tv, String value) {
		if (StringUtils.isNotBlank(value)) {
			tv.setText(value);
		} else {
			tv.setText("0");
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Every target listed here dereferences incomeEntity below, so each does nothing until
		// data is loaded. Back, withdraw, notice close and the three other yesterday rows respond
		// at once.
		if (incomeEntity == null && (id == R.id.notice_layout || id == R.id.notice_content || id == R.id.this_month_bill
				|| id == R.id.last_month_bill || id == R.id.yesterday_income_view || id == R.id.this_month_tab || id == R.id.last_month_tab)) {
			return;
		}
		switch (view.getId()) {
		case R.id.left_btn:
			finish();
			break;
		case R.id.withdraw:
			Intent withdrawIntent = new Intent(this, WithdrawCashActivity.class);
			startActivity(withdrawIntent);
			break;

		case R.id.notice_layout:
		case R.id.notice_content:
			// An empty notice URL shows a toast instead of opening a page titled 通知.
			if (StringUtils.isNotBlank(incomeEntity.getIndexInfo().getTongzhiurl())) {
				PhoneUtils.openUrl(activityContext, "通知", incomeEntity.getIndexInfo().getTongzhiurl());
			} else {
				ToastUtils.show("暂无通知详情");
			}
			break;
		case R.id.notice_close:
			// Hiding the notice shifts the content up, so the view is scrolled back to the top.
			noticeLayout.setVisibility(View.GONE);
			if (scrollView != null) {
				scrollView.scrollTo(0, 0);
			}
			break;
		case R.id.this_month_bill:
			Intent intent = new Intent(this, IncomeBillActivity.class);
			// fromType "1" is this month and "2" is last month. Both bills pass the same index
			// URL.
			intent.putExtra("fromType", "1");
			intent.putExtra("url", incomeEntity.getIndexInfo().getUrl());
			startActivity(intent);
			break;

		case R.id.last_month_bill:
			Intent lastMonthBillIntent = new Intent(this, IncomeBillActivity.class);
			lastMonthBillIntent.putExtra("fromType", "2");
			lastMonthBillIntent.putExtra("url", incomeEntity.getIndexInfo().getUrl());
			startActivity(lastMonthBillIntent);
			break;

		case R.id.yesterday_income_view:
			Intent yesterdayIncomeIntent = new Intent(this, YesterdayIncomeActivity.class);
			yesterdayIncomeIntent.putExtra("url", incomeEntity.getIndexInfo().getUrl());
			startActivity(yesterdayIncomeIntent);
			break;

		case R.id.yesterday_valid_view:
			Intent validConsultIntent = new Intent(this, YesterdayValidConsultationActivity.class);
			startActivity(validConsultIntent);
			break;

		case R.id.yesterday_comment_view:
			Intent commentIntent = new Intent(this, YesterdayCommentActivity.class);
			startActivity(commentIntent);
			break;

		case R.id.yesterday_invalid_view:
			Intent invalidConsultIntent = new Intent(this, YesterdayInvalidConsultActivity.class);
			startActivity(invalidConsultIntent);
			break;

		case R.id.this_month_tab:
			thisMonthTab.setTextColor(getResources().getColor(R.color.green));
			thisMonthIndicator.setVisibility(View.VISIBLE);
			lastMonthTab.setTextColor(getResources().getColor(R.color.text_gray));
			lastMonthIndicator.setVisibility(View.GONE);

			// A new adapter is built on every tab tap, with mode 1 for this month and 2 for last
			// month.
			incomeAdapter = new IncomeAdapter(activityContext, incomeEntity.getThisMonthMoney(), userId, 1);
			incomeListView.setAdapter(incomeAdapter);
			break;
		case R.id.last_month_tab:
			lastMonthTab.setTextColor(getResources().getColor(R.color.green));
			lastMonthIndicator.setVisibility(View.VISIBLE);
			thisMonthTab.setTextColor(getResources().getColor(R.color.text_gray));
			thisMonthIndicator.setVisibility(View.GONE);

			incomeAdapter = new IncomeAdapter(activityContext, incomeEntity.getLastMonthMoney(), userId, 2);
			incomeListView.setAdapter(incomeAdapter);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the marquee, and cancels the income request if loadIncomeData started one.
		noticeText.stopScroll();
		if (httpHandler != null) {
			httpHandler.cancel();
		}
	}

}
