/*
 * Entry screen for withdrawing money. loadBalance requests the withdraw info signed with userId,
 * and WithdrawCashInfoCallback handles the reply. The bank card, Alipay and ID card rows open
 * their binding screens for result, passing the text currently shown. The next button checks the
 * shown bank card and ID card texts against "未绑定" before opening WithdrawCashDetailActivity with
 * the balance text. Since the checks read the displayed text, any child returning result 1000
 * reloads the info.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

/**
 * 申请提现入口
 * 
 */
public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * Only read in this class, when opening BoundIdCardActivity; it is filled from outside this
	 * class.
	 */
	String idCardUrl;

	TextView balanceText; // 可提现金额
	TextView frozenText;
	TextView bankCardText; // 绑定的银行卡卡号
	TextView idCardText; // 绑定的身份证号
	TextView alipayText; // 绑定的支付宝账号

	private View bankCardRow;
	private View idCardRow;
	private View alipayRow;
	private View frozenTipRow; // "冻结金额"提示
	private Button withdrawButton; // 提现

	private ConfirmDialog tipDialog;
	private TextView tipDialogText;
	private TextView recordLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_withdraw_cash);
		init();
	}

	private void init() {
		initView();
		loadBalance();
	}

	private void initView() {
		context = WithdrawCashActivity.this;
		setHeaderTitle("提现");
		showBackButton();

		// The header's generic title button is reused as the "记录" link; onClick matches it by that
		// same id.
		recordLink = (TextView) findViewById(R.id.activity_title_button);
		recordLink.setText("记录");
		recordLink.setVisibility(View.VISIBLE);
		balanceText = (TextView) findViewById(R.id.withdraw_cash_balance);
		frozenText = (TextView) findViewById(R.id.withdraw_cash_frozen);
		bankCardText = (TextView) findViewById(R.id.withdraw_cash_bank_card);
		idCardText = (TextView) findViewById(R.id.withdraw_cash_id_card);
		bankCardRow = findViewById(R.id.withdraw_cash_bank_card_layout);
		idCardRow = findViewById(R.id.withdraw_cash_id_card_layout);
		alipayText = (TextView) findViewById(R.id.withdraw_cash_alipay);
		alipayRow = findViewById(R.id.withdraw_cash_alipay_layout);
		frozenTipRow = findViewById(R.id.withdraw_cash_tip_layout);
		withdrawButton = (Button) findViewById(R.id.withdraw_cash_btn_next);

		// One tip dialog is built once and reused; onClick swaps its text for each failed check.
		tipDialog = new ConfirmDialog(context, R.layout.cancel_dialog_view);
		tipDialogText = (TextView) tipDialog.findViewById(R.id.cancel_dialog_tip);
		tipDialog.setButtonClickListener(new WithdrawCashDismissListener(WithdrawCashActivity.this));
		tipDialog.setButtonText("我知道了");

		bankCardRow.setOnClickListener(this);
		idCardRow.setOnClickListener(this);
		alipayRow.setOnClickListener(this);
		frozenTipRow.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);
		recordLink.setOnClickListener(this);
	}

	// 加载提现信息
	final void loadBalance() {
		showContentLayout();
		String url = ApiUrls.signUrl(ApiUrls.withdrawIndexUrl, userId);
		LogUtils.e("url===" + url);
		sendGetRequest(url, new WithdrawCashInfoCallback(WithdrawCashActivity.this));
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.activity_title_button: // 记录
			i = new Intent(WithdrawCashActivity.this, WithdrawCashRecordActivity.class);
			startActivity(i);
			break;
		case R.id.withdraw_cash_tip_layout: // 显示冻结金额提示
			// Unlike tipDialog, a new dialog is built on every tap, with fixed text and
			// WithdrawCashCancelListener on its button.
			final ConfirmDialog dialog = new ConfirmDialog(context, R.layout.cancel_dialog_view);
			TextView text = (TextView) dialog.findViewById(R.id.cancel_dialog_tip);
			text.setText("当您提现申请提交后，提现的金额将变成冻结金额，打款不成功冻结金额将退回到可提现金额，成功将会打到您的银行卡账户中。");
			dialog.setButtonClickListener(new WithdrawCashCancelListener(WithdrawCashActivity.this));
			dialog.setButtonText("我知道了");
			dialog.show();
			break;
		case R.id.withdraw_cash_bank_card_layout: // 跳转绑定银行卡页面
			// The displayed text is passed as is, so when nothing is bound the child receives the
			// "未绑定" marker rather than a card number.
			String bank = bankCardText.getText().toString();
			i = new Intent(context, BoundBankCardActivity.class);
			i.putExtra("bank_num", bank);
			startActivityForResult(i, 100);
			break;
		case R.id.withdraw_cash_alipay_layout: // 绑定支付宝, as the bank card: "未绑定" opens the form
			i = new Intent(context, BoundAlipayActivity.class);
			i.putExtra("alipay_num", alipayText.getText().toString());
			startActivityForResult(i, 101);
			break;
		case R.id.withdraw_cash_id_card_layout:
			i = new Intent(context, BoundIdCardActivity.class);
			i.putExtra("id_num", idCardText.getText().toString());
			i.putExtra("id_url", idCardUrl);
			startActivityForResult(i, 102);
			break;
		case R.id.withdraw_cash_btn_next: // 下一步
			// Checks run in order: bank card first, then ID card. Alipay is never checked.
			// Example: bank card bound, ID text "未绑定" gives the ID card tip; both unbound shows
			// only the bank card tip.
			if (bankCardText.getText().toString().equals("未绑定")) {
				tipDialogText.setText("请先绑定银行卡再进行提现操作");
				tipDialog.show();
			} else if (idCardText.getText().toString().equals("未绑定")) {
				tipDialogText.setText("请先绑定身份证再进行提现操作");
				tipDialog.show();
			} else {
				i = new Intent(WithdrawCashActivity.this, WithdrawCashDetailActivity.class);
				// The balance goes on as the displayed string; WithdrawCashDetailActivity parses
				// it with Float.parseFloat.
				i.putExtra("money", balanceText.getText().toString());
				startActivityForResult(i, 99);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child returning 1000 reloads the info. Request codes 99, 100, 101 and 102 are not
		// distinguished.
		if (resultCode == 1000) {
			loadBalance();
		}
	}

}
