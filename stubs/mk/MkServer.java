// Stand-in for the MK service's API and the coordination subscribers: 200 for a JSON object, else 400.
package mk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class MkServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            boolean json = body.startsWith("{") && body.endsWith("}");
            exchange.sendResponseHeaders(json ? 200 : 400, -1);
            exchange.close();
        });
        server.start();
    }
}
