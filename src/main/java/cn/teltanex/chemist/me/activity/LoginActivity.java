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
import cn.teltanex.chemist.message.entity.BaseEntity;
import cn.teltanex.chemist.message.entity.ProcessStatus;
import cn.teltanex.chemist.message.entity.User;
import cn.teltanex.chemist.message.entity.UserInfo;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.activity.MainActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.common.BaseJsonHttpResponseHandler;
import cn.teltanex.chemist.pubblico.common.RedPointManager;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;
import cn.teltanex.chemist.pubblico.view.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.lidroid.xutils.util.LogUtils;

import org.apache.http.Header;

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

		phoneEdit.addTextChangedListener(textWatcher);
		passwordEdit.addTextChangedListener(textWatcher);

		loginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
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
		LoadingDialog.show(activity, "登录中");
		String url = ApiUrls.signUrl(ApiUrls.loginUrl, userName, StringUtils.md5(password));
		LogUtils.e("=========" + url);
		sendGetRequest(url, new BaseJsonHttpResponseHandler<BaseEntity<User>>() {

			@Override
			public void onFailureWithData(int arg0, Header[] arg1, String arg2, Throwable arg3, BaseEntity<User> arg4) {
				LoadingDialog.dismiss();
				if (arg4 != null) {
					LogUtils.d("登陆失败：" + arg4.getBody() + "/" + arg4.getError());
					ToastUtils.show(arg4.getError() == null ? "账号或密码错误" : arg4.getError());
				}
			}

			@Override
			public void onSuccess(int code, Header[] headers, String response, BaseEntity<User> responseData) {
				if (responseData != null && responseData.getBody() != null) {
					// 保存登录信息至本地
					PreferenceUtil.put("pref_user_is_login", true);
					PreferenceUtil.put("pref_user_uid", responseData.getBody().getId());
					PreferenceUtil.put("pref_user_password", passwordEdit.getText().toString());
					PreferenceUtil.put("pref_user_phone", responseData.getBody().getCellphone());
					PreferenceUtil.put("pref_user_icon", responseData.getBody().getImgurl());
					PreferenceUtil.put("pref_user_email", responseData.getBody().getEmail());
					PreferenceUtil.put("pref_user_nickName", responseData.getBody().getName());
					PreferenceUtil.put("pref_user_level", responseData.getBody().getLevel());

					// 登录环信服务器
					new Thread(new Runnable() {
						public void run() {
							loginEasemob();
						}
					}).start();

					fetchUserBasicInfo(responseData.getBody().getId(), passwordEdit.getText().toString());// 存储基本信息，包括手机信息，邮箱。
					fetchUserStatus(responseData.getBody().getId());
					fetchShopStatus(responseData.getBody().getId());

					checkSavedUser();
				} else {
					onFailure(-1, null, null, null);
				}
			}

			@Override
			protected BaseEntity<User> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return JSON.parseObject(rawJsonData, new TypeReference<BaseEntity<User>>() {
				});
			}
		});
	}

	final void checkSavedUser() {
		RedPointManager.getInstance().requestMarks(PreferenceUtil.get("pref_user_uid"), new NoopResultCallback(this));
	}

	/**
	 * 药师入驻: "0" checks the store pharmacist application, "1" the user's application, both
	 * opening the form or the status screen; any other type (a normal login) stores the profile and
	 * opens the main screen.
	 */
	final void checkClerkStatus(String uid, String type) {
		String url = ApiUrls.signUrl(ApiUrls.checkChemistUrl, uid, type);
		if ("0".equals(type)) {
			LoadingDialog.show(context);
			sendGetRequest(url, new ClerkStateCallback(this, uid));
		} else if ("1".equals(type)) {
			LoadingDialog.show(context);
			sendGetRequest(url, new CommonUserStateCallback(this, uid));
		} else {
			sendGetRequest(ApiUrls.signUrl(ApiUrls.userInfoUrl, uid), new LoginCallback(this, uid, type));
		}
	}

	void fetchShopStatus(final String userId) {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.chemistProcessUrl, userId);
		LogUtils.w("获取店员当前状态：" + url);
		sendGetRequest(url, new BaseJsonHttpResponseHandler<BaseEntity<ProcessStatus>>() {

			@Override
			public void onFailureWithData(int arg0, Header[] arg1, String arg2, Throwable arg3, BaseEntity<ProcessStatus> arg4) {
				LoadingDialog.dismiss();
				if (arg4 != null) {
					LogUtils.d("获取失败：" + arg4.getBody() + "/" + arg4.getError());
					ToastUtils.show(arg4.getError() == null ? "" : arg4.getError());
				}
			}

			@Override
			public void onSuccess(int code, Header[] headers, String response, BaseEntity<ProcessStatus> responseData) {
				if (responseData != null && responseData.getBody() != null) {
					if ("00".equals(responseData.getBody().getStatus())) {
						//	认证通过
						fetchUserStatus(userId);
					} else if ("10".equals(responseData.getBody().getStatus())) {
						//	资料未填写
						Intent intent = new Intent(context, ClerkBecomeEmployeeActivity.class);
						startActivity(intent);
					} else if ("20".equals(responseData.getBody().getStatus())) {
						//	资料提交待审核
						Intent intent = new Intent(context, ClerkStatueActivity.class);
						intent.putExtra("status", "2");
						startActivity(intent);
					} else if ("30".equals(responseData.getBody().getStatus())) {
						//	资料审核失败
						Intent intent = new Intent(context, ClerkBecomeEmployeeActivity.class);
						startActivity(intent);
					}
				} else {
					onFailure(-1, null, null, null);
				}
			}

			@Override
			protected BaseEntity<ProcessStatus> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return JSON.parseObject(rawJsonData, new TypeReference<BaseEntity<ProcessStatus>>() {
				});
			}
		});
	}

	void fetchUserStatus(String userId) {
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.chemistProcessSUrl, userId);
		LogUtils.w("获取用户当前状态：" + url);
		sendGetRequest(url, new BaseJsonHttpResponseHandler<BaseEntity<ProcessStatus>>() {

			@Override
			public void onFailureWithData(int arg0, Header[] arg1, String arg2, Throwable arg3, BaseEntity<ProcessStatus> arg4) {
				LoadingDialog.dismiss();
				if (arg4 != null) {
					LogUtils.d("获取失败：" + arg4.getBody() + "/" + arg4.getError());
					ToastUtils.show(arg4.getError() == null ? "" : arg4.getError());
				}
			}

			@Override
			public void onSuccess(int code, Header[] headers, String response, BaseEntity<ProcessStatus> responseData) {
				if (responseData != null && responseData.getBody() != null) {
					PreferenceUtil.put("user_process", responseData.getBody().getStatus());

					if ("00".equals(responseData.getBody().getStatus())) {
						//	认证通过
						Intent intent = new Intent(context, MainActivity.class);
						startActivity(intent);
						finish();
					} else if ("10".equals(responseData.getBody().getStatus())) {
						//	资料未填写
						Intent intent = new Intent(context, CommonUserBecomeEmployeeActivity.class);
						startActivity(intent);
					} else if ("20".equals(responseData.getBody().getStatus())) {
						//	资料提交待审核
						Intent intent = new Intent(context, UserToEmployeeStateActivity.class);
						intent.putExtra("status", "2");
						startActivity(intent);
					} else if ("30".equals(responseData.getBody().getStatus())) {
						//	资料审核失败
						Intent intent = new Intent(context, CommonUserBecomeEmployeeActivity.class);
						startActivity(intent);
					}
				} else {
					onFailure(-1, null, null, null);
				}
			}

			@Override
			protected BaseEntity<ProcessStatus> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return JSON.parseObject(rawJsonData, new TypeReference<BaseEntity<ProcessStatus>>() {
				});
			}
		});
	}

	/** 获取用户基本信息并保存到本地 */
	private void fetchUserBasicInfo(String userId, final String password) {
		String url = ApiUrls.signUrl(ApiUrls.userInfoUrl, userId);
		LogUtils.w("获取用户基本信息url==" + url);
		sendGetRequest(url, new BaseJsonHttpResponseHandler<BaseEntity<UserInfo>>() {

			@Override
			public void onFailureWithData(int arg0, Header[] arg1, String arg2, Throwable arg3, BaseEntity<UserInfo> arg4) {
				if (arg4 != null) {
					LogUtils.d("获取用户基本信息：" + arg4.getBody() + "/" + arg4.getError());
					ToastUtils.show(arg4.getError() == null ? "" : arg4.getError());
				}
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, String arg2, BaseEntity<UserInfo> arg3) {
				if (arg3 != null && arg3.getBody() != null) {
					PreferenceUtil.put("pref_user_uid", arg3.getBody().getUid());
					PreferenceUtil.put("pref_user_password", password);
					PreferenceUtil.put("pref_user_phone", arg3.getBody().getCellphone());
					PreferenceUtil.put("pref_user_icon", arg3.getBody().getImgurl());
					PreferenceUtil.put("pref_user_email", arg3.getBody().getEmail());
				} else {
					onFailure(-1, null, null, null);
				}

			}

			@Override
			protected BaseEntity<UserInfo> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				return JSON.parseObject(rawJsonData, new TypeReference<BaseEntity<UserInfo>>() {
				});
			}
		});

	}

	final void loginEasemob() {
		String currentUsername = PreferenceUtil.get("pref_user_uid");
		if (!StringUtils.isNullOrEmpty(currentUsername) && !EMChat.getInstance().isLoggedIn()) {
			String pwd = StringUtils.md5Hex(currentUsername + StringUtils.md5Hex("EASEMOB_SALT_PLACEHOLDER"));
			LogUtils.w("userName:" + currentUsername);
			EMChatManager.getInstance().login(currentUsername, pwd, new ChatLoginCallback(this));//回调
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {// 注册返回处理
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
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
