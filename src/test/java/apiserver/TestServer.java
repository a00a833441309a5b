package apiserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import org.robolectric.Shadows;

/**
 * One API server replacement per JVM, on a free port, with "chemist.server" pointing at it.
 * Call {@link #start()} before the app's classes are first used (ApiUrls reads the setting
 * when it loads). Robolectric loads this class once per sandbox: the JVM's one server
 * (a JDK type, shared by all loaders) hands each request to the handler of the sandbox that
 * called start() last, and each sandbox has its own Store.
 */
public final class TestServer {
    private static final String HANDLER = "chemist.server.handler";
    private static Store store;
    private static ApiServer server;

    private TestServer() {
    }

    public static Store start() {
        Properties properties = System.getProperties();
        synchronized (properties) {
            if (properties.get(HANDLER) == null) {
                try {
                    HttpServer http = ApiServer.listen(0, exchange -> ((HttpHandler) System.getProperties().get(HANDLER)).handle(exchange));
                    System.setProperty("chemist.server", ApiServer.baseUrl(http));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            if (store == null) {
                store = new Store();
                server = new ApiServer(store);
            }
            properties.put(HANDLER, server);
            return store;
        }
    }

    /**
     * Runs the paused main looper until the condition holds, while the app's HTTP requests
     * answer on their worker threads; fails after ten seconds.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
