/*
 * Shows one withdrawal record. initView binds the views and reads the "withdraw_id" extra.
 * loadDetail requests that record's detail, with WithdrawRecordDetailCallback taking the reply.
 * showStatus sets the title, label, title colour and tip for status "0" success, "1" processing or
 * "2" failed. Only the failed case reveals the reason row.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.StringUtils;

/**
 * 提现详情（成功，处理中，失败）
 * 
 */
public class WithdrawCahRecordDetailActivity extends BaseActivity {

	Context context;
	private String withdrawId;

	private TextView statusLabel;
	ImageView statusIcon;
	private TextView statusTitle;
	private TextView reasonText;
	private TextView tipText;

	TextView amountText;
	TextView feeText;
	TextView dateText;
	TextView bankText;
	TextView accountText;
	private View reasonLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_withdraw_cash_record_detail);
		// initView must run first because it sets withdrawId, which loadDetail signs into the
		// request URL.
		initView();
		loadDetail();
	}

	private void initView() {
		context = WithdrawCahRecordDetailActivity.this;
		setHeaderTitle("提现详情");
		showBackButton();
		withdrawId = getIntent().getStringExtra("withdraw_id");

		statusTitle = (TextView) findViewById(R.id.record_detail_status_title);
		amountText = (TextView) findViewById(R.id.record_detail_amount);
		feeText = (TextView) findViewById(R.id.record_detail_fee);
		dateText = (TextView) findViewById(R.id.record_detail_date);
		bankText = (TextView) findViewById(R.id.record_detail_bank_card);
		accountText = (TextView) findViewById(R.id.record_detail_account);
		statusLabel = (TextView) findViewById(R.id.record_detail_status);
		reasonText = (TextView) findViewById(R.id.record_detail_reason);
		tipText = (TextView) findViewById(R.id.record_detail_tip);
		statusIcon = (ImageView) findViewById(R.id.record_detail_status_icon);
		reasonLayout = findViewById(R.id.record_detail_reason_layout);

	}

	final void loadDetail() {
		showContentLayout();
		// The URL is signed with the record id alone, not with userId.
		String url = ApiUrls.signUrl(ApiUrls.withdrawDetailUrl, withdrawId);
		sendGetRequest(url, new WithdrawRecordDetailCallback(WithdrawCahRecordDetailActivity.this));
	}

	void showStatus(String status, String reason) {
		// A status other than "0", "1" or "2" changes nothing, so the layout's default texts and
		// colours stay.
		switch (status) {
		case "0":
			statusTitle.setText("提现成功！");
			statusLabel.setText("提现成功");
			statusTitle.setTextColor(Color.parseColor("#7ED321"));
			tipText.setText("将于提现后5~7个工作日到账，请注意查收。");
			break;
		case "1":
			statusTitle.setText("提现处理中...");
			statusLabel.setText("提现处理中...");
			statusTitle.setTextColor(Color.parseColor("#2cadf0"));
			tipText.setText("该笔提现正由财务人员核算处理中。");
			break;
		case "2":
			statusTitle.setText("提现失败！");
			statusLabel.setText("提现失败");
			statusTitle.setTextColor(Color.parseColor("#f45b5b"));
			// A blank reason keeps the layout's default reason text, yet the reason row below is
			// still shown.
			if (StringUtils.isNotBlank(reason)) {
				reasonText.setText(reason);
			}
			reasonLayout.setVisibility(View.VISIBLE);
			tipText.setText("本次提现金额已退还至您的可提现金额内；请根据原因作出相应处理并于下月重新提现。");
			break;
		}
	}

}
