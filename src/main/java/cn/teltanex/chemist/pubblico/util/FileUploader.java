package cn.teltanex.chemist.pubblico.util;

import cn.teltanex.chemist.pubblico.common.ApiUrls;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * The app's HTTP client, and picture uploads: a multipart POST with the picture as part "file".
 * The address's "format" tells the server the answer's shape: none gives imgUrl and data.imgUrl as
 * {bigUrl, smallUrl}, "string" gives them as one address, "data" gives the address as data.
 */
public class FileUploader {

	public interface FileUploadListener {
		void onSuccess(String result);

		void onFailure(String error);
	}

	private static final HttpUtils HTTP_UTILS = new HttpUtils();

	public static final String uploadUrl = ApiUrls.uploadPicUrl;
	public static final String TYPE_IMAGE = uploadUrl;
	public static final String TYPE_ID_CARD = uploadUrl;
	public static final String licenseType = uploadUrl;
	public static final String feedbackType = uploadUrl;
	public static final String TYPE_AVATAR = uploadUrl + "?format=string";
	public static final String avatarType = TYPE_AVATAR;
	public static final String defaultType = TYPE_AVATAR;
	public static final String TYPE_PICTURE = uploadUrl + "?format=data";

	public static HttpUtils getHttpUtils() {
		return HTTP_UTILS;
	}

	public static HttpUtils getInstance() {
		return getHttpUtils();
	}

	/** Posts the picture to url (uploadUrl, a TYPE_* address, or one a web page gave). */
	public static void upload(File file, String url, RequestCallBack<String> callBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		getHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
	}

	public static void upload(String path, String url, RequestCallBack<String> callBack) {
		upload(new File(path), url, callBack);
	}

	public static void upload(File file, String url, final FileUploadListener listener) {
		upload(file, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				listener.onSuccess(responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				listener.onFailure(msg);
			}
		});
	}
}
