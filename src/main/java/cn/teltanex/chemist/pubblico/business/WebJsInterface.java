package cn.teltanex.chemist.pubblico.business;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.teltanex.chemist.pubblico.common.ActivityResultHelper;
import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * The "yaodian" object of CommonWebActivity's pages. uploadPics picks pictures for the page; the
 * activity uploads them to the given URL and hands them back through addPics. login returns with
 * request code 32, on which the page reloads.
 */
public class WebJsInterface extends JsBridge {
	final ActivityResultHelper helper;

	public WebJsInterface(Activity activity, ActivityResultHelper helper) {
		super(activity);
		this.helper = helper;
	}

	@JavascriptInterface
	public void uploadPics(final String uploadUrl, final int maxCount) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(uploadUrl)) {
					helper.uploadUrl = uploadUrl;
				}
				helper.pick(maxCount, null);
			}
		});
	}

	@JavascriptInterface
	public void login() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PhoneUtils.toLogin(activity, 32);
			}
		});
	}
}
