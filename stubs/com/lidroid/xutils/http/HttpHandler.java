// Stands in for xUtils 2's HttpHandler: runs one request over HttpURLConnection on a worker thread and posts its callbacks to the main looper.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpHandler<T> {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "xutils-http");
		t.setDaemon(true);
		return t;
	});
	private static final int TIMEOUT_MS = 15000;
	private static final long LOADING_INTERVAL_MS = 300;
	private static final Pattern CHARSET = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);
	private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)", Pattern.CASE_INSENSITIVE);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final File target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callBack;
	private volatile boolean cancelled;
	private volatile HttpURLConnection connection;
	private long lastLoading;

	/** Starts the request at once; target != null makes it a download into that file. */
	public HttpHandler(HttpMethod method, String url, RequestParams params, String target,
			boolean autoResume, boolean autoRename, RequestCallBack<T> callBack) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.target = target == null ? null : new File(target);
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callBack = callBack;
		EXECUTOR.execute(this::run);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** No callback arrives after this; a transfer under way is cut off. */
	public void cancel() {
		// Once this is set, post drops every callback, including any already queued on the main
		// looper. In this stub a cancel gets no notice at all, unlike xUtils 2, whose cancel calls
		// the callback's onCancelled.
		cancelled = true;
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	@SuppressWarnings("unchecked")
	private void run() {
		if (cancelled) {
			return;
		}
		post(() -> callBack.onStart());
		try {
			final T result = (T) (target == null ? request() : download());
			post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
		} catch (HttpException e) {
			post(() -> callBack.onFailure(e, e.getMessage()));
		} catch (Exception e) {
			HttpException error = new HttpException(e);
			post(() -> callBack.onFailure(error, error.getMessage()));
		} finally {
			HttpURLConnection c = connection;
			if (c != null) {
				c.disconnect();
			}
		}
	}

	private void post(Runnable delivery) {
		mainHandler.post(() -> {
			if (!cancelled && callBack != null) {
				delivery.run();
			}
		});
	}

	private String request() throws IOException, HttpException {
		String address = url;
		if (method == HttpMethod.GET && params != null && !params.params.isEmpty()) {
			address += (address.contains("?") ? "&" : "?") + formEncode();
		}
		HttpURLConnection c = open(address);
		c.setRequestMethod(method.name());
		if (method == HttpMethod.POST) {
			c.setDoOutput(true);
			if (params != null && params.hasFile()) {
				writeMultipart(c);
			} else {
				byte[] body = params == null ? new byte[0] : formEncode().getBytes(StandardCharsets.UTF_8);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				c.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
		}
		checkStatus(c, c.getResponseCode());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		long total = c.getContentLengthLong();
		try (InputStream in = c.getInputStream()) {
			copy(in, bytes, 0, total);
		}
		String charset = "UTF-8";
		Matcher m = CHARSET.matcher(String.valueOf(c.getContentType()));
		if (m.find()) {
			charset = m.group(1);
		}
		return bytes.toString(charset);
	}

	/** Appends to a partial file with a Range request when autoResume; takes the server's file name when autoRename. */
	private File download() throws IOException, HttpException {
		File parent = target.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		long existing = autoResume && target.isFile() ? target.length() : 0;
		HttpURLConnection c = open(url);
		if (existing > 0) {
			c.setRequestProperty("Range", "bytes=" + existing + "-");
		}
		int status = c.getResponseCode();
		if (existing > 0 && status == 416) {
			// Nothing left past the bytes already on disk.
			return target;
		}
		checkStatus(c, status);
		boolean append = existing > 0 && status == 206;
		long done = append ? existing : 0;
		long length = c.getContentLengthLong();
		try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(target, append)) {
			copy(in, out, done, length < 0 ? -1 : length + done);
		}
		if (autoRename) {
			Matcher m = FILENAME.matcher(String.valueOf(c.getHeaderField("Content-Disposition")));
			if (m.find()) {
				String name = m.group(1).trim();
				name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
				if (!name.isEmpty() && !name.equals(target.getName())) {
					File renamed = new File(parent, name);
					if (renamed.exists()) {
						renamed = new File(parent, System.currentTimeMillis() + name);
					}
					if (target.renameTo(renamed)) {
						return renamed;
					}
				}
			}
		}
		return target;
	}

	private HttpURLConnection open(String address) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
		c.setConnectTimeout(TIMEOUT_MS);
		c.setReadTimeout(TIMEOUT_MS);
		c.setUseCaches(false);
		connection = c;
		if (cancelled) {
			throw new IOException("cancelled");
		}
		return c;
	}

	private static void checkStatus(HttpURLConnection c, int status) throws IOException, HttpException {
		if (status >= 300 || status < 0) {
			throw new HttpException(status, c.getResponseMessage());
		}
	}

	private void copy(InputStream in, OutputStream out, long done, long total) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			if (cancelled) {
				throw new IOException("cancelled");
			}
			out.write(buffer, 0, n);
			done += n;
			loading(total, done, false);
		}
		loading(total, done, true);
	}

	private void loading(long total, long current, boolean last) {
		long now = System.currentTimeMillis();
		if (total <= 0 || (!last && now - lastLoading < LOADING_INTERVAL_MS)) {
			return;
		}
		lastLoading = now;
		post(() -> callBack.onLoading(total, current, false));
	}

	private String formEncode() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Object[] p : params.params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=');
			if (p[1] != null) {
				sb.append(URLEncoder.encode(p[1] instanceof File ? ((File) p[1]).getName() : (String) p[1], "UTF-8"));
			}
		}
		return sb.toString();
	}

	private void writeMultipart(HttpURLConnection c) throws IOException {
		String boundary = "----xutils" + Long.toHexString(System.nanoTime());
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		c.setChunkedStreamingMode(8192);
		try (OutputStream out = c.getOutputStream()) {
			for (Object[] p : params.params) {
				StringBuilder head = new StringBuilder("--").append(boundary)
						.append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"');
				if (p[1] instanceof File) {
					File file = (File) p[1];
					head.append("; filename=\"").append(file.getName())
							.append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
					out.write(head.toString().getBytes(StandardCharsets.UTF_8));
					try (InputStream in = new FileInputStream(file)) {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					}
				} else {
					head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n")
							.append(p[1] == null ? "" : (String) p[1]);
					out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				}
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
	}
}
