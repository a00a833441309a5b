/*
 * Base for the app's fragments. onCreate reads the user id from preferences and takes the shared
 * HttpUtils. GET requests go through that client, and each handler is recorded so onDestroy
 * cancels those still running. It also drives the loading dialog and the error page in the
 * fragment's view. Most public methods are alias names that delegate to one implementation each:
 * sendGetRequest, setHeaderTitle, showErrorView, showNetworkErrorView and hideLoading.
 */
package cn.teltanex.chemist.pubblico.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.pubblico.util.FileUploader;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.PreferenceUtil;
import cn.teltanex.chemist.pubblico.util.StringUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment side of BaseActivity: user id, header, loading and error views, and GET requests
 * that are cancelled with the fragment.
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Handlers are added and never removed, so the list grows with each request for the fragment's
	 * life.
	 */
	protected List<HttpHandler> requestHandlers = new ArrayList<HttpHandler>();
	protected HttpUtils httpUtils;
	public String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here, so requests must be sent after onCreate has run.
		httpUtils = FileUploader.getHttpUtils();
		loadUserId();
	}

	public String loadUserId() {
		// Reads preferences again on each call, so a screen can call this after a login to pick up
		// the new id.
		userId = PreferenceUtil.getString("pref_user_uid");
		return userId;
	}

	public String getUserId() {
		return userId;
	}

	public boolean isLoggedIn() {
		return !StringUtils.isEmpty(userId);
	}

	@Override
	public void onDestroy() {
		for (HttpHandler handler : requestHandlers) {
			// Entries may be null or already cancelled; only live handlers are cancelled.
			if (handler != null && !handler.isCancelled()) {
				handler.cancel();
			}
		}
		super.onDestroy();
	}

	public <T> HttpHandler<T> sendGetRequest(String url, RequestCallBack<T> requestCallBack) {
		HttpHandler<T> h = httpUtils.send(HttpRequest.HttpMethod.GET, url, requestCallBack);
		requestHandlers.add(h);
		return h;
	}

	public <T> HttpHandler<T> request(String url, RequestCallBack<T> requestCallBack) {
		return sendGetRequest(url, requestCallBack);
	}

	public <T> HttpHandler<T> requestUrl(String url, RequestCallBack<T> requestCallBack) {
		return sendGetRequest(url, requestCallBack);
	}

	public <T> HttpHandler<T> sendRequest(String url, RequestCallBack<T> requestCallBack) {
		return sendGetRequest(url, requestCallBack);
	}

	/** Also takes away an error page left by an earlier request, as a retry starts. */
	public void showLoading() {
		// getView is null before the view is created or after it is destroyed, so the error page
		// is only hidden when a view exists.
		View errorLayout = getView() == null ? null : getView().findViewById(R.id.layout_error_page);
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
		LoadingDialog.show(getActivity());
	}

	public void hideLoading() {
		LoadingDialog.dismiss();
	}

	public void dismissLoading() {
		hideLoading();
	}

	public void setHeaderTitle(String title) { // 标题
		// Neither the view nor these ids are checked for null here, so the title text needs a
		// created view that has the header.
		TextView titleText = (TextView) getView().findViewById(R.id.core_text_header_title);
		RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.core_radio_group);

		titleText.setVisibility(View.VISIBLE);
		if (radioGroup != null) {
			// A header with a radio group shows the title in its place.
			radioGroup.setVisibility(View.GONE);
		}
		// An empty title keeps the current text, while any other value, null included, is set.
		if (!"".equals(title)) {
			titleText.setText(title);
		}
	}

	public void setTitleText(String title) {
		setHeaderTitle(title);
	}

	public void setTitle(String title) {
		setHeaderTitle(title);
	}

	public void setRightText(String rightText, View.OnClickListener clickListener) { // 标题 右方按钮
		TextView rightBtn = (TextView) getView().findViewById(R.id.core_text_header_button);
		rightBtn.setVisibility(View.VISIBLE);
		// A null text keeps the button's current label, but the listener is always replaced.
		if (rightText != null) {
			rightBtn.setText(rightText);
		}
		rightBtn.setOnClickListener(clickListener);
	}

	/** Hides the error page once a retry has loaded. */
	public void hideContentLayout() {
		View errorLayout = getView() == null ? null : getView().findViewById(R.id.layout_error_page);
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	public void showErrorView(View.OnClickListener clickListener) {
		// Both error variants share showErrorLayout and differ only in the message string
		// resource.
		showErrorLayout(getString(R.string.processing_error), clickListener);
	}

	public void showLoadError(View.OnClickListener clickListener) {
		showErrorView(clickListener);
	}

	public void showErrorPage(View.OnClickListener clickListener) {
		showErrorView(clickListener);
	}

	public void showNetworkErrorView(View.OnClickListener clickListener) {
		showErrorLayout(getString(R.string.no_network), clickListener);
	}

	public void showNetworkError(View.OnClickListener clickListener) {
		showNetworkErrorView(clickListener);
	}

	public void showNetErrorPage(View.OnClickListener clickListener) {
		showNetworkErrorView(clickListener);
	}

	private void showErrorLayout(String errorMessage, View.OnClickListener clickListener) {
		// Without a view nothing is shown. Each part of the error page is optional, and missing
		// ones are skipped.
		View root = getView();
		if (root == null) {
			return;
		}
		View errorLayout = root.findViewById(R.id.layout_error_page);
		View emptyView = root.findViewById(R.id.empty_layout);
		ImageView errorImage = (ImageView) root.findViewById(R.id.image_error_icon);
		TextView errorText = (TextView) root.findViewById(R.id.text_error_info);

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
		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
			// A click anywhere on the error page runs the retry listener, and the showLoading that
			// a retry starts hides the page again.
			errorLayout.setOnClickListener(clickListener);
		}
	}
}
