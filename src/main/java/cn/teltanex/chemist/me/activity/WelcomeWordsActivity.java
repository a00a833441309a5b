/*
 * Lets the chemist edit their welcome text. initView attaches WelcomeTextWatcher to the input,
 * fetches the current text through WelcomeWordsLoadCallback, and sets a "完成" header button handled
 * by WelcomeWordsSaveListener. submitWelcomeWords shows a loading dialog and sends userId and
 * welcomeText in a signed GET URL, with WelcomeWordsSaveCallback taking the reply. Page resume and
 * pause are reported to PageTracker.
 */
package cn.teltanex.chemist.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.teltanex.bisdk.util.AppLogger;
import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.activity.BaseActivity;
import cn.teltanex.chemist.pubblico.common.ApiUrls;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PageTracker;

import com.lidroid.xutils.util.LogUtils;

/**
 * 修改欢迎语
 *
 */
public class WelcomeWordsActivity extends BaseActivity {

	private Context context;

	EditText welcomeInput;
	/**
	 * Nothing in this class assigns this field; submitWelcomeWords sends whatever other classes in
	 * the package have stored in it.
	 */
	String welcomeText;
	/**
	 * Built at field initialisation, before onCreate, so the watcher exists by the time initView
	 * attaches it.
	 */
	private TextWatcher textWatcher = new WelcomeTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_welcome_words);
		context = WelcomeWordsActivity.this;
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageResume(context);
	}


	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPagePause(context);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		initView();
	}

	private void initView() {
		showBackButton();
		setHeaderTitle("欢迎语");

		welcomeInput = (EditText) findViewById(R.id.set_me_welcome_input);
		welcomeInput.addTextChangedListener(textWatcher);
		loadWelcomeWords();

		setRightText("完成", new WelcomeWordsSaveListener(WelcomeWordsActivity.this));
	}

	// 请求网络加载当前欢迎语
	private void loadWelcomeWords() {
		String url = ApiUrls.signUrl(ApiUrls.getWelcomeUrl, userId);
		LogUtils.e("获取当前欢迎语：" + url);
		sendGetRequest(url, new WelcomeWordsLoadCallback(WelcomeWordsActivity.this));
	}

	// 提交修改
	final void submitWelcomeWords() {
		// The loading dialog is opened here but is not closed anywhere in this class.
		LoadingDialog.show(context);
		String url = ApiUrls.signUrl(ApiUrls.setWelcomeUrl, userId, welcomeText);
		AppLogger.log("提交欢迎语url : " + url);
		sendGetRequest(url,  new WelcomeWordsSaveCallback(WelcomeWordsActivity.this));
	}

}
