// Stand-in backend for the app: one small HTTP server (JDK HttpServer + gson) that plays both the
// portal (ZillaApplication.getBaseUrl()) and every brand API (<ApiUrl>/api/...). State lives in
// memory, seeded from standin-seed.json on the class path. Binds 127.0.0.1 only.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler does the endpoint's work; it returns the Content (or a Reply) or throws Refused. */
    interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    /** Status 201 with a message: a refused request. */
    static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    /** A full envelope: status, message, content and any top-level extras. */
    static final class Reply {
        int status = 200;
        String msg = "";
        Object content;
        final Map<String, Object> extra = new LinkedHashMap<>();
    }

    static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    static final class Session {
        final String token;
        final String userId;
        final String brand;     // null for a portal session
        String storeId;

        Session(String token, String userId, String brand, String storeId) {
            this.token = token;
            this.userId = userId;
            this.brand = brand;
            this.storeId = storeId;
        }
    }

    /** The per-brand state: a deep copy of the seed's Data section plus the tables writes create. */
    static final class Brand {
        final String code;
        final JsonObject info;
        final JsonObject d;

        Brand(String code, JsonObject info, JsonObject d) {
            this.code = code;
            this.info = info;
            this.d = d;
        }

        JsonArray t(String name) {
            if (!d.has(name) || !d.get(name).isJsonArray()) {
                d.add(name, new JsonArray());
            }
            return d.getAsJsonArray(name);
        }

        JsonObject m(String name) {
            if (!d.has(name) || !d.get(name).isJsonObject()) {
                d.add(name, new JsonObject());
            }
            return d.getAsJsonObject(name);
        }
    }

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    /** One request: its parameters (query + form + multipart text, case-insensitive), files, body. */
    static final class Ctx {
        final StandInServer srv;
        final String method;
        final String path;
        final Headers headers;
        final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<Part> parts = new ArrayList<>();
        JsonElement json;
        Brand brand;
        JsonObject user;
        Session session;

        Ctx(StandInServer srv, String method, String path, Headers headers) {
            this.srv = srv;
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        void add(String k, String v) {
            List<String> l = params.get(k);
            if (l == null) {
                l = new ArrayList<>();
                params.put(k, l);
            }
            l.add(v);
        }

        boolean has(String k) {
            String v = p(k);
            return v != null && !v.isEmpty();
        }

        String p(String k) {
            List<String> l = params.get(k);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        /** The parameter, "" when absent; "null" (a null sent as text) counts as absent. */
        String s(String k) {
            String v = p(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        /** The first non-empty of several parameter names. */
        String any(String... keys) {
            for (String k : keys) {
                if (has(k) && !"null".equals(s(k))) {
                    return s(k);
                }
            }
            return "";
        }

        List<String> all(String k) {
            List<String> l = params.get(k);
            return l == null ? Collections.<String>emptyList() : l;
        }

        int i(String k, int def) {
            try {
                return has(k) ? (int) Double.parseDouble(s(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return has(k) ? Double.parseDouble(s(k)) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean bool(String k, boolean def) {
            return has(k) ? "true".equalsIgnoreCase(s(k)) || "1".equals(s(k)) : def;
        }

        String uid() {
            return user == null ? "" : str(user, "UserId");
        }

        /** The store of the request: StoreId param, then StoreId header, then the session's store. */
        String storeId() {
            String v = any("StoreId");
            if (!v.isEmpty()) {
                return v;
            }
            String h = headers.getFirst("StoreId");
            if (h != null && !h.isEmpty() && !"null".equals(h)) {
                return h;
            }
            if (session != null && session.storeId != null) {
                return session.storeId;
            }
            List<String> mine = storeIdsOf(user);
            return mine.isEmpty() ? "" : mine.get(0);
        }

        /** Keeps the file parts whose name is one of the given names; returns their URLs. */
        List<String> upload(String... names) {
            List<String> urls = new ArrayList<>();
            for (Part p : parts) {
                for (String n : names) {
                    if (n.equalsIgnoreCase(p.name)) {
                        urls.add(srv.keepFile(p));
                    }
                }
            }
            return urls;
        }

        /** Photos = uploaded Photos parts plus names of already-uploaded files (PhotosUrls), joined by ';'. */
        String photos() {
            List<String> urls = new ArrayList<>();
            for (String names : all("PhotosUrls")) {
                for (String n : names.split(";")) {
                    if (!n.trim().isEmpty()) {
                        urls.add(srv.fileUrl(n.trim()));
                    }
                }
            }
            urls.addAll(upload("Photos", "Photo"));
            return String.join(";", urls);
        }

        /** A form field holding a Gson-serialized JSON array; an empty array when absent. */
        JsonArray arr(String k) {
            String v = s(k);
            if (v.isEmpty()) {
                return new JsonArray();
            }
            JsonElement e = JsonParser.parseString(v);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    // ------------------------------------------------------------------ server

    private HttpServer http;
    private ExecutorService executor;
    private String url;
    final JsonObject seed;
    final JsonArray users;
    final Map<String, Brand> brands = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final JsonArray payments = new JsonArray();
    final Map<String, Route> portal = new HashMap<>();
    final Map<String, Route> api = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(5000);
    final Random random = new Random();

    private StandInServer() throws IOException {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("standin-seed.json");
        if (in == null) {
            throw new IOException("standin-seed.json not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        users = new JsonArray();
    }

    /** Fills the state from the seed once the base URL is known, and registers the endpoints. */
    private void init() {
        for (JsonElement u : seed.getAsJsonArray("Users")) {
            users.add(expand(u, ""));
        }
        for (JsonElement e : seed.getAsJsonArray("Brands")) {
            String code = str(e.getAsJsonObject(), "code");
            String api = apiUrl(code);
            brands.put(code.toLowerCase(), new Brand(code, expand(e, api).getAsJsonObject(),
                    expand(seed.getAsJsonObject("Data"), api).getAsJsonObject()));
        }
        PortalApi.register(this);
        PeopleApi.register(this);
        VisitApi.register(this);
        SalesApi.register(this);
        // the paths the app's interfaces for module.home.service.StoreService and SystemParamService use
        apiAlias("GET", "/Store/QueryMyStoreList", "GET", "/Store/Query");
        apiAlias("POST", "/Store/SetCurrentStore", "*", "/Store/SetStore");
        apiAlias("GET", "/Stock/QueryStockStoreList", "GET", "/Stock/QueryStoreList");
        apiAlias("GET", "/Common/GetWebBaseUrl", "GET", "/SysMenu/GetWebBaseUrl");
        apiAlias("GET", "/Common/QueryTaskTypeList", "GET", "/SystemParam/GetTaskType");
        apiAlias("POST", "/VisitPlan/NewOther", "POST", "/VisitPlan/AddOther");
    }

    private static final Pattern RELATIVE = Pattern.compile("\\{(today|month)([+-]\\d+)?\\}");

    /** A deep copy with {url}, {api}, {today+N} and {month-N} replaced. */
    JsonElement expand(JsonElement e, String api) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), expand(x.getValue(), api));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(expand(x, api));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().replace("{url}", url).replace("{api}", api);
            Matcher m = RELATIVE.matcher(s);
            StringBuffer b = new StringBuffer();
            while (m.find()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                String v = "today".equals(m.group(1)) ? LocalDate.now().plusDays(n).format(DAY)
                        : LocalDate.now().plusMonths(n).format(DateTimeFormatter.ofPattern("yyyy-MM"));
                m.appendReplacement(b, v);
            }
            m.appendTail(b);
            return new JsonPrimitive(b.toString());
        }
        return e.deepCopy();
    }

    /** A seed section expanded for the portal (no brand). */
    JsonArray seedList(String name) {
        return seed.has(name) ? expand(seed.get(name), "").getAsJsonArray() : new JsonArray();
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port). */
    public static StandInServer start(int port) {
        StandInServer s;
        try {
            s = new StandInServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.executor = Executors.newSingleThreadExecutor();
        s.http.setExecutor(s.executor);
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.init();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The portal base URL, e.g. http://127.0.0.1:8123 (the app calls url() + "/Authorize/SignIn"). */
    public String url() {
        return url;
    }

    /** The brand API root the brand list hands out as ApiUrl for a brand code. */
    public String apiUrl(String brandCode) {
        return url + "/brand/" + brandCode;
    }

    /** The last SMS verification code "sent" to a mobile number (the SMS service is not real). */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Sets the latest app version /Authorize/GetVersion answers with (the seed's Version.Version and MustUpdate). */
    public synchronized void setAppVersion(String version, boolean mustUpdate) {
        seed.getAsJsonObject("Version").addProperty("Version", version);
        seed.getAsJsonObject("Version").addProperty("MustUpdate", mustUpdate);
    }

    /** Ends every session, as a server restart does: later calls with those tokens get 403. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println(s.url());
    }

    // ------------------------------------------------------------------ routing

    void portal(String method, String path, boolean open, Handler h) {
        portal.put(method + " " + path.toLowerCase(), new Route(open, h));
    }

    void api(String method, String path, boolean open, Handler h) {
        api.put(method + " " + path.toLowerCase(), new Route(open, h));
    }

    /** A second path for a brand API handler (the paths the app's interfaces name for the same job). */
    void apiAlias(String method, String path, String targetMethod, String targetPath) {
        Route r = api.get(targetMethod + " " + targetPath.toLowerCase());
        if (r == null) {
            throw new IllegalStateException("no route " + targetMethod + " " + targetPath);
        }
        api.put(method + " " + path.toLowerCase(), r);
    }

    private static final Pattern ORG_REPOS = Pattern.compile("^/orgs/([^/]+)/repos$");
    private static final Pattern BRAND_PATH = Pattern.compile("^/brand/([^/]+)(/.*)?$");

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            if (path.startsWith("/files/") || path.startsWith("/static/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, Route> table = portal;
            Brand brand = null;
            Matcher m = BRAND_PATH.matcher(path);
            if (m.matches()) {
                brand = brands.get(m.group(1).toLowerCase());
                String rest = m.group(2) == null ? "/" : m.group(2);
                if (brand == null) {
                    send(ex, 404, "text/plain", "no such brand".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                // Every page under /brand/<code>/web/ is a generated placeholder holding only the
                // brand's name and the rest of the path. A real brand site would serve its own web
                // content at that path.
                if (rest.startsWith("/web/")) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + str(brand.info, "name")
                            + "</title></head><body><h3>" + str(brand.info, "name") + "</h3><p>" + rest.substring(5)
                            + "</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (!rest.toLowerCase().startsWith("/api/")) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                path = rest.substring(4);
                table = api;
            } else if (path.toLowerCase().startsWith("/api/")) {
                // BaseUrl + "/api" (the app's default REST adapter, used by the legacy sign-in and the screens
                // after it) is the first brand's API
                brand = brands.values().iterator().next();
                path = path.substring(4);
                table = api;
            }
            Matcher repos = ORG_REPOS.matcher(path);
            if (table == api && repos.matches()) {
                // the networking sample (test.api.APIActivity): the org's repositories as a plain list, no envelope
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : where(brand.t("Repos"), "Org", repos.group(1))) {
                    l.add(pick(r, "id", "name"));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(a(l)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Route route = table.get(method + " " + path.toLowerCase());
            if (route == null) {
                route = table.get("* " + path.toLowerCase());
            }
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        ("{\"Status\":404,\"Msg\":\"未找到接口 " + path + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Ctx c = new Ctx(this, method, path, ex.getRequestHeaders());
            c.brand = brand;
            parse(ex, c);
            Reply r;
            String token = ex.getRequestHeaders().getFirst("AccessToken");
            Session session = token == null ? null : sessions.get(token);
            if (session != null) {
                c.session = session;
                c.user = userById(session.userId);
            }
            if (!route.open && (session == null || c.user == null)) {
                r = new Reply();
                r.status = 403;
                r.msg = "登录已失效，请重新登录";
            } else {
                try {
                    Object out = route.handler.handle(c);
                    if (out instanceof Reply) {
                        r = (Reply) out;
                    } else {
                        r = new Reply();
                        r.content = out;
                    }
                } catch (Refused e) {
                    r = new Reply();
                    r.status = 201;
                    r.msg = e.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    r = new Reply();
                    r.status = 500;
                    r.msg = "服务器内部错误: " + e;
                }
            }
            JsonObject env = new JsonObject();
            env.addProperty("Status", r.status);
            env.addProperty("Msg", r.msg == null ? "" : r.msg);
            if (r.content != null) {
                env.add("Content", tree(r.content));
            }
            for (Map.Entry<String, Object> e : r.extra.entrySet()) {
                env.add(e.getKey(), tree(e.getValue()));
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    // A 1x1 grey PNG, served for the seed's placeholder pictures (logos, theme photos, menu icons).
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        // A real static path serves the named file's bytes. Here a static .html name gets a
        // generated page that shows only that name, and every other static name gets the same
        // one-pixel PNG below, whatever file it names.
        if (path.startsWith("/static/") && name.toLowerCase().endsWith(".html")) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>" + name
                    + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = path.startsWith("/files/") ? files.get(name) : PIXEL;
        if (data == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "image/jpeg";
        send(ex, 200, type, data);
    }

    // ------------------------------------------------------------------ request parsing

    private static void parse(HttpExchange ex, Ctx c) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            parseForm(q, c);
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), c);
        } else if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), c);
            }
        } else if (lower.contains("json")) {
            c.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String s, Ctx c) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            c.add(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Ctx c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            Part p = new Part();
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)Content-Type:\\s*([^\r\n]+)").matcher(headers);
            p.name = name.find() ? name.group(1) : "";
            p.type = type.find() ? type.group(1).trim() : "";
            p.data = data;
            if (file.find()) {
                p.filename = file.group(1);
                c.parts.add(p);
            } else {
                c.add(p.name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ files, users, sessions

    /** Keeps an uploaded file in memory and returns the URL it is served back at. */
    String keepFile(Part p) {
        String ext = "jpg";
        if (p.filename != null && p.filename.lastIndexOf('.') > 0) {
            ext = p.filename.substring(p.filename.lastIndexOf('.') + 1).toLowerCase();
        } else if (p.type != null && p.type.contains("png")) {
            ext = "png";
        }
        String name = ids.incrementAndGet() + "." + ext;
        files.put(name, p.data);
        return fileUrl(name);
    }

    String fileUrl(String nameOrUrl) {
        if (nameOrUrl.startsWith("http")) {
            return nameOrUrl;
        }
        return url + "/files/" + nameOrUrl;
    }

    JsonObject userById(String id) {
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "UserId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByAccount(String account) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (!account.isEmpty() && (str(u, "Account").equals(account) || str(u, "Mobile").equals(account))) {
                return u;
            }
        }
        return null;
    }

    Session open(JsonObject user, String brand) {
        String token = UUID.randomUUID().toString().replace("-", "");
        List<String> stores = storeIdsOf(user);
        Session s = new Session(token, str(user, "UserId"), brand, stores.isEmpty() ? "" : stores.get(0));
        sessions.put(token, s);
        return s;
    }

    boolean hasPortalSession(JsonObject user) {
        for (Session s : sessions.values()) {
            if (s.brand == null && s.userId.equals(str(user, "UserId"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is sent to the phone, unlike a real SMS service. The six-digit code, zero-padded
     * (for example 42 gives "000042"), is only stored for checkSmsCode and lastSmsCode and printed
     * to standard output. A later call for the same number replaces the earlier code.
     */
    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in SMS] " + mobile + ": " + code);
        return code;
    }

    void checkSmsCode(String mobile, String code) {
        String want = smsCodes.get(mobile);
        if (want == null || !want.equals(code)) {
            throw new Refused("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    int nextId() {
        return ids.incrementAndGet();
    }

    // ------------------------------------------------------------------ json helpers

    static JsonElement tree(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        return GSON.toJsonTree(v);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], tree(kv[i + 1]));
            }
        }
        return o;
    }

    static JsonArray a(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            String s = str(o, k);
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String k) {
        String s = str(o, k);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    l.add(e.getAsJsonObject());
                }
            }
        }
        return l;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonObject o : rows(a)) {
            if (str(o, k).equals(v)) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> where(JsonArray a, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(a)) {
            if (str(o, k).equals(v)) {
                l.add(o);
            }
        }
        return l;
    }

    /** A copy of a row holding only the given keys (the keys the model reads). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                l.add(e.getAsString());
            }
        }
        return l;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    // ------------------------------------------------------------------ paging

    /** SkipCount is a row offset and PageSize a count; IsPage=false / NotPage=true return all; PageIndex is 1-based. */
    static <T> List<T> page(Ctx c, List<T> all) {
        if (c.has("IsPage") && !c.bool("IsPage", true)) {
            return all;
        }
        if (c.bool("NotPage", false)) {
            return all;
        }
        int size = c.i("PageSize", 0);
        int skip = c.has("PageIndex") ? Math.max(0, c.i("PageIndex", 1) - 1) * size : c.i("SkipCount", 0);
        if (skip >= all.size()) {
            return new ArrayList<>();
        }
        int end = size <= 0 ? all.size() : Math.min(all.size(), skip + size);
        return new ArrayList<>(all.subList(Math.max(0, skip), end));
    }

    /** ListCommon: { List, Rows, TotalCount } (readers use either List or Rows). */
    static JsonObject listCommon(Ctx c, List<JsonObject> all) {
        JsonArray p = a(page(c, all));
        return o("List", p, "Rows", p, "TotalCount", all.size());
    }

    /** ListCommonModel: { Rows, Total }. */
    static JsonObject listModel(Ctx c, List<JsonObject> all) {
        return o("Rows", a(page(c, all)), "Total", all.size());
    }

    // ------------------------------------------------------------------ dates

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String hm() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static final Pattern YMD = Pattern.compile("(\\d{4})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?");

    /** "2024/5/3", "2024-05-03 00:00", "2024年05月03日" -> "2024-05-03"; a month alone -> its first day. */
    static String day(String s) {
        Matcher m = YMD.matcher(s == null ? "" : s);
        if (!m.find()) {
            return "";
        }
        int d = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
        return String.format("%s-%02d-%02d", m.group(1), Integer.parseInt(m.group(2)), d);
    }

    /** "2024-5", "2024/05/01" -> "2024-05". */
    static String month(String s) {
        String d = day(s);
        return d.isEmpty() ? "" : d.substring(0, 7);
    }

    static String slashDay(String isoDay) {
        return isoDay.replace('-', '/');
    }

    /** The store ids a user works in. */
    static List<String> storeIdsOf(JsonObject user) {
        return user == null ? new ArrayList<String>() : strings(user.getAsJsonArray("Stores"));
    }

    static Refused refuse(String msg) {
        return new Refused(msg);
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s);
    }
}
