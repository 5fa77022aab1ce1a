/*
 * Sends an HttpPatch through Apache HttpClient to a local HttpServer. The test checks that the
 * server received the PATCH method and the exact JSON body.
 */
package vision.http;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HttpPatchTest {

    @Test
    public void sendsPatchWithItsBody() throws Exception {
        // Slot 0 holds the request method and slot 1 the body, both filled on the server's thread.
        final String[] received = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received[0] = exchange.getRequestMethod();
            received[1] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer to send no response body, which suits status 204.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try (CloseableHttpClient client = HttpClients.createDefault()) {
            // The URL uses whichever free port the server was given.
            HttpPatch patch = new HttpPatch("http://127.0.0.1:" + server.getAddress().getPort() + "/faces/1");
            patch.setEntity(new StringEntity("{\"name\":\"x\"}", StandardCharsets.UTF_8));
            try (CloseableHttpResponse response = client.execute(patch)) {
                assertEquals(204, response.getStatusLine().getStatusCode());
            }
        } finally {
            // The finally block stops the server even when the request or the assert fails.
            server.stop(0);
        }
        assertEquals("PATCH", received[0]);
        assertEquals("{\"name\":\"x\"}", received[1]);
    }
}
