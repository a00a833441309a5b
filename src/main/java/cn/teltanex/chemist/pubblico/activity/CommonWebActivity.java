/*
 * Hosts a WebView inside a pull-to-refresh wrapper and loads the URL, title and sharing details
 * taken from the launching Intent. The integer dataType extra picks the mode: for 1 and 2 a header
 * icon is shown and, when a user is stored, the favorite status is queried. For 10 extra circle
 * views are bound, and any other value shows a share icon only when isShare is "1". Tapping the
 * icon opens a menu or runs a favorite or share action, and isCollected decides both the menu
 * labels and whether a favorite is added or cancelled. Actions that need a user start
 * LoginActivity with code 1001, and onActivityResult repeats the action after a successful login.
 * A push message opened on resume can replace the title and URL and reload the page.
 */
package cn.teltanex.chemist.pubblico.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltanex.chemist.R;
import cn.teltanex.chemist.me.activity.LoginActivity;
import cn.teltanex.chemist.pubblico.business.WebJsInterface;
import cn.teltanex.chemist.pubblico.common.ActivityResultHelper;
import cn.teltanex.chemist.pubblico.common.FavoriteRequests;
import cn.teltanex.chemist.pubblico.entity.ImageUrl;
import cn.teltanex.chemist.pubblico.util.LoadingDialog;
import cn.teltanex.chemist.pubblico.util.NetworkUtils;
import cn.teltanex.chemist.pubblico.util.PageTracker;
import cn.teltanex.chemist.pubblico.util.SharePopup;
import cn.teltanex.chemist.pubblico.view.MenuPopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Static handle to the most recently created instance; onDestroy clears it only while it still
	 * points at the instance being destroyed.
	 */
	public static CommonWebActivity instance = null;
	String channel;
	Context activityContext;
	MenuPopupWindow popupMenu;
	String title;
	String commentTarget;
	PullToRefreshWebView refreshWebView;
	/**
	 * contentType and dataId come from the "type" and "dataId" extras, default to -1 and are sent
	 * as strings with favorite requests.
	 */
	private int contentType;
	private long dataId;
	private String shareText;
	private String iconUrl;
	private String isShare;
	private String shareIconUrl;
	private String shareContent;
	/**
	 * Mode selector: isArticleType, isProductType and isCircleType test for 1, 2 and 10, and any
	 * other value falls through to plain sharing.
	 */
	private int dataType;
	WebView webView;
	ProgressBar progressBar;
	ImageView rightIcon;
	/**
	 * Favorite state: it picks the menu labels and icons, and whether toggleLike and submitSymptom
	 * add a favorite or cancel one.
	 */
	boolean isCollected = false;
	private TextView circleNameView;
	private TextView circleTimeView;
	TextView circleReplyButton;
	EditText commentInput;
	/**
	 * Replaced by the Intent's "url" extra, and by the URL in an opened push message.
	 */
	private String url = "";
	/**
	 * Pending file-chooser callback; onActivityResult answers it and clears it for request code 1.
	 */
	ValueCallback<Uri> filePathCallback;
	private View circleTopView;
	View circleBodyView;
	private View circleFooterView;
	private View circleCommentView;
	private View circleLikeView;
	private TextView circleLikeCountView;
	private TextView circleCommentCountView;
	private TextView circleShareCountView;
	private TextView circleExtraView;
	TextView closeButton;
	private String feedId;
	private String username;
	private String feedUid;
	private String feedTitle;
	ActivityResultHelper shareHelper;
	String reportTitle;
	boolean loginPending = false;
	boolean loginRequired = true;
	
	private TextWatcher inputWatcher = new InputTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up its views, and shareHelper must exist
		// before initView hands it to WebJsInterface.
		this.setContentView(R.layout.common_webview);
		shareHelper = new ActivityResultHelper(this);
		activityContext = this;
		instance = this;
		initView();
	}

	/**
	 * Configures the WebView and copies the Intent extras into fields. If offline it shows the
	 * network error view; otherwise it sets up the header for the current mode and loads the page.
	 */
	private void initView() {
		// 标题和返回按钮
		showBackButton(new BackClickListener2(this));

		closeButton = (TextView) findViewById(R.id.core_text_header_close);
		closeButton.setOnClickListener(new WebFinishClickListener(this));

		// 展现网页
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.my_webview);
		// Only the inner WebView is used for loading, and pull-to-refresh starts out DISABLED.
		webView = refreshWebView.getRefreshableView();
		refreshWebView.setMode(Mode.DISABLED);
		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the page scripts, for the interface exposed to pages as
		// "yaodian" and for the javascript: URLs loaded by loadJavascript; LOAD_NO_CACHE sends
		// every load to the network.
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不缓存
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(true);

		// 设置WebViewClient
		webView.setWebViewClient(createWebViewClient());
		// 设置WebChromeClient
		webView.setWebChromeClient(new WebChromeListener(this));

		// 设置JavascriptInterface
		webView.addJavascriptInterface(new WebJsInterface(this,
				shareHelper), "yaodian");

		webView.setDownloadListener(new WebDownloadListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pu_web_progressbar);
		// 从activity获取传递的信息
		Intent intent = this.getIntent();
		if (null != intent) {

			channel = intent.getStringExtra("channel");
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
			iconUrl = intent.getStringExtra("iconUrl");
			isShare = intent.getStringExtra("isShare");
			shareText = intent.getStringExtra("text");

			String contentTypeStr = intent.getStringExtra("type");
			String dataIdStr = intent.getStringExtra("dataId");
			String dataTypeStr = intent.getStringExtra("dataType");
			// Empty or missing numeric extras give -1 for contentType and dataId and 0 for
			// dataType, which matches no mode; values are trimmed first, so " 2 " parses as 2.
			contentType = TextUtils.isEmpty(contentTypeStr) ? -1 : Integer.parseInt(contentTypeStr.trim());
			dataId = TextUtils.isEmpty(dataIdStr) ? -1 : Long.parseLong(dataIdStr.trim());
			dataType = TextUtils.isEmpty(dataTypeStr) ? 0 : Integer.parseInt(dataTypeStr.trim());
			// shareIconUrl and shareContent read the same extras as iconUrl and shareText.
			shareIconUrl = intent.getStringExtra("iconUrl");
			shareContent = intent.getStringExtra("text");
			feedId = intent.getStringExtra("feed_id");
			username = intent.getStringExtra("username");
			feedUid = intent.getStringExtra("feed_uid");
			feedTitle = intent.getStringExtra("feed_title");
			setHeaderTitle(title);
			LogUtils.d("资讯=" + url);
		}

		// If offline at start, the page is not loaded and no mode setup runs; only the error
		// view's listener can lead onward.
		if (!NetworkUtils.isConnected(this)) {
			showNetworkErrorView(new WebRefreshClickListener(this));
		} else {
			// Circle mode only looks up its views here; its header icon stays hidden unless the
			// isShare branch below shows it.
			if (isCircleType()) {
				PageTracker.onEvent(activityContext, "圈子+主页", feedTitle);
				rightIcon = (ImageView) findViewById(R.id.core_header_right_icon);
				circleTopView = findViewById(R.id.top_layout);
				circleBodyView = findViewById(R.id.body_layout);
				circleFooterView = findViewById(R.id.comment_layout);
				circleNameView = (TextView) findViewById(R.id.user_name);
				circleTimeView = (TextView) findViewById(R.id.release_time);
				circleReplyButton = (TextView) findViewById(R.id.reply_to);
				commentInput = (EditText) findViewById(R.id.reply_content);
				circleCommentView = findViewById(R.id.comment_btn);
				circleLikeView = findViewById(R.id.like_btn);
				circleLikeCountView = (TextView) findViewById(R.id.like_count);
				circleCommentCountView = (TextView) findViewById(R.id.comment_count);
				circleShareCountView = (TextView) findViewById(R.id.share_count);
				circleExtraView = (TextView) findViewById(R.id.extra_container);
			}
			if (isArticleType()) {

				rightIcon = (ImageView) findViewById(R.id.core_header_right_icon);
				rightIcon.setVisibility(View.VISIBLE);
				rightIcon.setOnClickListener(this);

				// The favorite query is sent only when a user is stored; otherwise isCollected
				// keeps its false default.
				if (hasUserId()) {
					loadCircleData();
				}

				// The header starts with the fixed article label, and the Intent title is handed
				// to the touch listener as the other title.
				setTitleWithTouch(webView, "资讯详情", title, 70.0F);

			}

			if (isProductType()) {

				rightIcon = (ImageView) findViewById(R.id.core_header_right_icon);
				rightIcon.setVisibility(View.VISIBLE);
				rightIcon.setOnClickListener(this);
				rightIcon.setImageResource(R.drawable.detail_favorite_icon);
				if (hasUserId()) {
					loadCircleData();
				}
			}
			// Shows the share icon for every other mode, including 10, but only when the isShare
			// extra is exactly "1".
			if (!(isProductType() || isArticleType())
					&& "1".equals(isShare)) {
				rightIcon = (ImageView) findViewById(R.id.core_header_right_icon);
				rightIcon.setVisibility(View.VISIBLE);
				rightIcon.setOnClickListener(this);
				rightIcon.setImageResource(R.drawable.detail_share_icon);
			}
			refreshWebView.setOnRefreshListener(new PullRefreshListener(this));
			loadPage();
		}
	}

	final void checkNetwork() {
		if (!NetworkUtils.isConnected(activityContext)) {
			showNetworkErrorView(new ReloadClickListener(this));
		}
	}

	/**
	 * Loading starts before the connectivity check, so when offline the load is still issued and
	 * the ReloadClickListener error view is shown as well.
	 */
	final void loadPage() {
		LogUtils.w("weburl========" + url);
		webView.loadUrl(url);
		checkNetwork();
	}

	private WebViewClient createWebViewClient() {

		return new CommonWebViewClient(this);
	}

	@Override
	public void onBackPressed() {
		// Steps back through the WebView history first and hides the close button once no earlier
		// page remains; with no history, a back press finishes the activity.
		if (null != webView && webView.canGoBack()) {
			webView.goBack();
			if (!webView.canGoBack()) {
				closeButton.setVisibility(View.GONE);
			}
		} else {
			this.finish();
		}
	}

	/**
	 * The three entries are always share, favorite toggle and report; only the middle label and
	 * icon change with isCollected, so the positions are the same in both states.
	 */
	private void showShareMenu() {
		int[] ivArr;
		String[] textArr;
		if (isCollected) {
			ivArr = new int[] {
				R.drawable.detail_share_icon, R.drawable.detail_praise_icon,
				R.drawable.detail_report_icon
			};
			textArr = new String[] { "分享", "取消收藏", "举报" };
		} else {
			ivArr = new int[] {
				R.drawable.detail_share_icon, R.drawable.detail_praise_hl_icon,
				R.drawable.detail_report_icon
			};
			textArr = new String[] { "分享", "收藏", "举报", };
		}
		popupMenu = new MenuPopupWindow(this, rightIcon, ivArr,
				textArr);
		popupMenu.setOnItemClickListener(new ReportMenuItemClickListener(this));
		popupMenu.show();
	}

	/**
	 * Two-entry variant without the report entry, used for dataType 1, with taps handled by
	 * PopupMenuItemClickListener.
	 */
	private void showCircleMenu() {
		int[] ivArr;
		String[] textArr;
		if (isCollected) {
			ivArr = new int[] {
					R.drawable.detail_share_icon, R.drawable.detail_praise_icon
			};
			textArr = new String[] { "分享", "取消收藏" };
		} else {
			ivArr = new int[] {
					R.drawable.detail_share_icon, R.drawable.detail_praise_hl_icon
			};
			textArr = new String[] { "分享", "收藏" };
		}
		popupMenu = new MenuPopupWindow(this, rightIcon, ivArr,
				textArr);
		popupMenu.setOnItemClickListener(new PopupMenuItemClickListener(this));

		popupMenu.show();

	}

	final void onEmptyAction() {
	}

	/**
	 * 分享资讯/品宣
	 */
	private void shareArticle() {
		// The share dialog uses the Intent's title, text and icon together with the current page
		// URL.
		SharePopup sharePopup = new SharePopup(this);
		sharePopup.showShareDialog(title, shareText, iconUrl, url,
				0);
	}


	/**
	 * With no stored user, this opens LoginActivity with code 1001, and onActivityResult calls it
	 * again for dataType 1 after a successful login. Otherwise it shows the loading dialog and
	 * sends a cancel or add request, chosen by isCollected, keyed by dataId, contentType and a
	 * freshly loaded user id.
	 */
	final void toggleLike() {
		if (!hasUserId()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1001);
		} else {
			LoadingDialog.show(this);
			if (isCollected) {
				FavoriteRequests.cancelFavorite(String.valueOf(dataId),
						String.valueOf(contentType), loadUserId(), new CancelNewsFavoriteCallBack(this));
			} else {
				FavoriteRequests.addFavorite(String.valueOf(dataId),
						String.valueOf(contentType), loadUserId(), new AddNewsFavoriteCallBack(this));
			}
		}

	}
	/**
	 * 调用Javascript方法
	 */
	private void loadJavascript(String jsFuncion) {
		// Runs script in the current page by loading a javascript: URL.
		webView.loadUrl("javascript:" + jsFuncion);
	}

	private void injectPics(String picJson) {
		StringBuffer jsStr = new StringBuffer("addPics(" + picJson + ")");
		loadJavascript(jsStr.toString());
	}

	/**
	 * Builds a JavaScript array literal and passes it to the page's addPics. Two images give
	 * [{big:'b1',small:'s1'},{big:'b2',small:'s2'}], and an empty list gives []. The URLs are
	 * inserted as they are, between single quotes.
	 */
	void sendImagesToPage(List<ImageUrl> picUrls) {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < picUrls.size(); i++) {
			if (i != 0) { // 第一个元素前不加逗号
				sb.append(",");
			}
			sb.append("{big:\'");
			sb.append(picUrls.get(i).bigUrl);
			sb.append("\',small:\'");
			sb.append(picUrls.get(i).smallUrl);
			sb.append("\'}");
		}
		sb.append("]");
		injectPics(sb.toString());
	}

	/**
	 * The three request-code checks are independent, so one result can match more than one. Every
	 * result then goes to shareHelper, except a code 1 result with no pending file callback, which
	 * returns early.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a successful code 32 result, the user id is read again and then the page reloads.
		if (RESULT_OK == resultCode && 32 == requestCode) {
			LogUtils.w("登录成功");
			userId = loadUserId();

			webView.reload();
		}

		if (requestCode == 1) {
			if (null == filePathCallback) {
				return;
			}
			Uri result = null;

			// A cancelled or data-less result answers the callback with null, and clearing it
			// afterwards means it is answered only once.
			if (data != null && resultCode == RESULT_OK) {
				result = data.getData();
			}
			filePathCallback.onReceiveValue(result);
			filePathCallback = null;
		}


		// Repeats the action that needed a login, picked by dataType; dataType 10 has no follow-up
		// here.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			userId = loadUserId();

			if (isArticleType()) {
				toggleLike();
			} else if (isProductType()) {
				submitSymptom();
			} else if (isCircleType()) {

			}
		}

		shareHelper
				.handleActivityResult(requestCode, resultCode, data, new ImageUploadListener(
						this));
	}
	
	/**
	 * Favorite status query for dataType 1, sent with contentType.
	 */
	private void loadCircleInfo() {
		FavoriteRequests.queryFavoriteStatus(String.valueOf(dataId),
				String.valueOf(contentType), loadUserId(), new FavoriteStatusCallBack(this));
	}

	/**
	 * Favorite query for dataType 2, which sends no content type.
	 */
	private void loadCircleStatus() {
		FavoriteRequests.queryProductFavorite(String.valueOf(dataId),
				loadUserId(), new FavoriteIconCallBack(this));
	}

	private void loadCircleData() {
		if (isArticleType()) {
			loadCircleInfo();
		}
		if (isProductType()) {
			loadCircleStatus();
		}
	}

	/**
	 * Same login-then-retry and add-or-cancel flow as toggleLike, but the favorite is filed under
	 * the fixed type "symptom" through the typed favorite calls.
	 */
	private void submitSymptom() {

		if (!hasUserId()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1001);
		} else {
			LoadingDialog.show(this);
			if (isCollected) {
				FavoriteRequests.cancelTypedFavorite(String.valueOf(dataId), "symptom",
						loadUserId(), new CancelFavoriteCallBack(this));
			} else {
				FavoriteRequests
						.addTypedFavorite(String.valueOf(dataId),
								"symptom", loadUserId(), new AddFavoriteCallBack(this));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only the header icon is handled: 1 opens the two-entry menu, 2 toggles the favorite, 10
		// opens the three-entry menu and any other value opens the share dialog.
		switch (v.getId()) {
		case R.id.core_header_right_icon:
			if (isArticleType()) {
				showCircleMenu();

			} else {
				if (isProductType()) {
					submitSymptom();
				} else if (isCircleType()) {
					showShareMenu();
				} else {
					shareArticle();
				}

			}

			break;
		}
	}

	private boolean isCircleType() {
		return (dataType == 10);
	}

	private boolean isArticleType() {
		return (dataType == 1);
	}

	private boolean isProductType() {
		return (dataType == 2);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the WebView, so the page pauses together with the activity.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();

		// A push click delivered on resume may carry JSON custom content with "title" and "url".
		// Both are applied and the page reloads; a missing key raises a JSONException, which is
		// only printed.
		XGPushClickedResult click = XGPushManager
				.onActivityStarted(CommonWebActivity.this);
		if (click != null) {
			String values = click.getCustomContent();
			if (values != null && values.length() != 0) {
				try {
					LogUtils.e("===values:"+values);
					JSONObject jsonObject = new JSONObject(values);
					title = jsonObject.getString("title");
					url = jsonObject.getString("url");
					setHeaderTitle(title);
					loadPage();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only when no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
	}

}
