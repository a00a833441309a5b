/*
 * Collects phone, code, password and confirmation to create an account, prefilled from the
 * cellphone extra that LoginActivity sends. Text watchers keep the register button enabled only
 * while all four fields are non-empty. The get-code button is enabled only at exactly 11 phone
 * characters. Pressing register checks, in order, the phone format, matching passwords, a 6–15
 * character length and the agreement box, then hands off to RegisterSubmitClickListener. Code
 * sending goes to RegisterSendCodeClickListener.
 */
package cn.teltanex.chemist.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ClearEditText;
import cn.teltanex.chemist.pubblico.view.TimeButton;

public class RegisterActivity extends BaseActivity implements TextWatcher {
	Button registerButton;
	ClearEditText phoneEdit, codeEdit, passwordEdit, confirmPasswordEdit;
	TimeButton getCodeButton;
	String phone, inviteCode, code, password;
	CheckBox agreementCheckBox;
	private TextView agreementText;
	private String redUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setHeaderTitle("注册");
		showBackButton();
		readIntentExtras();
	}

	private void readIntentExtras() {
		redUrl = getIntent().getStringExtra("redUrl");
		// initViews is reached only through this method, so redUrl is read before any view is set
		// up.
		initViews();
	}

	private void initViews() {
		phone = getIntent().getStringExtra("cellphone");
		phoneEdit = (ClearEditText) findViewById(R.id.phone);
		// Set before the watcher is attached, so no callback fires; the block below repeats the
		// 11-character rule by hand.
		phoneEdit.setText(phone);
		phoneEdit.addTextChangedListener(phoneWatcher);
		codeEdit = (ClearEditText) findViewById(R.id.code);
		// The code and password fields use this class's afterTextChanged, and the phone field uses
		// phoneWatcher. Both run the same four-field check.
		codeEdit.addTextChangedListener(this);
		passwordEdit = (ClearEditText) findViewById(R.id.password);
		passwordEdit.addTextChangedListener(this);
		confirmPasswordEdit = (ClearEditText) findViewById(R.id.password_again);
		confirmPasswordEdit.addTextChangedListener(this);
		registerButton = (Button) findViewById(R.id.register);
		getCodeButton = (TimeButton) findViewById(R.id.sendcode);
		agreementCheckBox = (CheckBox) findViewById(R.id.cb_agreement);
		// The agreement starts accepted. Unchecking it makes register stop with a toast.
		agreementCheckBox.setChecked(true);
		agreementText = (TextView) findViewById(R.id.agreement);
		agreementText.setOnClickListener(new AgreementClickListener(this));
		if (phone != null && phone.length() == 11) {
			getCodeButton.setEnabled(true);
			getCodeButton.setTextColor(Color.parseColor("#a7d445"));
			getCodeButton.setBackgroundResource(R.drawable.bind_phone_btn_bg);
		}
		getCodeButton.bindInput(phoneEdit, phoneWatcher);
		getCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				new RegisterSendCodeClickListener(RegisterActivity.this).onClick(view);
			}
		});
		registerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!StringUtils.isPhone(phoneEdit.getText().toString())) {
					ToastUtils.show("手机号格式错误");
					return;
				}
				if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
					ToastUtils.show("两次输入的密码不一致");
					return;
				}

				// The allowed length is 6 to 15 inclusive: "abc12" (5 characters) is rejected, and
				// so is any 16-character password.
				if (passwordEdit.getText().length() < 6 || passwordEdit.getText().length() > 15) {
					ToastUtils.show("密码长度只能是6-15位");
					return;
				}

				if (!agreementCheckBox.isChecked()) {
					ToastUtils.show("您需要接受平台服务协议");
					return;
				}
				// Reached only when every check above has passed. A new listener is created on
				// each click with this activity.
				new RegisterSubmitClickListener(RegisterActivity.this).onClick(view);

			}

		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		if (!StringUtils.isNullOrEmpty(phoneEdit.getText().toString()) && !StringUtils.isNullOrEmpty(codeEdit.getText().toString()) && !StringUtils.isNullOrEmpty(passwordEdit.getText().toString())
				&& !StringUtils.isNullOrEmpty(confirmPasswordEdit.getText().toString())) {
			registerButton.setEnabled(true);
			registerButton.setBackgroundResource(R.drawable.green_bg);
		} else {
			registerButton.setEnabled(false);
			registerButton.setBackgroundResource(R.drawable.circle_bg);
		}
	}

	private TextWatcher phoneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// Exactly 11 characters enables sending a code; 10 or 12 disables it. No format check
			// happens here, since isPhone runs only on register.
			if (s != null && s.length() == 11) {
				getCodeButton.setEnabled(true);
				getCodeButton.setTextColor(Color.parseColor("#a7d445"));
				getCodeButton.setBackgroundResource(R.drawable.bind_phone_btn_bg);

			} else {
				getCodeButton.setEnabled(false);
				getCodeButton.setTextColor(Color.WHITE);
				getCodeButton.setBackgroundResource(R.drawable.bind_phone_btn_unbg);

			}

			// Repeats afterTextChanged's four-field check, because the phone field is not
			// registered with the activity's own watcher.
			if (!StringUtils.isNullOrEmpty(phoneEdit.getText().toString()) && !StringUtils.isNullOrEmpty(codeEdit.getText().toString()) && !StringUtils.isNullOrEmpty(passwordEdit.getText().toString())
					&& !StringUtils.isNullOrEmpty(confirmPasswordEdit.getText().toString())) {
				registerButton.setEnabled(true);
				registerButton.setBackgroundResource(R.drawable.green_bg);
			} else {
				registerButton.setEnabled(false);
				registerButton.setBackgroundResource(R.drawable.circle_bg);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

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
}
