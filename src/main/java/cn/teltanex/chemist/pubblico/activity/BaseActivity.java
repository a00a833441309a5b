/*
 * Base class for the app's plain activities. onCreate takes the shared HttpUtils from
 * FileUploader, initialises ToastUtils and reads the user and store ids from preferences, so
 * subclasses must call super.onCreate before they send requests or call hasUserId. The send
 * helpers record each HttpHandler in one of two lists, and onDestroy cancels only the ones in
 * requestHandlers. Requests made through sendCachedPostRequest, including the one from
 * shareContent, are therefore not cancelled here. Lifecycle and touch events are reported to
 * Bugtags, onResume records the activity in YDApplication.currentActivity, and the other helpers
 * toggle the shared empty, error, back-button and header views.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.common.URLs;
import cn.teltanex.chemist.pubblico.common.YDApplication;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;
import cn.teltanex.chemist.pubblico.util.ToastUtils;

import com.bugtags.library.Bugtags;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends Activity {
	public Activity activity;
	public Context context;
	/**
	 * Handlers that onDestroy cancels; sendGetRequest, sendPostRequest and sendTrackedPostRequest
	 * add to this list.
	 */
	protected List<HttpHandler> requestHandlers = new ArrayList<HttpHandler>();
	/**
	 * Handlers from sendCachedPostRequest; nothing in this class cancels or clears them.
	 */
	protected List<HttpHandler> cachedHandlers = new ArrayList<HttpHandler>();
	protected HttpUtils httpUtils;
	/**
	 * Cached copy of the stored user id, changed only by loadUserId, so hasUserId does not see a
	 * login made elsewhere until loadUserId runs again.
	 */
	public String userId;
	protected String storeId;
	boolean firstRun = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before any send helper runs, because each helper calls send on httpUtils.
		httpUtils = FileUploader.getHttpUtils();
		activity = this;
		context = this;

		ToastUtils.init(this);
		loadUserId();
		loadStoreId();
	}

	/**
	 * Reads the preference again on every call and updates the field as a side effect, which is
	 * why callers use it right after a login.
	 */
	public String loadUserId() {
		userId = PreferenceUtil.getString("pref_user_uid");
		return userId;
	}

	public String loadStoreId() {
		storeId = PreferenceUtil.getString("pref_user_storeid");
		return storeId;
	}

	/**
	 * Judges the cached userId with StringUtils.isEmpty, so it reflects the last loadUserId and
	 * not the current preference.
	 */
	public boolean hasUserId() {
		return !StringUtils.isEmpty(userId);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Bugtags.onResume(this);
		YDApplication.getInstance();
		// Static pointer to the foreground activity, overwritten by each BaseActivity as it
		// resumes and not cleared here on pause or destroy.
		YDApplication.currentActivity = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		Bugtags.onPause(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch is handed to Bugtags first, and the return value still comes from the normal
		// dispatch.
		Bugtags.onDispatchTouchEvent(this, event);
		return super.dispatchTouchEvent(event);
	}

	public <T> HttpHandler<T> sendGetRequest(String url, RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.GET, url, requestCallBack);
		requestHandlers.add(h);
		return h;
	}

	public <T> HttpHandler<T> sendPostRequest(String url,
			RequestParams params, RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
		requestHandlers.add(h);
		return h;
	}

	/**
	 * Sends the same parameterless POST as sendCachedPostRequest, but the handler goes into
	 * requestHandlers and is cancelled in onDestroy.
	 */
	protected <T> HttpHandler<T> sendTrackedPostRequest(String url,
			RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.POST, url, requestCallBack);
		requestHandlers.add(h);
		return h;
	}

	protected <T> HttpHandler<T> sendCachedPostRequest(String url,
			RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.POST, url, requestCallBack);
		cachedHandlers.add(h);
		return h;
	}

	@Override
	protected void onDestroy() {
		// Skips nulls and handlers that are already cancelled, and runs before super.onDestroy.
		for (HttpHandler handler : requestHandlers) {
			if (handler != null && !handler.isCancelled()) {
				handler.cancel();
			}
		}
		super.onDestroy();
	}

	/**
	 * Hides empty_layout and makes layout_error_page and my_footer visible; each view changes only
	 * when findViewById finds it in the current layout.
	 */
	public void showContentLayout() {
		View emptyView = findViewById(R.id.empty_layout);
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}

		View errorLayout = findViewById(R.id.layout_error_page);
		View footerView = findViewById(R.id.my_footer);
		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	public void hideContentLayout() {
		View errorLayout = findViewById(R.id.layout_error_page);
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the error and empty layouts with the default_empty image and the processing_error
	 * text; a tap on the error layout then goes to ErrorViewClickListener.
	 */
	public void showErrorView() {
		View errorLayout = findViewById(R.id.layout_error_page);
		View emptyView = findViewById(R.id.empty_layout);
		ImageView errorImage = (ImageView) findViewById(R.id.image_error_icon);
		TextView errorText = (TextView) findViewById(R.id.text_error_info);

		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
		if (errorImage != null) {
			errorImage.setImageResource(R.drawable.default_empty);
			errorImage.setVisibility(View.VISIBLE);
		}
		if (errorText != null) {
			errorText.setText(R.string.processing_error);
		}
		errorLayout.setOnClickListener(new ErrorViewClickListener(this));
	}

	/**
	 * Gives the same display as the no-argument version, but the caller's listener handles taps on
	 * the error layout.
	 */
	public void showErrorView(View.OnClickListener clickListener) {
		View errorLayout = findViewById(R.id.layout_error_page);
		View emptyView = findViewById(R.id.empty_layout);
		ImageView errorImage = (ImageView) findViewById(R.id.image_error_icon);
		TextView errorText = (TextView) findViewById(R.id.text_error_info);

		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
		if (errorImage != null) {
			errorImage.setImageResource(R.drawable.default_empty);
			errorImage.setVisibility(View.VISIBLE);
		}
		if (errorText != null) {
			errorText.setText(R.string.processing_error);
		}

		errorLayout.setOnClickListener(clickListener);
	}

	/**
	 * Works like the listener overload, except that the caller supplies the message text in place
	 * of processing_error.
	 */
	public void showErrorView(String errorMessage,
			View.OnClickListener clickListener) {
		View errorLayout = findViewById(R.id.layout_error_page);
		View emptyView = findViewById(R.id.empty_layout);
		ImageView errorImage = (ImageView) findViewById(R.id.image_error_icon);
		TextView errorText = (TextView) findViewById(R.id.text_error_info);

		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
		if (errorImage != null) {
			errorImage.setImageResource(R.drawable.default_empty);
			errorImage.setVisibility(View.VISIBLE);
		}
		if (errorText != null) {
			errorText.setText(errorMessage);
		}
		errorLayout.setOnClickListener(clickListener);
	}

	/**
	 * Keeps whatever image image_error_icon already holds and only makes it visible, then shows
	 * the no_network text; the listener is attached only if the error layout exists.
	 */
	public void showNetworkErrorView(View.OnClickListener clickListener) {
		View errorLayout = findViewById(R.id.layout_error_page);
		View emptyView = findViewById(R.id.empty_layout);
		View errorImage = findViewById(R.id.image_error_icon);
		TextView errorText = (TextView) findViewById(R.id.text_error_info);

		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.VISIBLE);
		}
		if (errorImage != null) {
			errorImage.setVisibility(View.VISIBLE);
		}
		if (errorText != null) {
			errorText.setText(R.string.no_network);
		}

		if (errorLayout != null) {
			errorLayout.setOnClickListener(clickListener);
		}
	}

	protected void showBackButton() { // 固定返回按钮
		// The layout must contain base_layout_back, and taps on it go to BaseBackClickListener.
		View backButton = findViewById(R.id.base_layout_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BaseBackClickListener(this));
	}

	protected void showBackButton(View.OnClickListener clickListener) {
		View backButton = findViewById(R.id.base_layout_back);
		backButton.setVisibility(View.VISIBLE);

		// A null listener falls back to FinishClickListener, so the button always has a handler.
		if (clickListener != null) {
			backButton.setOnClickListener(clickListener);
		} else {
			backButton.setOnClickListener(new FinishClickListener(this));
		}
	}

	protected void setHeaderTitle(String title) { // 标题
		TextView titleText = (TextView) findViewById(R.id.core_text_header_title);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.core_radio_group);

		titleText.setVisibility(View.VISIBLE);
		radioGroup.setVisibility(View.GONE);
		// An empty title keeps the text already in the header; the radio group is hidden either
		// way.
		if (!"".equals(title)) {
			titleText.setText(title);
		}
	}

	protected void setRightText(String rightText, View.OnClickListener clickListener) { // 标题 右方按钮
		TextView rightBtn = (TextView) findViewById(R.id.core_text_header_button);
		rightBtn.setVisibility(View.VISIBLE);
		// A null label keeps the button's current text, but the button is still shown and the
		// listener still set.
		if (rightText != null) {
			rightBtn.setText(rightText);
		}
		rightBtn.setOnClickListener(clickListener);
	}

	protected void setRightIcon(View.OnClickListener clickListener) {
		ImageView rightIcon = (ImageView) findViewById(R.id.core_header_right_icon);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setOnClickListener(clickListener);
	}

	protected void setTitleWithTouch(View reachedTopView, String titleOnUp,
			String titleOnDown, float Y) {
		// The header starts with titleOnUp; the touch listener is given the threshold Y and both
		// titles, titleOnDown first, then titleOnUp.
		setHeaderTitle(titleOnUp);
		reachedTopView.setOnTouchListener(new ScrollTouchListener(this, Y, titleOnDown, titleOnUp));
	}

	/**
	 * 分享内容
	 */
	public void shareContent(String title, String text, String picUrl,
			String url, String isShare, String channel, int contendId, long eventTimestamp) {
		// The timestamp becomes a decimal string for buildUrl, so 1500 is passed as "1500", and
		// the built URL is sent with request code 1.
		String sharelUrl = URLs
				.buildUrl(URLs.SHARE_URL, title, text, picUrl, url, isShare, channel, "" + eventTimestamp);
		sendPageRequest(sharelUrl, 1,
				contendId);
	}

	/**
	 * Goes through sendCachedPostRequest, so onDestroy does not cancel this request;
	 * RetryRequestCallBack receives the code, the content id and the URL.
	 */
	public void sendPageRequest(String url, int requestCode, int contendId) {
		sendCachedPostRequest(url, new RetryRequestCallBack(this, requestCode,
				contendId, url));
	}
}
