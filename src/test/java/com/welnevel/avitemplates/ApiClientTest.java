/*
 * Checks the app's single OkHttpClient against a local HTTP server: the same instance on every
 * call, 60-second read and write timeouts, and JSON and close headers added to plain requests. It
 * also checks that getGson returns one shared instance.
 */
package com.welnevel.avitemplates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void theOneClientSendsTheJsonAndCloseHeadersOnEveryRequest() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records each request's Content-Type and Connection headers as one "type|connection"
            // string.
            seen.add(exchange.getRequestHeaders().getFirst("Content-Type") + "|" + exchange.getRequestHeaders().getFirst("Connection"));
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = TheVideoStatusApp.getInstance().getClient();
            assertSame(client, TheVideoStatusApp.getInstance().getClient());
            assertEquals(60_000, client.readTimeoutMillis());
            assertEquals(60_000, client.writeTimeoutMillis());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // These requests set no headers themselves, so the headers checked below must come
            // from the client.
            try (Response response = client.newCall(new Request.Builder().url(url + "a").build()).execute()) {
                assertEquals(200, response.code());
            }
            try (Response response = client.newCall(new Request.Builder().url(url + "b").build()).execute()) {
                assertEquals(200, response.code());
            }
            assertEquals(2, seen.size());
            // Both requests show the same pair, so the headers are added on every call, not only
            // the first.
            assertEquals("application/json|close", seen.get(0));
            assertEquals("application/json|close", seen.get(1));
            assertSame(TheVideoStatusApp.getInstance().getGson(), TheVideoStatusApp.getInstance().getGson());
        } finally {
            server.stop(0);
        }
    }
}
