/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
 * machine that holds the data of a JSON file in memory, answers the app's requests from it and
 * changes it on POST and DELETE. Each screen's endpoints are registered in routes().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** Answers one request: the JSON to send back, or null for 404. */
    public interface Handler {
        JsonElement handle(Map<String, String> params, byte[] body) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }
    }

    public final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();
    private volatile long lastAnswered = System.currentTimeMillis();

    public BackendServer(int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        routes();
        server.start();
    }

    public static BackendServer start(int port, File dataFile) throws IOException {
        String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        return new BackendServer(port, JsonParser.parseString(json).getAsJsonObject());
    }

    private void routes() {
        News.register(this);
        Importing.register(this);
        Calendar.register(this);
        TPlayer.register(this);
        Teams.register(this);
        CutPhoto.register(this);
    }

    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** The base URL the app is pointed at. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** True when no request is running and none has been answered for the given time. */
    public boolean isIdle(long quietMillis) {
        return inFlight.get() == 0 && System.currentTimeMillis() - lastAnswered >= quietMillis;
    }

    /** How many requests have been answered so far. */
    public int getAnswered() {
        return answered.get();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A collection of the data, made empty when the file has none. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The object of the collection with this id, or null. */
    public synchronized JsonObject find(String name, int id) {
        for (JsonElement element : list(name)) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("id") && object.get("id").getAsInt() == id) {
                return object;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            int status = 404;
            JsonElement answer = null;
            for (Route route : routes) {
                if (route.method.equals(exchange.getRequestMethod()) && matches(route.pattern, path.split("/"), params)) {
                    synchronized (this) {
                        answer = route.handler.handle(params, body);
                    }
                    status = answer == null ? 404 : 200;
                    break;
                }
            }
            send(exchange, status, answer == null ? "{\"error\":\"not found\"}" : new Gson().toJson(answer));
        } catch (Exception e) {
            send(exchange, 500, "{\"error\":\"" + e + "\"}");
        } finally {
            lastAnswered = System.currentTimeMillis();
            answered.incrementAndGet();
            inFlight.decrementAndGet();
        }
    }

    private static boolean matches(String[] pattern, String[] path, Map<String, String> params) {
        if (pattern.length != path.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                found.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return false;
            }
        }
        params.putAll(found);
        return true;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
