/*
 * Shows the signed-in user's account: membership level, bound phone number and whether a
 * withdrawal password is set. It links to withdrawing, binding or changing the phone, setting or
 * resetting the password, employee status, card sharing and logout. refreshAccount requests
 * account data with AccountInfoCallback, and updateViews turns the userLevel, phone and
 * settingStatus fields into labels and click targets. Screens started for result with codes 20 and
 * 2220 trigger refreshAccount again on RESULT_OK, so the page shows the change.
 */
package cn.teltanex.chemist.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;


public class MyAccountActivity extends BaseActivity {
	private TextView levelText, phoneText, bindHintText, bindActionText, modifyText,
			setupHintText, settingActionText;
	TextView accountText;
	private RelativeLayout levelLayout, bindLayout;
	private View passwordLayout, settingLayout;
	ConfirmDialog loadingDialog;
	/**
	 * Read by updateViews. userLevel and settingStatus feed string switches, which throw
	 * NullPointerException when null, so both must be set before updateViews runs.
	 */
	String userLevel, settingStatus, phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		setHeaderTitle("我的账户");
		showBackButton();
		initViews();
		// Two separate requests go out: account details here, and scan-count data with
		// ScanNumCallback in requestAccountInfo.
		refreshAccount();
		requestAccountInfo();
	}

	private void requestAccountInfo() {
		String url = ApiUrls.signUrl(ApiUrls.mpScanNumUrl, userId);
		sendGetRequest(url, new ScanNumCallback(this));

	}

	private void initViews() {
		levelLayout = (RelativeLayout) findViewById(R.id.level_layout);
		bindLayout = (RelativeLayout) findViewById(R.id.bind_layout);
		levelText = (TextView) findViewById(R.id.level);
		phoneText = (TextView) findViewById(R.id.account_phone);
		bindHintText = (TextView) findViewById(R.id.bind_hint);
		bindActionText = (TextView) findViewById(R.id.bind_action);

		setupHintText = (TextView) findViewById(R.id.setup_password_hint);
		settingActionText = (TextView) findViewById(R.id.setting_action);
		modifyText = (TextView) findViewById(R.id.modify);

		passwordLayout = findViewById(R.id.layout_setting_password);
		accountText = (TextView) findViewById(R.id.account);
		settingLayout = findViewById(R.id.layout_my_setting);
		findViewById(R.id.employee_info_layout).setOnClickListener(new EmployeeStatusClickListener(this));

		((Button) findViewById(R.id.account_withdraw)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(context, WithdrawCashActivity.class));
			}
		});
		findViewById(R.id.account_share_card).setOnClickListener(new ShareCardClickListener(this));
		findViewById(R.id.account_logout).setOnClickListener(new LogoutClickListener(this));
	}

	final void refreshAccount() {
		String url = ApiUrls.signUrl(ApiUrls.accountsUrl, userId);
		LogUtils.e("=========" + url);

		// The content layout is shown before the response arrives, so the labels keep their layout
		// defaults until updateViews runs.
		showContentLayout();

		sendGetRequest(url, new AccountInfoCallback(this));
	}

	final void updateViews() {

		// "1", "2" and "3" map to 低, 中 and 高. Any other value leaves the text as it was.
		switch (userLevel) {
		case "1":
			levelText.setText("低");
			break;
		case "2":
			levelText.setText("中");
			break;
		case "3":
			levelText.setText("高");
			break;
		}

		// With no phone, the row offers binding; otherwise it offers replacing the shown number.
		// Listeners are replaced on each call, so they follow the latest phone value.
		if (StringUtils.isNullOrEmpty(phone)) {
			phoneText.setVisibility(View.GONE);
			bindHintText.setVisibility(View.VISIBLE);
			bindActionText.setText("去绑定");
			bindLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, BindAccountActivity.class);
					startActivityForResult(intent, 20);

				}
			});

		} else {
			phoneText.setVisibility(View.VISIBLE);
			// Masks the middle digits and needs at least 11 characters: "13812345678" becomes
			// "138****5678". A shorter string throws StringIndexOutOfBoundsException.
			phoneText.setText(phone.substring(0, 3) + "****"+phone.substring(7, 11));
			bindHintText.setVisibility(View.GONE);
			bindActionText.setText("更换");
			bindLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context,
							BindAccountActivity.class);
					// Unlike the bind path, this passes type 1 and the current number. Both paths
					// use request code 20.
					intent.putExtra("type", 1);
					intent.putExtra("number", phone);
					startActivityForResult(intent, 20);

				}
			});

		}

		// "0" shows the set-up hint with 去设置, and "1" hides the hint and shows 修改. Other values
		// change nothing.
		switch (settingStatus) {
		case "0":// 未设置
			setupHintText.setVisibility(View.VISIBLE);
			modifyText.setVisibility(View.GONE);
			settingActionText.setText("去设置");
			break;
		case "1":// 已设置
			setupHintText.setVisibility(View.GONE);
			settingActionText.setText("修改");
			modifyText.setVisibility(View.VISIBLE);
			break;
		}

		levelLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Passes the displayed label (低, 中 or 高), not the raw level code.
				startActivity(new Intent(context, MembershipLevelActivity.class).putExtra("level", levelText.getText().toString()));
			}
		});

		settingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SetPasswordActivity.class);
				// The raw "0" or "1" status is forwarded as the type extra.
				intent.putExtra("type", settingStatus);
				startActivityForResult(intent, 2220);
			}
		});

		passwordLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ResetPasswordActivity.class);
				intent.putExtra("action", "webapp");
				startActivityForResult(intent, 2220);
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes reload the account. super.onActivityResult is reached only for
		// RESULT_OK.
		if (Activity.RESULT_OK == resultCode) {
			if (requestCode == 20) {// 绑定或更换手机号码
				refreshAccount();
			}
			if (requestCode == 2220) {// 设置提现密码成功
				refreshAccount();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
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
}
