// Stand-in for Tencent XG push's XGPushClickedResult: the notification click that opened an activity.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final String customContent;

	/** Stand-in entry: a click carrying this custom content (JSON), for XGPushManager.setClickedResult. */
	public XGPushClickedResult(String customContent) {
		this.customContent = customContent;
	}

	public String getCustomContent() {
		return customContent;
	}
}
