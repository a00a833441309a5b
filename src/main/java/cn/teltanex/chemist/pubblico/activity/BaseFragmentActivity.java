/*
 * FragmentActivity counterpart of BaseActivity. onCreate takes the shared HttpUtils, initialises
 * ToastUtils and loads the user and store ids from preferences before subclasses build their
 * screens. sendPostRequest records its handlers in cachedHandlers, while onDestroy cancels only
 * requestHandlers, which this class never fills itself. As a result, the requests posted by
 * shareContent and sendPageRequest are not cancelled here. onResume publishes the activity through
 * YDApplication.currentActivity, and the header helpers switch the header between a title and a
 * two-option radio group.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.URLs;
import cn.teltanex.chemist.pubblico.common.YDApplication;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity {
	public Activity activity;
	protected Context context;
	protected List<HttpHandler> requestHandlers = new ArrayList<HttpHandler>();
	protected List<HttpHandler> cachedHandlers = new ArrayList<HttpHandler>();
	protected HttpUtils httpUtils;
	protected String userId;
	protected String storeId;
	private boolean firstRun = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpUtils = FileUploader.getHttpUtils();
		activity = this;
		context = this;
		ToastUtils.init(this);
		loadUserId();
		loadStoreId();
	}

	public String loadUserId() {
		userId = PreferenceUtil.getString("pref_user_uid");
		return userId;
	}

	public String loadStoreId() {
		storeId = PreferenceUtil.getString("pref_user_storeid");
		return storeId;
	}

	/**
	 * The layout must contain base_layout_back, and taps on it go to FragmentFinishClickListener.
	 */
	protected void showBackButton() { // 固定返回按钮
		View backButton = findViewById(R.id.base_layout_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FragmentFinishClickListener(this));
	}

	/**
	 * Swaps the header from the title text to the radio group.
	 */
	protected void setRadioOptions(String textOption1, String textOption2) {
		TextView titleView = (TextView) findViewById(R.id.core_text_header_title);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.core_radio_group);

		titleView.setVisibility(View.GONE);
		radioGroup.setVisibility(View.VISIBLE);
		// The labels change only when both texts are given; if either is null, the group is shown
		// with its existing labels.
		if (textOption1 != null && textOption2 != null) {
			RadioButton option1 = (RadioButton) findViewById(R.id.option1_btn);
			RadioButton option2 = (RadioButton) findViewById(R.id.option2_btn);
			option1.setText(textOption1);
			option2.setText(textOption2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		YDApplication.getInstance();
		YDApplication.currentActivity = this;
	}

	/**
	 * Parameterless POST whose handler goes into cachedHandlers, so onDestroy does not cancel it.
	 */
	protected <T> HttpHandler<T> sendPostRequest(String url,
			RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.POST, url, requestCallBack);
		cachedHandlers.add(h);
		return h;
	}

	/**
	 * Cancels the handlers in requestHandlers that are not yet cancelled, before the activity is
	 * torn down.
	 */
	@Override
	protected void onDestroy() {
		for (HttpHandler handler : requestHandlers) {
			if (handler != null && !handler.isCancelled()) {
				handler.cancel();
			}
		}
		super.onDestroy();
	}

	/**
	 * 分享内容
	 */
	public void shareContent(String title, String text, String picUrl,
			String url, String isShare, String channel, int contendId, long eventTimestamp) {
		// Converts the timestamp to a string and passes it to URLs.buildUrl with the other share
		// fields.
		String sharelUrl = URLs
				.buildUrl(URLs.SHARE_URL, title, text, picUrl, url, isShare, channel, eventTimestamp + "");
		sendPageRequest(sharelUrl, 1,
				contendId);
	}

	/**
	 * The callback receives the request code, the content id and the URL, and the request is
	 * tracked in cachedHandlers through sendPostRequest.
	 */
	public void sendPageRequest(String url, int requestCode, int contendId) {
		sendPostRequest(url, new FragmentRetryRequestCallBack(this, requestCode,
				contendId, url));
	}
}
