// Stand-in for the resource site's version lookup, which cannot be reached here (see README, "Stand-ins").
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the resource site's version lookup: answers the latest version as plain text on 127.0.0.1. */
public final class UpdateServer {
    private UpdateServer() { }

    public static HttpServer start(int port, String latestVersion) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            byte[] body = latestVersion.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream response = exchange.getResponseBody()) {
                response.write(body);
            }
        });
        http.start();
        return http;
    }
}
