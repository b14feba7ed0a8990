package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zennenor.empoweredtls.utils.AppConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's learning server, which cannot be had here: a small HTTP server on loopback that
 * serves the calls of service/APIInterface the jobs use. It holds seed data (stubs/server/seed.json: the
 * organisations of LoginActivity's list, users with SHA-512 passwords), keeps what the app posts in memory,
 * and does the work of each call: it decrypts user ids and passwords with the app's own cipher settings
 * (AppConstants), issues bearer tokens and checks them on every later call (401 without one).
 *
 * Run alone (see README): mvn -q test-compile exec:java -Dexec.mainClass=standin.LearningServer -Dexec.classpathScope=test -Dexec.args=8080
 */
public class LearningServer {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** A parsed request: path captures, query, body, and the user its bearer token belongs to. */
    public static class Req {
        public final String verb;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        public JsonObject user;

        Req(String verb) {
            this.verb = verb;
        }

        public JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** Reads a key of a JSON object body without regard to case. */
        public String field(String key) {
            JsonElement e = json();
            if (!e.isJsonObject()) return null;
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equalsIgnoreCase(key) && !en.getValue().isJsonNull()) return en.getValue().getAsString();
            }
            return null;
        }
    }

    public static class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private static class Route {
        final String verb;
        final String[] parts;
        final boolean auth;
        final Handler handler;

        Route(String verb, String template, boolean auth, Handler handler) {
            this.verb = verb;
            this.parts = split(template);
            this.auth = auth;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> failures = new ConcurrentHashMap<>();
    private final Map<Integer, String> otps = new ConcurrentHashMap<>();
    private final Map<String, String> ssoReleased = new ConcurrentHashMap<>();
    private final java.util.Queue<String> answered = new java.util.concurrent.ConcurrentLinkedQueue<>();
    private final SecureRandom random = new SecureRandom();
    public final JsonObject seed;
    private HttpServer server;

    public LearningServer() throws IOException {
        // seed.json, then each seed-*.json beside it adds its own top-level keys
        Path dir = Path.of(System.getProperty("standin.seed", "stubs/server"));
        seed = new JsonObject();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.getFileName().toString().matches("seed(-.*)?\\.json")).sorted()::iterator) {
                JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> seed.add(e.getKey(), e.getValue()));
            }
        }
        Access.register(this);
        People.register(this);
        Classroom.register(this);
        Reports.register(this);
        Audits.register(this);
        Engagement.register(this);
        Social.register(this);
        Catalogue.register(this);
        Content.register(this);
        Assessments.register(this);
    }

    public static void main(String[] args) throws Exception {
        LearningServer s = new LearningServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Learning server stand-in at " + s.url());
    }

    /** Starts on loopback; port 0 takes a free one. */
    public LearningServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app takes as ApiClient.baseUrl (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String verb, String template, boolean auth, Handler handler) {
        routes.add(new Route(verb, template, auth, handler));
    }

    // ---- test hooks for what happens outside the app ----

    /** The OTP the server sent out of band for a user id, or null. */
    public String otpFor(String userId) {
        JsonObject u = userById(userId);
        return u == null ? null : otps.get(u.get("id").getAsInt());
    }

    /** How many requests the stand-in has answered whose path starts with this one. */
    public long answered(String path) {
        return answered.stream().filter(p -> p.startsWith(path)).count();
    }

    /** The sign-in service released this user for the SSO request with this UUID. */
    public void releaseSso(String uuid, String userId) {
        ssoReleased.put(uuid, userId);
    }

    // ---- users, tokens, crypto ----

    public JsonObject org(String code) {
        for (JsonElement e : seed.getAsJsonArray("orgs")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject userById(String userId) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject user(int id) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    void dropToken(Req req) {
        tokens.remove(bearer(req));
    }

    Map<Integer, Integer> failures() {
        return failures;
    }

    Map<Integer, String> otps() {
        return otps;
    }

    Map<String, String> ssoReleased() {
        return ssoReleased;
    }

    String newOtp() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static String bearer(Req req) {
        String h = req.headers.get("authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = new byte[16];
        byte[] b = AppConstants.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, key, 0, Math.min(b.length, key.length));
        Cipher c = Cipher.getInstance(AppConstants.TRANSFORMATION);
        c.init(mode, new SecretKeySpec(key, AppConstants.KEY_ALGORITHM), new IvParameterSpec(key));
        return c;
    }

    /** The app's EncryptionUtil.encrypt, read back: whitespace in the Base64 text is ignored. */
    public static String decrypt(String value) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(value.trim())), StandardCharsets.UTF_8);
    }

    public static String encrypt(String value) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static String sha512(String value) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-512").digest(value.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    static boolean expired(JsonObject user) {
        return LocalDate.parse(user.get("expiry").getAsString()).isBefore(LocalDate.now());
    }

    // ---- replies ----

    public static Reply json(Object body) {
        return new Reply(200, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Reply status(int code) {
        return new Reply(code, new byte[0], "text/plain");
    }

    public static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Reply(code, GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    // ---- dispatch ----

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String p : path.split("/+")) {
            if (!p.isEmpty()) parts.add(p);
        }
        return parts.toArray(new String[0]);
    }

    private Route match(String verb, String[] parts, Map<String, String> captures) {
        for (Route r : routes) {
            if (!r.verb.equals(verb)) continue;
            int n = r.parts.length;
            boolean lastEmpty = parts.length == n - 1 && n > 0 && r.parts[n - 1].startsWith("{");
            if (parts.length != n && !lastEmpty) continue;
            Map<String, String> c = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < n && ok; i++) {
                String value = i < parts.length ? parts[i] : "";
                if (r.parts[i].startsWith("{")) {
                    c.put(r.parts[i].substring(1, r.parts[i].length() - 1), URLDecoder.decode(value, StandardCharsets.UTF_8));
                } else {
                    ok = r.parts[i].equalsIgnoreCase(value);
                }
            }
            if (ok) {
                captures.putAll(c);
                return r;
            }
        }
        return null;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex.getRequestMethod());
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            req.body = readAll(ex.getRequestBody());
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            parseParams(q < 0 ? null : target.substring(q + 1), req.query);
            String type = req.headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(new String(req.body, StandardCharsets.UTF_8), req.form);
            }
            Route route = match(req.verb, split(q < 0 ? target : target.substring(0, q)), req.path);
            if (route == null) {
                reply = error(404, "NotFound");
            } else {
                Integer id = tokens.get(String.valueOf(bearer(req)));
                req.user = id == null ? null : user(id);
                synchronized (this) {
                    reply = route.auth && req.user == null ? status(401) : route.handler.handle(req);
                }
            }
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        answered.add(ex.getRequestURI().getPath());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean empty = reply.body.length == 0;
        ex.sendResponseHeaders(reply.code, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private static void parseParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
