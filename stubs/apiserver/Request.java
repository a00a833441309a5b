// Stands in for the app's HTTP API server: one request's parameters and uploaded files.
package apiserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of one request: the query string merged with a form-urlencoded or
 * multipart/form-data POST body (the body wins). Files of a multipart body are kept.
 * The signing parameters the app adds (os, version, lat, lng, city, sign) are there too;
 * routes just do not read them.
 */
final class Request {
    final Store store;
    /** The server's own address, e.g. "http://127.0.0.1:8080", for URLs in answers. */
    final String baseUrl;
    final Map<String, String> params = new HashMap<>();
    final List<Upload> files = new ArrayList<>();

    /** One uploaded file of a multipart body. */
    static final class Upload {
        final String field;
        final String fileName;
        final byte[] bytes;

        Upload(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Request(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        String host = exchange.getRequestHeaders().getFirst("Host");
        this.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        }
    }

    /** The parameter, or null when absent. */
    String param(String name) {
        return params.get(name);
    }

    String param(String name, String fallback) {
        String value = params.get(name);
        return value != null ? value : fallback;
    }

    /** The parameter as a number, or null when absent or not a number. */
    Integer intParam(String name) {
        try {
            return Integer.valueOf(params.get(name).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first uploaded file, or null. */
    Upload file() {
        return files.isEmpty() ? null : files.get(0);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(decode(key), decode(value));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int contentEnd = Math.max(headersEnd + 4, next - 2); // CRLF before the delimiter
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, contentEnd);
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (fileName != null) {
                    files.add(new Upload(name, fileName, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    /** A value like name="x" from a part's Content-Disposition header. */
    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                item = item.trim();
                if (item.startsWith(key + "=")) {
                    return item.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
