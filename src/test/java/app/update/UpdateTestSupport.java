/*
 * Tests put bytes into FILES by path and get a matching URL from url(), which starts one server
 * per JVM on a free port the first time it is called and answers 404 for unknown paths. waitFor
 * and waitForStarted poll conditions, and write saves test files in the app's files directory.
 */
package app.update;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A file server on 127.0.0.1 and waits that keep the main looper running. */
class UpdateTestSupport {
    /**
     * Keyed by request path such as /full.apk; a concurrent map because the server thread reads it
     * while tests write to it.
     */
    static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    static HttpServer server;

    /**
     * synchronized so that concurrent first calls start only one server; port 0 lets the system
     * choose a free port.
     */
    static synchronized String url(String path) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ex -> {
                byte[] body = FILES.get(ex.getRequestURI().getPath());
                // A length of -1 sends a 404 with no body.
                ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    ex.getResponseBody().write(body);
                }
                ex.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each round
     * so posted callbacks run; the test fails if the condition never holds.
     */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static Intent waitForStarted() throws Exception {
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in found to
        // be returned.
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    static File write(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }
}
