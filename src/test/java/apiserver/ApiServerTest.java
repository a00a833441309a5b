/*
 * Drives the API server replacement over real HTTP. TestServer.start() gives the Store that each
 * test seeds, and the "chemist.server" property gives the base URL. The tests check the
 * version-update route's result codes and that an uploaded file can be fetched back from the URL
 * the server answers with.
 */
package apiserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ApiServerTest {
    private final Store store = TestServer.start();
    /**
     * Field initialisers run in order, so start() has already set this property before it is read
     * here.
     */
    private final String base = System.getProperty("chemist.server");

    @Test
    public void updateRouteComparesTheAppsVersionWithTheStoredOne() throws IOException {
        store.setLatestVersion(5, "2.0", "修复问题", "3");
        String route = "/index.php?r=user/userVersionUpdate&appId=19&os=android&sign=0f&versionCode=";

        // Both a non-numeric versionCode and a request without appId, os and sign answer "1". A
        // versionCode equal to the stored 5 answers "7".
        assertEquals("1", json(request(base + route + "abc", null)).get("code").getAsString());
        assertEquals("1", json(request(base + "/index.php?r=user/userVersionUpdate&versionCode=4", null)).get("code").getAsString());
        assertEquals("7", json(request(base + route + "5", null)).get("code").getAsString());

        // An older versionCode, 4, answers "0" with the stored version's details.
        JsonObject answer = json(request(base + route + "4", null));
        assertEquals("0", answer.get("code").getAsString());
        JsonObject info = answer.getAsJsonObject("versionInfo");
        assertEquals(5, info.get("versionCode").getAsInt());
        assertEquals("2.0", info.get("versionNumber").getAsString());
        assertEquals("3", info.get("isMust").getAsString());
        // The download URL serves a file whose first line names the stored version number and
        // code.
        String apk = new String(request(info.get("downloadUrl").getAsString(), null), StandardCharsets.UTF_8);
        assertEquals("chemist 2.0 (5)", apk.substring(0, apk.indexOf('\n')));
    }

    @Test
    public void uploadedFileIsServedBackUnderTheAnsweredUrl() throws IOException {
        // These are arbitrary bytes, some above 0x7F. assertArrayEquals later checks that they
        // come back unchanged.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 1, 2};
        // The parts are separated by boundary "b", which must match the Content-Type header set in
        // request(). There is a uid field and a file part.
        String multipart = "--b\r\nContent-Disposition: form-data; name=\"uid\"\r\n\r\n7\r\n"
                + "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // ISO-8859-1 writes each header character as exactly one byte.
        body.write(multipart.getBytes(StandardCharsets.ISO_8859_1));
        body.write(picture);
        body.write("\r\n--b--\r\n".getBytes(StandardCharsets.ISO_8859_1));

        JsonObject answer = json(request(base + "/uploadpic/index.php", body.toByteArray()));

        assertEquals("0", answer.get("status").getAsString());
        String url = answer.getAsJsonObject("data").getAsJsonObject("imgUrl").get("smallUrl").getAsString();
        assertArrayEquals(picture, request(url, null));
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** GET, or a multipart POST with boundary "b" when a body is given. */
    private static byte[] request(String url, byte[] multipart) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (multipart != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(multipart);
            }
        }
        // A status other than 200 fails here, before getInputStream() could throw on an error
        // response.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
