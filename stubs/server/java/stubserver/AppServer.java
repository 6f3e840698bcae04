// Stand-in for the app's server (the real one cannot be had here): a small HTTP server on this machine that answers
// each call of the app's ApiService from the JSON files in a data folder (stubs/server/data) and records every
// request it receives. Reports are only recorded; pay orders are created unpaid and stay unpaid unless a test's own
// call marks one paid.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppServer {
    /** One request as the server received it. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Headers headers;
        public final String body;

        Received(String method, String path, Map<String, String> query, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Path dataDir;
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private final AtomicInteger orderCount = new AtomicInteger();

    public AppServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far, oldest first. */
    public List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The requests received for one path, such as "/ad/report". */
    public List<Received> received(String path) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Marks an order paid; only a test calls this. */
    public void markPaid(String orderSn) {
        paidOrders.add(orderSn);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(new Received(exchange.getRequestMethod(), path, query, exchange.getRequestHeaders(), body));
        System.out.println("server: " + exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
        String data;
        switch (path) {
            case "/pay/order":
                data = "{\"orderSn\":\"ORDER" + orderCount.incrementAndGet() + "\",\"payMethod\":\""
                        + parseForm(body).getOrDefault("payType", "") + "\",\"payInfo\":\"\"}";
                break;
            case "/pay/query":
            case "/pay/recovery":
                String orderSn = query.getOrDefault("orderSn", "");
                data = "{\"orderSn\":\"" + orderSn + "\",\"transactionSn\":\"\",\"isPaySuccess\":"
                        + paidOrders.contains(orderSn) + ",\"payTime\":0,\"price\":0.0,\"deviceId\":\"\"}";
                break;
            default:
                Path file = dataDir.resolve(path.substring(1).replace('/', '_') + ".json");
                data = Files.exists(file) ? Files.readString(file).trim() : "null";
        }
        byte[] out = ("{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Runs the server until it is stopped: arguments are the port and the data folder. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        new AppServer(port, data).start();
        System.out.println("server: listening on 127.0.0.1:" + port + ", data from " + data.toAbsolutePath());
    }
}
