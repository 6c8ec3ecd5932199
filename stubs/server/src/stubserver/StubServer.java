/*
 * Stands in for the classifieds backend the app talks to, on one local host: the i2 API under
 * /i2/ (session cookie, 403 when not logged in), the open API under /api/ (partner OAuth token,
 * Bearer header, 401 on an unknown or stale token), the tracking collector under /h/ and the photo
 * host under /photos/. State is in memory, seeded from stubserver/seed.json.
 *
 * Start: StubServer.start(0) in a test, or main(port) from the command line.
 */
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class StubServer {

    /** The route files, one per area. A module's route file joins with one line here. */
    static Area[] areas() {
        return new Area[]{
                new I2Definitions(),
                new I2Listing(),
                new I2Account(),
                new I2Adding(),
                new I2MyAds(),
                new I2Messages(),
                new I2Observed(),
                new AccountRoutes(),
                new OpenApiRoutes(),
                new Tracking(),
                new CategoryRoutes(),
                new GeolocationRoutes(),
        };
    }

    /** A file of routes for one area. */
    public interface Area {
        void register(StubServer server);
    }

    /** Answers one request: a Raw, or any object that is written as JSON. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Ends a request with an HTTP status and an optional JSON body. */
    public static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        public Fail(int status, Object body) {
            super("HTTP " + status);
            this.status = status;
            this.body = body;
        }
    }

    /** A non-JSON answer. */
    public static final class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    static final ObjectMapper JSON = new ObjectMapper();
    static final String COOKIE = "stubsid";

    private final Store store;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        for (Area a : areas()) a.register(this);
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer s = new StubServer(http, Store.seeded());
        http.createContext("/", s::serve);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.store.printCodes = true;
        System.out.println("Stub server on " + s.url() + " (i2: " + s.url() + "i2/, open API: " + s.url() + "api/)");
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- what a test reads from the server ----

    /** The state itself (users, ads, threads, favourites, searches, uploads, tracking hits). */
    public Store store() {
        return store;
    }

    /** The last SMS/confirmation code issued to a phone number or e-mail, or null. */
    public String lastSmsCode(String phoneOrEmail) {
        return store.lastCode(phoneOrEmail);
    }

    public List<Store.Ad> ads() {
        return store.snapshot(store.ads.values());
    }

    public Store.Ad ad(String id) {
        return store.ads.get(id);
    }

    /** Ads of a user (any status), newest first. */
    public List<Store.Ad> adsOf(String userId) {
        return store.adsOf(userId, null);
    }

    public Store.User user(String emailOrPhone) {
        return store.findUser(emailOrPhone);
    }

    public List<Store.Thread> threads() {
        return store.snapshot(store.threads.values());
    }

    /** Favourite ad ids of a user id (or "device:" + device token for a guest). */
    public List<String> favourites(String owner) {
        return store.snapshot(store.observed(owner));
    }

    public List<Store.Search> savedSearches(String owner) {
        return store.snapshot(store.searches(owner));
    }

    /** Tracking hits in arrival order (each a JSON text of one track, or a query string). */
    public List<String> trackingHits() {
        return store.snapshot(store.hits);
    }

    /** Paths (with query) of every request received, in order. */
    public List<String> requests() {
        return store.snapshot(store.requests);
    }

    /** Makes every open-API token stale, so the next call with one gets 401. */
    public void expireTokens() {
        store.tokens.clear();
    }

    // ---- routing ----

    public void get(String pattern, Handler h) {
        on("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        on("POST", pattern, h);
    }

    /**
     * Any method ("*" for all). The route with the most literal segments wins whatever the order of
     * registration; between equals, the one registered first.
     */
    public void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, segments(pattern), h));
    }

    static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int literals;

        Route(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            literals = n;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals("*") && !this.method.equals(method)) return null;
            boolean tail = parts.length > 0 && parts[parts.length - 1].equals("{*}");
            if (tail ? path.length < parts.length - 1 : path.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("{*}")) {
                    StringBuilder rest = new StringBuilder();
                    for (int j = i; j < path.length; j++) rest.append(j > i ? "/" : "").append(path[j]);
                    vars.put("*", rest.toString());
                    break;
                }
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), decode(path[i]));
                else if (!parts[i].equals(path[i])) return null;
            }
            return vars;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static String[] segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(this, ex);
            store.requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Route best = null;
            Map<String, String> vars = null;
            String[] path = segments(r.path);
            for (Route route : routes) {
                Map<String, String> m = route.match(r.method, path);
                if (m != null && (best == null || route.literals > best.literals
                        || (route.literals == best.literals && route.parts.length > best.parts.length))) {
                    best = route;
                    vars = m;
                }
            }
            if (best == null) throw new Fail(404, Json.o("status", "error", "message", "No route " + r.method + " " + r.path));
            r.vars.putAll(vars);
            Object result;
            synchronized (store) {
                result = best.handler.handle(r);
            }
            for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                status = raw.status;
                type = raw.type;
                out = raw.bytes;
            } else {
                out = JSON.writeValueAsBytes(result);
            }
        } catch (Fail f) {
            status = f.status;
            out = JSON.writeValueAsBytes(f.body == null ? Json.o("status", "error") : f.body);
        } catch (Exception e) {
            status = 500;
            out = JSON.writeValueAsBytes(Json.o("status", "error", "message", String.valueOf(e)));
            e.printStackTrace();
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: method, path, query, form (urlencoded or multipart), files, session. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        public final Map<String, List<String>> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final byte[] body;
        final List<String> setCookies = new ArrayList<>();
        final StubServer server;
        final HttpExchange ex;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            parse(ex.getRequestURI().getRawQuery(), query);
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
            body = readAll(in);
            String ct = header("Content-Type");
            if (ct == null) ct = "";
            if (ct.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8), form);
            else if (ct.startsWith("multipart/")) multipart(ct);
        }

        public Store store() {
            return server.store;
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** Query value, or null. */
        public String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** Form value (then query), or null. */
        public String f(String k) {
            List<String> v = form.get(k);
            return v == null || v.isEmpty() ? q(k) : v.get(0);
        }

        public List<String> all(String k) {
            List<String> v = form.get(k);
            if (v == null) v = query.get(k);
            return v == null ? Collections.<String>emptyList() : v;
        }

        public String v(String k) {
            return vars.get(k);
        }

        /** Scheme and host the client used, ending in "/". */
        public String base() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:" + server.port() : host) + "/";
        }

        public String cookie(String name) {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all == null) return null;
            for (String line : all) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) return kv[1];
                }
            }
            return null;
        }

        public void setCookie(String name, String value) {
            setCookies.add(name + "=" + value + "; Path=/");
        }

        /** The logged-in user of the i2 session (cookie, else alog), or null. */
        public Store.User user() {
            Store s = store();
            String sid = cookie(COOKIE);
            String id = sid == null ? null : s.sessions.get(sid);
            if (id == null && q("alog") != null) id = s.alogs.get(q("alog"));
            return id == null ? null : s.users.get(id);
        }

        /** The logged-in user, or HTTP 403 as the i2 API answers a guest. */
        public Store.User needUser() {
            Store.User u = user();
            if (u == null) throw new Fail(403, Json.o("status", "error", "error", "Not logged in", "is_logged", false));
            return u;
        }

        /** Key for state a guest may keep: the user id, else "device:" + device token. */
        public String owner() {
            Store.User u = user();
            return u != null ? u.id : "device:" + q("token");
        }

        private void multipart(String ct) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                int next = indexOf(body, sep, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
                int dataStart = headEnd + 4, dataEnd = next - 2;
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (name != null) {
                    boolean text = filename == null && !head.toLowerCase().contains("content-type: image")
                            && !head.toLowerCase().contains("octet-stream");
                    String value = new String(data, StandardCharsets.UTF_8);
                    if (text && head.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                        try {
                            value = JSON.readValue(value, String.class);
                        } catch (IOException ignored) {
                        }
                    }
                    if (text) add(form, name, value);
                    else files.put(name, data);
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) i = head.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parse(String raw, Map<String, List<String>> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            add(into, URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    static void add(Map<String, List<String>> m, String k, String v) {
        List<String> l = m.get(k);
        if (l == null) m.put(k, l = new ArrayList<>());
        l.add(v);
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
