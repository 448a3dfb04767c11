// Stand-in for the operator's REST API and token server, for tests and local runs; not the real service.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the operator's REST API and token server, for tests and local runs; not the real
 * service. One HTTP server on a loopback port serves every area (token server, sports offer,
 * tickets, account, payments, casino, content). The areas keep their state in memory, seeded from
 * the data file stub-server.json on the class path, and answer from that state and the request.
 * Requests are handled one at a time under one lock, so the areas need no locking of their own.
 * The server's clock can be moved forward (POST stub/clock?advanceMinutes=N) so that events end,
 * tickets settle and tokens expire without waiting. The country the requests come from is set by
 * POST stub/country?code=XX; from one of the data file's blockedCountries the API answers 403.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What {@link #start} returns: the port the server listens on, its base URL, and stop. */
    public static final class Handle {
        private final HttpServer http;
        private final StubServer server;

        private Handle(HttpServer http, StubServer server) { this.http = http; this.server = server; }
        public int port() { return http.getAddress().getPort(); }
        public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
        /** The live socket's server (Socket.IO, path /betshop-online/). */
        public String socketUrl() { return server.sockets.url(); }
        /** The chat bot's WebSocket (host:port, path /chat/v1/chats/sockets/androidsdk). */
        public String chatBotHost() { return server.chatBot.host(); }
        public void stop() { http.stop(0); server.sockets.stop(); server.chatBot.stop(); }
    }

    /** Starts a server on the loopback port given; port 0 takes a free one (see {@link Handle#port}). */
    public static Handle start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http.getAddress().getPort());
        http.createContext("/", server::exchange);
        http.start();
        return new Handle(http, server);
    }

    /** Starts a server on the port given as the first argument (default 8080) and runs until killed. */
    public static void main(String[] args) throws Exception {
        Handle handle = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening on " + handle.baseUrl() + ", its socket on " + handle.socketUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(handle::stop));
        new CountDownLatch(1).await();
    }

    // Requests, answers and errors

    /** An answer with its own status, content type and headers; any other return value is sent as JSON with 200. */
    record Reply(int status, String contentType, Object body, Map<String, String> headers) {
        static Reply empty() { return new Reply(204, null, null, Map.of()); }
        static Reply html(String html) { return new Reply(200, "text/html; charset=utf-8", html, Map.of()); }
        static Reply redirect(String location) { return new Reply(302, null, null, Map.of("Location", location)); }
    }

    /** Ends a request with an error status; the body is {"code": ..., "message": ...} unless given. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    static Fail fail(int status, String code, String message) {
        return new Fail(status, obj("code", code, "message", message));
    }

    static Fail unauthorized() {
        return new Fail(401, obj("code", "UNAUTHORIZED", "message", "Session expired or missing"));
    }

    static Fail notFound(String what) { return fail(404, "NOT_FOUND", what + " not found"); }

    /** One request: method, path parameters, query, headers, body and the bearer token it carries. */
    final class Req {
        final String method, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query;
        final Headers headers;
        final String body;
        Tokens.Token token;

        Req(String method, String path, String rawQuery, Headers headers, String body) {
            this.method = method;
            this.path = path;
            this.query = decodeForm(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        String param(String name) { return params.get(name); }

        long longParam(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw fail(400, "BAD_REQUEST", name + " must be a number");
            }
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** A repeated query key, also accepting comma-separated values. */
        List<Long> qLongs(String name) {
            List<Long> out = new ArrayList<>();
            for (String value : query.getOrDefault(name, List.of())) {
                for (String part : value.split(",")) {
                    if (!part.isBlank()) out.add(Long.parseLong(part.trim()));
                }
            }
            return out;
        }

        long qLong(String name, long fallback) {
            String value = q(name);
            try {
                return value == null || value.isBlank() ? fallback : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw fail(400, "BAD_REQUEST", name + " must be a number");
            }
        }

        String header(String name) { return headers.getFirst(name); }

        Map<String, String> form() {
            Map<String, String> out = new LinkedHashMap<>();
            decodeForm(body).forEach((k, v) -> out.put(k, v.get(0)));
            return out;
        }

        JsonElement json() {
            try {
                return body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw fail(400, "BAD_REQUEST", "The body is not JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement json = json();
            if (!json.isJsonObject()) throw fail(400, "BAD_REQUEST", "The body must be a JSON object");
            return json.getAsJsonObject();
        }

        /** The signed-in user, or a 401 when the request carries no user's token. */
        Accounts.Account user() {
            if (token == null || token.accountId == null) throw unauthorized();
            return accounts.byId(token.accountId);
        }

        Accounts.Account userOrNull() {
            return token == null || token.accountId == null ? null : accounts.byId(token.accountId);
        }

        String language() {
            String lang = header("Accept-Language");
            if (lang == null && token != null) lang = token.locale;
            return lang == null ? null : lang.split("[-_,;]")[0].trim().toLowerCase();
        }
    }

    static Map<String, List<String>> decodeForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    /** A map in insertion order from key, value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    /** A copy of a JSON object with the pairs given added or replaced. */
    static JsonObject with(JsonObject base, Object... keysAndValues) {
        JsonObject out = base.deepCopy();
        for (int i = 0; i < keysAndValues.length; i += 2) out.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        return out;
    }

    static double money(double amount) { return Math.round(amount * 100.0) / 100.0; }

    static String str(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double num(JsonObject json, String key) {
        JsonElement e = json.get(key);
        try {
            return e == null || e.isJsonNull() ? null : e.getAsDouble();
        } catch (RuntimeException ex) {
            throw fail(400, "BAD_REQUEST", key + " must be a number");
        }
    }

    // The areas and the routing

    interface Handler {
        Object handle(Req req);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {}

    final int port;
    final JsonObject data;
    private long clockOffset;
    /** The country the requests come from, as the operator's server reads it from their address. */
    private String country;
    private final List<Route> routes = new ArrayList<>();
    final Tokens tokens;
    final Sockets sockets;
    final ChatBot chatBot;
    final Accounts accounts;
    final Offer offer;
    final Betting betting;
    final Payments payments;
    final Casino casino;
    final Content content;
    final Registration registration;
    final Virtuals virtuals;

    private StubServer(int port) throws IOException {
        this.port = port;
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-server.json")) {
            if (in == null) throw new IOException("stub-server.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        tokens = new Tokens(this);
        sockets = new Sockets(this);
        try {
            chatBot = new ChatBot(data.getAsJsonObject("chatBot"));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        accounts = new Accounts(this);
        offer = new Offer(this);
        content = new Content(this);
        betting = new Betting(this);
        payments = new Payments(this);
        casino = new Casino(this);
        registration = new Registration(this);
        virtuals = new Virtuals(this);
        new Places(this);
        new Chat(this);
        route("POST", "stub/clock", req -> {
            clockOffset += req.qLong("advanceMinutes", 0) * 60_000L;
            return obj("now", now());
        });
        route("GET", "stub/outbox", req -> tokens.outbox(req.q("username")));
        route("POST", "stub/country", req -> obj("country", country = req.q("code")));
        // The bot drops its open connections (POST stub/chat/drop), as a lost connection does.
        route("POST", "stub/chat/drop", req -> obj("dropped", chatBot.drop()));
        // The operator's cookie-consent setting (POST stub/cookie-consent?enabled=true): the configuration's enableCookieConsentPreview.
        route("POST", "stub/cookie-consent", req -> {
            boolean enabled = Boolean.parseBoolean(req.q("enabled"));
            data.getAsJsonObject("configuration").addProperty("enableCookieConsentPreview", enabled);
            return obj("enableCookieConsentPreview", enabled);
        });
    }

    /** The server's clock in epoch milliseconds; stub/clock moves it forward. */
    long now() { return System.currentTimeMillis() + clockOffset; }
    String baseUrl() { return "http://127.0.0.1:" + port + "/"; }

    /** Adds a route; path segments in braces are parameters. Earlier routes win. */
    void route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        Object body;
        String contentType = "application/json; charset=utf-8";
        Map<String, String> headers = Map.of();
        try (InputStream in = ex.getRequestBody()) {
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = target[0].replaceFirst("^[a-z]+://[^/]*", "").replaceFirst("^/+", "").replaceFirst("/+$", "");
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            Req req = new Req(ex.getRequestMethod(), path, target.length > 1 ? target[1] : null, ex.getRequestHeaders(),
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Object result;
            synchronized (this) {
                result = dispatch(req);
            }
            if (result instanceof Reply reply) {
                status = reply.status();
                body = reply.body();
                headers = reply.headers();
                if (reply.contentType() != null) contentType = reply.contentType();
            } else {
                status = 200;
                body = result;
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | JsonParseException e) {
            status = 400;
            body = obj("code", "BAD_REQUEST", "message", String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = obj("code", "INTERNAL_ERROR", "message", String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0]
                : (body instanceof String s && !contentType.startsWith("application/json") ? s : GSON.toJson(body))
                .getBytes(StandardCharsets.UTF_8);
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        if (bytes.length > 0) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method().equals(req.method)) continue;
            for (int i = 0; i < route.names().size(); i++) req.params.put(route.names().get(i), m.group(i + 1));
            if (req.path.startsWith("api/") && array(data, "blockedCountries").contains(new JsonPrimitive(String.valueOf(country)))) {
                throw fail(403, "FORBIDDEN", "Not available in " + country);
            }
            String auth = req.header("Authorization");
            // "Bearer null" is what the app sends before it holds any token: no credentials.
            String bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            if (req.path.startsWith("api/") && bearer != null && !bearer.isEmpty() && !bearer.equals("null")) {
                req.token = tokens.valid(bearer);
                if (req.token == null) throw unauthorized();
            }
            return route.handler().handle(req);
        }
        if (pathKnown) throw fail(405, "METHOD_NOT_ALLOWED", req.method + " is not served on " + req.path);
        throw notFound("Path " + req.path);
    }

    static JsonArray array(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
