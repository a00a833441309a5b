/*
 * Robolectric tests for HttpUtils and DbUtils. Before each test a local HttpServer starts on a
 * free port with three paths: /echo writes back the method, raw query, content type and body;
 * /missing answers 404; /app serves a 20-byte package and honours a Range header. Requests
 * complete off the main thread, and await pumps the main looper until each Recorder has its
 * success or failure. Recorder logs every callback and whether each one ran on the main looper.
 * The database test saves linked entities and then reopens the file at a higher version to run an
 * upgrade listener.
 */
package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class XUtilsTest {

	/**
	 * 20 bytes, served by /app in full or from the requested offset.
	 */
	private static final byte[] APK = "0123456789abcdefghij".getBytes(StandardCharsets.UTF_8);

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and a backlog of 0 takes its default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			// String.valueOf turns a missing header into "null", so a GET with no body echoes as
			// "GET r=version/check&v=19 null ".
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Splitting on ";" drops parameters such as charset or boundary, so the form and
			// multipart checks match just the media type.
			reply(ex, 200, (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
					+ type.split(";")[0] + " " + body).getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/missing", ex -> reply(ex, 404, new byte[0]));
		server.createContext("/app", ex -> {
			String range = ex.getRequestHeaders().getFirst("Range");
			// Stripping non-digits from "bytes=8-" leaves 8, so the reply is the 12 bytes
			// "89abcdefghij" with status 206.
			int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			// This file name is what the download test expects the saved file to be renamed to.
			ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"chemist.apk\"");
			reply(ex, range == null ? 200 : 206, Arrays.copyOfRange(APK, from, APK.length));
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void sendsGetAndPostOverHttpAndAnswersOnTheMainLooper() throws Exception {
		HttpUtils http = new HttpUtils();
		Recorder<String> get = new Recorder<>();
		http.send(HttpMethod.GET, base + "/echo?r=version/check&v=19", get);
		RequestParams form = new RequestParams();
		form.addBodyParameter("uid", "7");
		// Form encoding turns the Chinese characters into UTF-8 percent escapes and the space into
		// "+", as the POST assertion spells out.
		form.addBodyParameter("name", "张 三");
		Recorder<String> post = new Recorder<>();
		http.send(HttpMethod.POST, base + "/echo", form, post);
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
		RequestParams upload = new RequestParams();
		upload.addBodyParameter("type", "avatar");
		// Adding a File makes the body multipart, with the file's name and content in it.
		upload.addBodyParameter("file", photo);
		Recorder<String> multipart = new Recorder<>();
		http.send(HttpMethod.POST, base + "/echo", upload, multipart);
		Recorder<String> missing = new Recorder<>();
		http.send(HttpMethod.GET, base + "/missing", missing);
		Recorder<String> cancelled = new Recorder<>();
		// Cancelled right after sending; the test expects no event on its recorder, not even
		// start, and leaves it out of await because it never finishes.
		http.send(HttpMethod.GET, base + "/echo", cancelled).cancel();

		await(get, post, multipart, missing);
		assertEquals("GET r=version/check&v=19 null ", get.result);
		assertEquals("POST null application/x-www-form-urlencoded uid=7&name=%E5%BC%A0+%E4%B8%89", post.result);
		assertTrue(multipart.result, multipart.result.startsWith("POST null multipart/form-data"));
		assertTrue(multipart.result.contains("name=\"type\"") && multipart.result.contains("avatar"));
		assertTrue(multipart.result.contains("filename=\"" + photo.getName() + "\"") && multipart.result.contains("JPEGDATA"));
		// The failure's exception code carries the HTTP status, and result stays null.
		assertEquals(404, missing.error.getExceptionCode());
		assertNull(missing.result);
		for (Recorder<String> r : Arrays.asList(get, post, multipart, missing)) {
			assertEquals("start", r.events.get(0));
			assertTrue("callbacks run on the main looper", r.onMainLooper);
		}
		assertTrue("a cancelled request reports nothing", cancelled.events.isEmpty());
	}

	@Test
	public void downloadResumesAPartialFileAndTakesTheServersFileName() throws Exception {
		File dir = Files.createTempDirectory("dl").toFile();
		File partial = new File(dir, "update.apk");
		// An 8-byte partial file: resuming asks for bytes=8-, and 8 kept bytes plus 12 received
		// give the asserted 20-byte content.
		Files.write(partial.toPath(), "ABCDEFGH".getBytes(StandardCharsets.UTF_8));
		Recorder<File> download = new Recorder<>();
		new HttpUtils().download(base + "/app", partial.getPath(), true, true, download);

		await(download);
		assertEquals(new File(dir, "chemist.apk"), download.result);
		assertEquals("ABCDEFGH89abcdefghij", new String(Files.readAllBytes(download.result.toPath()), StandardCharsets.UTF_8));
		// The last event is success, so the one before it must be the final progress report, 20 of
		// 20 bytes counting the kept ones.
		assertEquals("loading 20/20", download.events.get(download.events.size() - 2));
	}

	@Test
	public void dbUtilsSavesAndFindsEntitiesWithTheirLinksAcrossAnUpgrade() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Version 1 with no upgrade listener creates the file.
		DbUtils db = DbUtils.create(app, "chat.db", 1, null);
		Contact contact = new Contact();
		contact.name = "李四";
		contact.unread = 3;
		db.saveAll(Arrays.asList(contact));
		Note first = new Note();
		first.text = "你好";
		first.contact = contact;
		Note second = new Note();
		second.text = "再见";
		second.contact = contact;
		db.saveAll(Arrays.asList(first, second));

		List<String> upgrades = new ArrayList<>();
		// Reopening the same file at version 2 runs the listener once with 1 and 2; it copies the
		// notes out, rebuilds their table and saves them back, and any exception becomes an
		// AssertionError so the test fails.
		db = DbUtils.create(app, "chat.db", 2, (d, oldVersion, newVersion) -> {
			try {
				List<Note> notes = d.findAll(Note.class);
				d.dropTable(Note.class);
				d.createTableIfNotExist(Note.class);
				d.saveAll(notes);
				upgrades.add(oldVersion + "->" + newVersion);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		assertEquals(Arrays.asList("1->2"), upgrades);
		List<Note> notes = db.findAll(Note.class);
		assertEquals(2, notes.size());
		assertEquals("你好", notes.get(0).text);
		assertEquals(contact.id, notes.get(1).contact.id);
		assertEquals("李四", notes.get(1).contact.name);
		Contact found = db.findAll(Contact.class).get(0);
		// unread is @Transient, so the 3 saved is not stored and the read-back value is 0.
		assertEquals(0, found.unread);
		assertEquals(2, found.notes.size());
		assertEquals("再见", found.notes.get(1).text);
		assertNotNull(found.notes.get(1).id);
		assertTrue(db.findAll(Unsaved.class).isEmpty());
	}

	@Table(name = "contact")
	static class Contact {
		long id;
		@Column(column = "username")
		String name;
		@Transient
		int unread;
		@Finder(valueColumn = "id", targetColumn = "contactId")
		List<Note> notes;
	}

	@Table(name = "note")
	static class Note {
		/**
		 * A boxed id can be null before saving; the test checks it is set after the reload.
		 */
		Integer id;
		@Column(column = "text")
		String text;
		@Foreign(column = "contactId", foreign = "id")
		Contact contact;
	}

	/**
	 * Never saved, so its table never exists; the test expects findAll to give an empty list.
	 */
	@Table(name = "unsaved")
	static class Unsaved {
		long id;
	}

	private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
		// A length of -1 tells HttpExchange there is no body, since 0 would mean chunked encoding.
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * One 10-second deadline covers every recorder; idling runs the callbacks posted to the main
	 * looper, and the short sleep gives the request threads time to work.
	 */
	private static void await(Recorder<?>... recorders) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		for (Recorder<?> r : recorders) {
			while (!r.done) {
				shadowOf(Looper.getMainLooper()).idle();
				if (System.currentTimeMillis() > end) {
					fail("no answer within 10 s");
				}
				Thread.sleep(5);
			}
		}
	}

	/**
	 * Only onSuccess and onFailure set done, so await waits for one of them.
	 */
	private static class Recorder<T> extends RequestCallBack<T> {
		final List<String> events = new ArrayList<>();
		/**
		 * It starts true and is ANDed on every event, so one callback off the main looper leaves
		 * it false.
		 */
		boolean onMainLooper = true;
		boolean done;
		T result;
		HttpException error;

		private void record(String event) {
			events.add(event);
			onMainLooper &= Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void onStart() {
			record("start");
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			record("loading " + current + "/" + total);
		}

		@Override
		public void onSuccess(ResponseInfo<T> responseInfo) {
			record("success");
			result = responseInfo.result;
			done = true;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			record("failure " + msg);
			this.error = error;
			done = true;
		}
	}
}
