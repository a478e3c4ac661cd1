// Stand-in for the promo ad service that AdViewExitActivity.HOST_URL names, which can't be reached
// from here. JDK only. getadexitnew.php answers with the apps listed in apps.json beside this file;
// updatecount.php records each click it is sent. Start: java stubs/adserver/PromoAdServer.java [port]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromoAdServer {
    static final String BASE = "/prank_adservice/";
    static final Path DIR = Paths.get("stubs", "adserver");

    /** The form fields of each updatecount.php POST, in the order they came. */
    public final List<Map<String, String>> clicks = new ArrayList<>();
    private final HttpServer server;

    public PromoAdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(BASE + "getadexitnew.php", this::apps);
        server.createContext(BASE + "updatecount.php", this::count);
        server.createContext(BASE + "icon.png", exchange ->
                answer(exchange, "image/png", Files.readAllBytes(DIR.resolve("icon.png"))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void apps(HttpExchange exchange) throws IOException {
        form(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE;
        String apps = new String(Files.readAllBytes(DIR.resolve("apps.json")), StandardCharsets.UTF_8);
        String json = "{\"success\":1,\"data\":" + apps.replace("{base}", base).trim() + "}";
        answer(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private void count(HttpExchange exchange) throws IOException {
        Map<String, String> click = form(exchange);
        synchronized (clicks) {
            clicks.add(click);
        }
        System.out.println("updatecount.php " + click);
        answer(exchange, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        new PromoAdServer(port);
        System.out.println("promo ad server on http://localhost:" + port + BASE);
    }
}
