/*
 * Stand-in for the shop's remote backend, which can't be had here. A small HTTP server (JDK HttpServer)
 * that speaks the app's envelope: {"status": "200"|"1"|other, "message": ..., "data": ..., "count": n}.
 * Its state lives in memory for as long as it runs, seeded from the plain data files seed-*.json beside it.
 * Routes: AccountRoutes (accounts, member, wallet, team, files) and ShopRoutes (catalogue, cart, orders, ...).
 * Paths outside /api/ are files: static/areas.json (seeded) and the object store the OSS client PUTs to (bucket path-style).
 * Start: java shopbackend.ShopServer [port]; tests start it in-process on a free loopback port.
 */
package shopbackend;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One endpoint: returns the envelope's data (null for none) or throws {@link Fail}. */
    public interface Route {
        Object handle(Call call) throws Fail;
    }

    /** A business failure: the envelope's status and message. */
    public static class Fail extends Exception {
        public final String status;

        public Fail(String status, String message) {
            super(message);
            this.status = status;
        }

        public Fail(String message) {
            this("0", message);
        }
    }

    /** A route's answer with its own envelope message (shown by some screens as tips). */
    public static class Reply {
        final Object data;
        final String message;

        public Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    /** What a route gets: the request's method, path, query, form or JSON body, headers and the shared store. */
    public static class Call {
        public final String method, path;
        public final Map<String, String> query = new LinkedHashMap<>();
        /** The form fields of a form body: passwords come here, never in the query. */
        public final Map<String, String> form = new LinkedHashMap<>();
        public final JsonElement body;
        public final byte[] raw;
        public final String uid, accessKey;
        public final Store store;

        Call(HttpExchange ex, Store store) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.store = store;
            fields(ex.getRequestURI().getRawQuery(), query);
            raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) fields(text, form);
            JsonElement b = null;
            if (text.startsWith("{") || text.startsWith("[")) b = JsonParser.parseString(text);
            body = b;
            uid = ex.getRequestHeaders().getFirst("AppUid");
            accessKey = ex.getRequestHeaders().getFirst("AccessKey");
        }

        /** A query parameter, or null. */
        public String q(String name) {
            return query.get(name);
        }

        /** A query parameter that must be there and not empty. */
        public String need(String name) throws Fail {
            return need(query, name);
        }

        /** A form field, or null. */
        public String f(String name) {
            return form.get(name);
        }

        /** A form field that must be there and not empty. */
        public String needF(String name) throws Fail {
            return need(form, name);
        }

        private static String need(Map<String, String> in, String name) throws Fail {
            String v = in.get(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
            return v;
        }

        private static void fields(String text, Map<String, String> into) {
            if (text != null && !text.isEmpty()) for (String kv : text.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) into.put(dec(kv), "");
                else into.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        public int qInt(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The body as an object (empty when there is none). */
        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The page asked for, from 1. */
        public int page() {
            return Math.max(1, qInt("page", 1));
        }

        /** The signed-in member: AppUid and AccessKey must match one; else status "1" (lost session). */
        public JsonObject member() throws Fail {
            JsonObject m = store.memberByKey(uid, accessKey);
            if (m == null) throw new Fail("1", "登录已失效，请重新登录");
            return m;
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    /** Pages a list: page size 10; an empty page ends it. */
    public static <T> java.util.List<T> page(java.util.List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * 10);
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpServer http;

    public ShopServer() {
        AccountRoutes.register(this);
        ShopRoutes.register(this);
    }

    /** Adds an endpoint: method ("GET", "POST", "PUT", "DELETE") and path below /api/ ("account/login"). */
    public void route(String method, String path, Route r) {
        routes.put(method + " /api/" + path, r);
    }

    /** Starts on the given loopback port (0: a free one). */
    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's setting nw.server takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex, store);
            if (!call.path.startsWith("/api/")) {
                files(ex, call);
                return;
            }
            Route r = routes.get(call.method + " " + call.path);
            JsonObject env = new JsonObject();
            if (r == null) {
                env.addProperty("status", "404");
                env.addProperty("message", "没有此接口 " + call.method + " " + call.path);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = r.handle(call);
                    }
                    env.addProperty("status", "200");
                    env.addProperty("message", data instanceof Reply ? ((Reply) data).message : "成功");
                    if (data instanceof Reply) data = ((Reply) data).data;
                    JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
                    env.add("data", d);
                    if (d.isJsonArray()) env.addProperty("count", d.getAsJsonArray().size());
                } catch (Fail f) {
                    env.addProperty("status", f.status);
                    env.addProperty("message", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Static files and the object store: GET and PUT of any path outside /api/ (static/areas.json, nwlsyimg/...). */
    private void files(HttpExchange ex, Call call) throws IOException {
        String key = call.path.substring(1);
        if ("PUT".equals(call.method)) {
            synchronized (store) {
                store.files.put(key, call.raw);
            }
            // The ETag is the hex form of Java's Arrays.hashCode over the uploaded bytes, unlike
            // OSS, which gives a plain PUT an ETag that is the MD5 digest of the content.
            ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(call.raw)) + "\"");
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] b;
        synchronized (store) {
            b = store.files.get(key);
        }
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, key.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream", b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Reads a seed file that ships beside this class. */
    static JsonObject seed(String name) {
        try (InputStream in = ShopServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed file " + name, e);
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.url());
    }
}
