// The backend replacement: a small HTTP server on 127.0.0.1 that serves the endpoints the app's
// Retrofit interfaces call, from an in-memory store seeded by stubs/server/seed.json. Requests are
// JSON bodies (headers token, deviceNo, userId); answers are JSON objects {"code":0,"msg":"",...}.
// Start: java ... server.BackendServer [port]; tests start it in-process on a free port.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes every request through serve, which looks the decoded path up in the endpoint table that
 * Endpoints.registerAll fills during construction. A matched endpoint gets a Call built from the
 * body, the raw query and the lower-cased headers, and runs while holding the store's monitor. Its
 * return value is then wrapped into a JSON object that carries code and msg. A Refusal becomes
 * code and msg with HTTP 200, while any other exception gives a plain-text 500. Paths with no
 * endpoint are handed to Store.file, which yields a file or a 404.
 */
public class BackendServer {
    /** One endpoint: computes its answer from the store and the call. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    /** An answer that is not code 0. */
    public static class Refusal extends RuntimeException {
        /**
         * Written as the answer's code field; the HTTP status of a refused call stays 200, so the
         * app reads this code instead.
         */
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body, query and headers. */
    public static class Call {
        public final JsonObject body;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        final Store store;

        Call(JsonObject body, Map<String, String> query, Map<String, String> headers, Store store) {
            this.body = body;
            this.query = query;
            this.headers = headers;
            this.store = store;
        }

        /** A value from the body, else the query. */
        public String str(String name, String def) {
            // A JSON null in the body counts as absent, so the query value or the default is used;
            // an object value would make getAsString throw, which serve turns into a 500.
            if (body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsString();
            }
            return query.getOrDefault(name, def);
        }

        public int num(String name, int def) {
            String s = str(name, null);
            try {
                // Parsing goes through Double, so "3.7" gives 3, "1e10" saturates to
                // Integer.MAX_VALUE, and a missing, empty or non-numeric value such as "abc" gives
                // def.
                return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String name) {
            // Keys of the headers map are stored lower-cased, so the name is lower-cased to match;
            // a missing header gives "" rather than null.
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        /** The signed-in user of this call, or null. */
        public JsonObject user() {
            // An absent token header reaches userByToken as "", not null.
            return store.userByToken(header("token"));
        }

        /** The signed-in user, or a refusal the app shows as "please sign in". */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                // Becomes an answer with code 401 and this message, still sent with HTTP status
                // 200.
                throw new Refusal(401, "请先登录");
            }
            return user;
        }
    }

    /**
     * serializeNulls keeps null fields in answers as JSON null instead of dropping them.
     */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    public BackendServer(int port) throws IOException {
        // Each server seeds its own store, so servers started by separate tests do not share data.
        store = Store.seed();
        // Bound to loopback only; port 0 asks the system for a free port, which port() reads back
        // afterwards.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        // A single context on "/" receives every path; the actual routing is the map lookup in
        // serve.
        http.createContext("/", this::serve);
        Endpoints.registerAll(this);
    }

    public void add(String path, Endpoint endpoint) {
        // Keys get a leading slash because getPath always starts with one, e.g.
        // "community/collection/list" is stored as "/community/collection/list".
        endpoints.put(path.startsWith("/") ? path : "/" + path, endpoint);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        // Returns the port actually bound, which differs from the constructor argument when 0 was
        // passed.
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                // Only reached when no endpoint matched; a null from Store.file produces the 404
                // below.
                Path file = Store.file(path);
                if (file != null) {
                    send(exchange, 200, Files.readAllBytes(file), Store.contentType(file));
                } else {
                    send(exchange, 404, ("no endpoint " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                }
                return;
            }
            Call call = new Call(body(exchange), query(exchange.getRequestURI().getRawQuery()),
                    headers(exchange), store);
            Object answer;
            JsonObject json;
            try {
                // Four worker threads accept requests, but locking the store lets only one
                // endpoint run at a time, so endpoints can read and change the store's lists
                // without further locking.
                synchronized (store) {
                    answer = endpoint.handle(call);
                }
                // Example: an endpoint returning a list becomes {"data":[...],"code":0,"msg":""};
                // returning null gives {"code":0,"msg":""}; an object keeps its fields at the top
                // level.
                JsonElement tree = answer == null ? new JsonObject() : GSON.toJsonTree(answer);
                json = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
                if (!tree.isJsonObject()) {
                    json.add("data", tree);
                }
                // An endpoint may set its own code or msg; defaults are filled in only where it
                // did not.
                if (!json.has("code")) {
                    json.addProperty("code", 0);
                }
                if (!json.has("msg")) {
                    json.addProperty("msg", "");
                }
            } catch (Refusal refusal) {
                // A refusal discards any partial answer and sends just its code and message.
                json = new JsonObject();
                json.addProperty("code", refusal.code);
                json.addProperty("msg", refusal.getMessage());
            }
            send(exchange, 200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure, including a body that starts with "{" but is not valid JSON, is
            // reported as HTTP 500 with the exception's text.
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            String text = out.toString(StandardCharsets.UTF_8).trim();
            // A body starting with "{" is read as JSON; anything else is read as form data, e.g.
            // "a=1&b=x%20y" gives {"a":"1","b":"x y"}, with every value a string. An empty body
            // gives an empty object.
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).getAsJsonObject();
            }
            JsonObject form = new JsonObject();
            query(text).forEach(form::addProperty);
            return form;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without "=" or with an empty name are skipped, "a=" gives an empty value, a
            // later duplicate overwrites an earlier one, and URLDecoder turns "+" into a space.
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Map<String, String> headers(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        // Only the first value of each header is kept, under its lower-cased name.
        exchange.getRequestHeaders().forEach((k, v) -> map.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        return map;
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        // Defaults to port 8080; a non-numeric argument throws NumberFormatException before
        // anything starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer(port).start();
        System.out.println("backend replacement at " + server.baseUrl());
    }
}
