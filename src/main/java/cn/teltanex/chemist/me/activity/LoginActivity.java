/*
 * Shows the phone-and-password sign-in screen and goes straight to MainActivity when a user id is
 * already stored. The login button is enabled only while both fields hold text. Pressing it puts
 * an MD5 of the password into a signed login URL and hands the response to LoginResponseCallback.
 * The other package-visible methods each build a signed URL or chat SDK call and pass a callback
 * bound to this activity. Registration is started for result with code 4, so the new phone number
 * comes back into the form.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.util.LogUtils;


public class LoginActivity extends BaseActivity {
	TextView sendCodeButton;
	TextView forgetPasswordText;
	Button loginButton;
	TextView registerText;
	EditText phoneEdit;
	EditText passwordEdit;
	ConfirmDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// loadUserId comes from BaseActivity, and any non-empty stored id skips the form. finish()
		// does not end onCreate, so initViews below still runs on the closing instance.
		if (!TextUtils.isEmpty(loadUserId())) {
			Intent intent = new Intent(context, MainActivity.class);
			startActivity(intent);
			finish();
		}
		initViews();
	}

	private void initViews() {
		loginButton = (Button) findViewById(R.id.login);
		sendCodeButton = (TextView) findViewById(R.id.login_sendcode);
		sendCodeButton.setVisibility(View.INVISIBLE);
		sendCodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		forgetPasswordText = (TextView) findViewById(R.id.forget);
		registerText = (TextView) findViewById(R.id.login_register);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);

		// One watcher serves both fields because its check reads both EditTexts directly rather
		// than the Editable it is given.
		phoneEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);

		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fields are read at click time. The button can only be clicked while both are
				// non-empty, as textWatcher enforces.
				loginWithPhone(phoneEdit.getText().toString(), passwordEdit.getText().toString());
			}
		});
		forgetPasswordText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ResetPasswordActivity.class);
				startActivity(intent);
			}
		});
		registerText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, RegisterActivity.class);
				// The typed phone is forwarded so RegisterActivity can prefill it. Request code 4
				// is matched in onActivityResult.
				intent.putExtra("cellphone", phoneEdit.getText().toString());
				startActivityForResult(intent, 4);

			}
		});

	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Example: a phone number with an empty password disables the button and shows the
			// gray background. Typing one password character turns it green and makes it
			// clickable.
			if (!StringUtils.isNullOrEmpty(phoneEdit.getText().toString()) && !StringUtils.isNullOrEmpty(passwordEdit.getText().toString())) {
				loginButton.setEnabled(true);
				loginButton.setBackgroundResource(R.drawable.green_bg);
			} else {
				loginButton.setEnabled(false);
				loginButton.setBackgroundResource(R.drawable.gray_circle_bg);
			}
		}
	};

	void loginWithPhone(String userName, String password) {
		// Nothing in this class dismisses this dialog, so the response handling has to close it.
		LoadingDialog.show(activity, "登录中");
		// Only the MD5 of the password goes into the signed URL. The plain text stays in the
		// EditText.
		String url = ApiUrls.signUrl(ApiUrls.loginUrl, userName, StringUtils.md5(password));
		LogUtils.d("=========login");
		sendGetRequest(url, new LoginResponseCallback(this));
	}

	final void checkSavedUser() {
		// Marks are requested for the uid stored under pref_user_uid rather than a parameter, so
		// that preference must already be written.
		RedPointManager.getInstance().requestMarks(PreferenceUtil.get("pref_user_uid"), new NoopResultCallback(this));
	}

	void fetchShopStatus(final String userId) {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.chemistProcessUrl, userId);
		LogUtils.w("获取店员当前状态：" + url);
		sendGetRequest(url, new ClerkStateCallback(this, userId));
	}

	/**
	 * Same shape as fetchShopStatus, but against chemistProcessSUrl with CommonUserStateCallback.
	 * Both show a loading dialog that they do not close themselves.
	 */
	void fetchUserStatus(String userId) {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.chemistProcessSUrl, userId);
		LogUtils.w("获取用户当前状态：" + url);
		sendGetRequest(url, new CommonUserStateCallback(this, userId));
	}

	/** 获取用户基本信息并保存到本地, then 药师入驻 by type: "0" store pharmacist, "1" user, else the main screen */
	final void checkClerkStatus(String userId, final String type) {
		String url = ApiUrls.signUrl(ApiUrls.userInfoUrl, userId);
		LogUtils.w("获取用户基本信息url==" + url);
		sendGetRequest(url, new LoginCallback(this, userId, type));

	}

	final void loginEasemob() {
		String currentUsername = PreferenceUtil.get("pref_user_uid");
		// Skips when no uid is stored or the chat SDK already has a session, so repeated calls do
		// not start a second login.
		if (!StringUtils.isNullOrEmpty(currentUsername) && !EMChat.getInstance().isLoggedIn()) {
			// The chat password is md5Hex of the uid followed by md5Hex of a fixed string. It is
			// therefore the same for a given uid on every call and needs no storage here.
			String pwd = StringUtils.md5Hex(currentUsername + StringUtils.md5Hex("EASEMOB_SALT_PLACEHOLDER"));
			LogUtils.w("userName:" + currentUsername);
			EMChatManager.getInstance().login(currentUsername, pwd, new ChatLoginCallback(this));//回调
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Pairs with startActivityForResult(intent, 4) in the register click handler.
			if (requestCode == 4) {// 注册返回处理
				// setText fires textWatcher, so clearing the password leaves the login button
				// disabled until the user types a new one.
				phoneEdit.setText(data.getStringExtra("cellphone"));
				passwordEdit.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The activity is finished, and the event still goes on to super, which handles back
			// as well.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
