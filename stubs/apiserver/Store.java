// Stands in for the app's HTTP API server: the in-memory state every answer is computed from.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The server's state, kept in memory; each area adds what its routes need. Catalogue data
 * (drugs, diseases, symptoms, departments, banks, cities, stores) comes from catalogue.json,
 * read from the class path or else from stubs/apiserver/ under the working directory.
 * Methods are synchronized: the server thread and a test's thread both use them.
 */
public final class Store {
    private static final String CATALOGUE = "catalogue.json";

    private final JsonObject catalogue = loadCatalogue();
    private Version latest = new Version(1, "1.0", "", "1");
    private Path uploadDir;
    private int uploadCount;
    private final java.util.Map<Class<?>, Object> areas = new java.util.HashMap<>();

    /** The newest version of the app, as the update route offers it. */
    static final class Version {
        final int versionCode;
        final String versionNumber;
        final String updateContent;
        final String isMust;

        Version(int versionCode, String versionNumber, String updateContent, String isMust) {
            this.versionCode = versionCode;
            this.versionNumber = versionNumber;
            this.updateContent = updateContent;
            this.isMust = isMust;
        }

        /** The file name under /download/ that serves this version's package. */
        String apkName() {
            return "chemist-" + versionCode + ".apk";
        }
    }

    /**
     * Sets the newest version. isMust: "2" forced but cancellable, "3" forced, any other
     * value optional. Until set, it is the app's own versionCode 1, so the app is up to date.
     */
    public synchronized void setLatestVersion(int versionCode, String versionNumber, String updateContent, String isMust) {
        latest = new Version(versionCode, versionNumber, updateContent, isMust);
    }

    synchronized Version latestVersion() {
        return latest;
    }

    /**
     * The state an area keeps (users, posts, income, ...): one instance of the class per Store,
     * made on first use with its no-argument constructor. The area's own methods synchronize.
     */
    public synchronized <T> T area(Class<T> type) {
        Object state = areas.get(type);
        if (state == null) {
            try {
                java.lang.reflect.Constructor<T> made = type.getDeclaredConstructor();
                made.setAccessible(true);
                state = made.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type + " needs a no-argument constructor", e);
            }
            areas.put(type, state);
        }
        return type.cast(state);
    }

    /** Stores an uploaded file in a temporary directory and returns the name it is served under. */
    synchronized String saveUpload(String fileName, byte[] bytes) throws IOException {
        if (uploadDir == null) {
            uploadDir = Files.createTempDirectory("apiserver-uploads");
        }
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = (++uploadCount) + ext;
        Files.write(uploadDir.resolve(name), bytes);
        return name;
    }

    /** The stored file of that name, or null. */
    synchronized Path upload(String name) {
        if (uploadDir == null || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        Path file = uploadDir.resolve(name);
        return Files.isRegularFile(file) ? file : null;
    }

    /** One list of the catalogue ("drugs", "diseases", ...); empty when the file lacks it. */
    synchronized JsonArray catalogue(String name) {
        JsonElement list = catalogue.get(name);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject loadCatalogue() {
        try (InputStream in = Store.class.getResourceAsStream(CATALOGUE)) {
            if (in != null) {
                return read(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CATALOGUE, e);
        }
        Path file = Paths.get("stubs", "apiserver", CATALOGUE);
        try (InputStream in = Files.newInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CATALOGUE + " from the class path or " + file.toAbsolutePath(), e);
        }
    }

    private static JsonObject read(InputStream in) {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        return JsonParser.parseReader(reader).getAsJsonObject();
    }
}
