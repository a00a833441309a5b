package cn.teltanex.chemist.pubblico.business;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.teltanex.chemist.pubblico.util.PhoneUtils;

/**
 * Opens the links of web content (operation banners, and pages through WebJsInterface) in the app.
 */
public class JsBridge {
	protected final Activity activity;

	public JsBridge(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void handleUrl(final String url) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PhoneUtils.openLink(activity, url);
			}
		});
	}
}
