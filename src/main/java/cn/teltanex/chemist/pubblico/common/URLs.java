package cn.teltanex.chemist.pubblico.common;

/**
 * The names BaseActivity/BaseFragmentActivity use for the chat-message report: ApiUrls' template
 * and signer.
 */
public class URLs {
	public static final String SHARE_URL = ApiUrls.messageDetailUrl;

	public static String buildUrl(String url, String... params) {
		return ApiUrls.signUrl(url, params);
	}
}
