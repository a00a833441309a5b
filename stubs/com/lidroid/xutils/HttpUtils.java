// Stands in for xUtils 2's HttpUtils: sends GET/POST requests and downloads over real HTTP, answering on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	/** The result is the response text (UTF-8 unless the response names a charset). */
	public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
			RequestCallBack<T> callBack) {
		return new HttpHandler<T>(method, url, params, null, false, false, callBack);
	}

	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		return new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, target, autoResume, autoRename, callBack);
	}
}
