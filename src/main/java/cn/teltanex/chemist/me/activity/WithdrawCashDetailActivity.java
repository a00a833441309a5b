/*
 * Takes the amount to withdraw. The available balance arrives as the "money" extra. loadMinAmount
 * shows a loading dialog and requests the pay info, handled by WithdrawPayInfoCallback; minAmount
 * and bankCardNum are never assigned in this class. Submit-button clicks go to
 * WithdrawConfirmClickListener. submitWithdraw validates the typed amount against the balance and
 * minAmount, then sends userId, the amount and bankCardNum.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.lidroid.xutils.util.LogUtils;

/**
 * 提现金额输入
 * 
 */
public class WithdrawCashDetailActivity extends BaseActivity {

	private Context context;
	TextView titleLabel;
	private TextView amountText;
	private ClearEditText amountInput;
	private Button submitButton;
	TextView hintText;

	private String availableMoney; // 可提现金额
	String withdrawDate;
	String minAmount; // 最小提现金额
	String bankCardNum;

	ConfirmDialog tipDialog;
	TextView tipDialogText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_withdraw_cash_detail);
		init();
		loadMinAmount();
	}

	private void init() {
		context = WithdrawCashDetailActivity.this;
		setHeaderTitle("提现");
		showBackButton();
		// Shown only when non-blank; otherwise the layout's default text stays, while
		// submitWithdraw still parses this value.
		availableMoney = getIntent().getStringExtra("money");
		titleLabel = (TextView) findViewById(R.id.withdraw_detail_title);
		amountText = (TextView) findViewById(R.id.withdraw_detail_available_amount);
		amountInput = (ClearEditText) findViewById(R.id.withdraw_detail_amount_input);
		submitButton = (Button) findViewById(R.id.withdraw_detail_submit);
		hintText = (TextView) findViewById(R.id.withdraw_detail_hint);

		tipDialog = new ConfirmDialog(context, R.layout.cancel_dialog_view);
		tipDialogText = (TextView) tipDialog.findViewById(R.id.cancel_dialog_tip);
		tipDialog.setButtonClickListener(new WithdrawCashDetailDismissListener(WithdrawCashDetailActivity.this));
		tipDialog.setButtonText("我知道了");

		if (StringUtils.isNotBlank(availableMoney)) {
			amountText.setText(availableMoney);
		}
		submitButton.setOnClickListener(new WithdrawConfirmClickListener(WithdrawCashDetailActivity.this));
	}

	// 提交申请
	final void submitWithdraw() {
		String amount = amountInput.getText().toString();
		// Checks run in order: blank, leading ".", above balance, below minimum. Example: balance
		// "100.00", minAmount "10", input "5" passes the first three and fails the fourth with
		// "最小提现金额为10元…".
		if (!StringUtils.isNotBlank(amount)) {
			tipDialogText.setText("提现金额不能为空，请填写提现金额");
			tipDialog.show();
		} else if (amount.substring(0, 1).equals(".")) {// 判断第一个字符不能为"."
			tipDialogText.setText("提现金额第一位必须为数字，请正确填写提现金额");
			tipDialog.show();
		} else if (Float.parseFloat(amount) > Float.parseFloat(availableMoney)) {
			tipDialogText.setText("提现金额不能大于可提现金额，请重新输入您的提现金额");
			tipDialog.show();
		} else if (Float.parseFloat(amount) < Float.parseFloat(minAmount)) {
			tipDialogText.setText("最小提现金额为" + minAmount + "元，请检查您的提现金额是否符合");
			tipDialog.show();
		} else {
			LoadingDialog.show(context, "申请提交中", true);
			// The amount is sent exactly as typed, not as the parsed float.
			String url = ApiUrls.signUrl(ApiUrls.newPayCheckUrl, userId, amount, bankCardNum);
			LogUtils.e("url===" + url);
			sendGetRequest(url, new WithdrawSubmitCallback(WithdrawCashDetailActivity.this));
		}
	}

	// 加载最小提现金额
	private void loadMinAmount() {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.newChemistPayUrl, userId);
		LogUtils.w("url===:" + url);
		sendGetRequest(url, new WithdrawPayInfoCallback(WithdrawCashDetailActivity.this));
	}

}
