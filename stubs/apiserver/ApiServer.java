// Stands in for the app's HTTP API server: the server, its paths and the table of routes.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Answers on 127.0.0.1:
 * <ul>
 * <li>{@code /index.php?r=<route>&...} (GET or POST): the route's handler from {@link #AREAS};</li>
 * <li>{@code /uploadpic/index.php} (multipart POST): stores the first file, answers its URL;</li>
 * <li>{@code /uploads/<name>}: the stored file; {@code /download/<name>.apk}: the newest version's package;</li>
 * <li>{@code /ydzx/business/apppage/<file>?...}: a small HTML page titled after the file.</li>
 * <li>{@code /ydzx/business/activities/appdata/index.html?uid=...}: the uid's statistics page.</li>
 * </ul>
 * Run on its own: {@code java -cp target/classes:<gson jar> apiserver.ApiServer [port]}.
 */
public final class ApiServer implements HttpHandler {

    /** The routes of every area: each area adds one line. */
    private static final Routes[] AREAS = {
            new UpdateRoutes(),
            new PubblicoRoutes(),
            new StartRoutes(),
            new AccountRoutes(),
            new IncomeRoutes(),
            new SignupRoutes(),
            new CommunityRoutes(),
            new ChatRoutes(),
            new CatalogueRoutes(),
            new PharmacistRoutes(),
    };

    private static final String PAGES = "/ydzx/business/apppage/";
    private static final String STATS = "/ydzx/business/activities/appdata/index.html";
    /** Parameters ApiUrls.signUrl adds to every address; no answer depends on them. */
    private static final Set<String> SIGNING = Set.of("os", "version", "lat", "lng", "city", "sign");

    private final Store store;
    private final Map<String, Routes.Route> routes = new HashMap<>();

    public ApiServer(Store store) {
        this.store = store;
        for (Routes area : AREAS) {
            area.register(routes);
        }
    }

    /** Binds 127.0.0.1 on the port (0 = a free one) and serves the handler from one thread. */
    public static HttpServer listen(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.setExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "apiserver");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs the server on the port in args[0] (default 8080) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = listen(port, new ApiServer(new Store()));
        System.out.println(baseUrl(server));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Request request = new Request(exchange, store);
            if (path.equals("/index.php")) {
                String route = request.param("r", "");
                Routes.Route handler = routes.get(route);
                if (handler == null) {
                    System.err.println("apiserver: no route r=" + route);
                    send(exchange, 404, "text/plain; charset=utf-8", ("no route r=" + route).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(exchange, handler.answer(request));
                }
            } else if (path.equals("/uploadpic/index.php")) {
                sendJson(exchange, upload(request));
            } else if (path.startsWith("/uploads/")) {
                Path file = store.upload(path.substring("/uploads/".length()));
                sendFile(exchange, file == null ? null : Files.readAllBytes(file),
                        file == null ? null : URLConnection.guessContentTypeFromName(file.toString()));
            } else if (path.startsWith("/download/")) {
                Store.Version latest = store.latestVersion();
                boolean known = path.equals("/download/" + latest.apkName());
                sendFile(exchange, known ? apk(latest) : null, "application/vnd.android.package-archive");
            } else if (path.equals(STATS)) {
                send(exchange, 200, "text/html; charset=utf-8", IncomeRoutes.statsPage(request).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(PAGES)) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, request).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Stores the first uploaded file. The answer's shape follows the "format" parameter, as the
     * callers read it: "string" puts the URL under imgUrl and data.imgUrl; "data" puts it as
     * data; anything else puts {bigUrl, smallUrl} under imgUrl and data.imgUrl.
     */
    private Reply upload(Request request) throws IOException {
        Request.Upload file = request.file();
        if (file == null) {
            return Reply.code("1", "参数错误");
        }
        String url = request.baseUrl + "/uploads/" + store.saveUpload(file.fileName, file.bytes);
        switch (request.param("format", "")) {
            case "string":
                return Reply.ok().put("imgUrl", url).put("data", Map.of("imgUrl", url));
            case "data":
                return Reply.ok().put("data", url);
            default:
                Map<String, String> urls = Map.of("bigUrl", url, "smallUrl", url);
                return Reply.ok().put("imgUrl", urls).put("data", Map.of("imgUrl", urls));
        }
    }

    /** A small stand-in package for the version, a few kilobytes so a download shows progress. */
    private static byte[] apk(Store.Version version) {
        String line = "chemist " + version.versionNumber + " (" + version.versionCode + ")\n";
        return line.repeat(4096 / line.length() + 1).getBytes(StandardCharsets.UTF_8);
    }

    private static String page(String path, Request request) {
        String file = path.substring(path.lastIndexOf('/') + 1);
        String title = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1><dl>");
        for (Map.Entry<String, String> param : new TreeMap<>(request.params).entrySet()) {
            if (!SIGNING.contains(param.getKey())) {
                html.append("<dt>").append(escape(param.getKey())).append("</dt><dd>")
                        .append(escape(param.getValue())).append("</dd>");
            }
        }
        return html.append("</dl></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends a file, or 404 when null; honours "Range: bytes=N-" so downloads can resume. */
    private static void sendFile(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        type = type == null ? "application/octet-stream" : type;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                send(exchange, 416, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(exchange, 206, type, Arrays.copyOfRange(bytes, from, bytes.length));
            return;
        }
        send(exchange, 200, type, bytes);
    }

    private static void sendJson(HttpExchange exchange, Reply reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
