// Stand-in for the app server (HTTP JSON API at APP_SERVER_ADDRESS): SMS login, app catalog, mini-program packages, favorites, SNS users, PC login; in memory.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppServer {
    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject catalog;
    /**
     * Every SMS code lands in this map instead of being sent as a text, so tests read it back with
     * lastCode. Like every map and list below, it is held only in memory, so users, favorites,
     * avatars and sessions are gone after stop or a restart.
     */
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final Map<String, String> pendingCodes = new ConcurrentHashMap<>();
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final List<JsonObject> favorites = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<String, Integer> pcSessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("/appserver/apps.json")) {
            catalog = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "appserver");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this number (the SMS outbox). */
    public String lastCode(String mobile) {
        return outbox.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        System.out.println("app server stand-in at " + server.address());
    }

    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Matcher m;
            if (method.equals("GET") && (m = match("/apps/([^/]+)\\.wgt", path)) != null) {
                byte[] wgt = wgt(m.group(1));
                send(ex, wgt == null ? 404 : 200, "application/octet-stream", wgt == null ? new byte[0] : wgt);
            } else if (method.equals("GET") && (m = match("/avatar/([^/]+)", path)) != null) {
                byte[] image = avatars.get(m.group(1));
                send(ex, image == null ? 404 : 200, "image/*", image == null ? new byte[0] : image);
            } else {
                Object result = route(ex, method, path, body);
                reply(ex, 0, "success", result);
            }
        } catch (Failure f) {
            reply(ex, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            reply(ex, 500, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String method, String path, byte[] body) {
        String key = method + " " + path;
        Matcher m;
        switch (key) {
            case "POST /send_code": {
                String mobile = str(json(body), "mobile");
                if (mobile == null || mobile.isEmpty()) throw new Failure(1, "手机号为空");
                String code = String.format("%04d", random.nextInt(10000));
                pendingCodes.put(mobile, code);
                outbox.put(mobile, code);
                return null;
            }
            case "POST /login":
                return login(json(body));
            case "GET /immc/app/phone/all": {
                JsonArray all = new JsonArray();
                for (JsonElement app : catalog.getAsJsonArray("apps")) {
                    if (!"addapp".equals(str(app.getAsJsonObject(), "appType"))) all.add(served(app.getAsJsonObject()));
                }
                return all;
            }
            case "GET /immc/commonApp/phone/default": {
                JsonArray common = new JsonArray();
                for (JsonElement name : catalog.getAsJsonArray("common")) common.add(find(name.getAsString()));
                return common;
            }
            case "GET /immc/appCatagory/effect":
                return catalog.get("labels");
            case "POST /fav/add": {
                JsonObject item = json(body);
                item.addProperty("id", ids.getAndIncrement());
                favorites.add(item);
                return null;
            }
            case "GET /fav/list":
                return favorites;
            case "PUT /sns/user": {
                JsonObject update = json(body);
                JsonObject user = user(str(update, "id"));
                for (Map.Entry<String, JsonElement> e : update.entrySet()) user.add(e.getKey(), e.getValue());
                return user;
            }
            case "POST /sns/user/avatar":
                return avatar(ex, body);
            case "POST /pc_session": {
                String token = UUID.randomUUID().toString();
                pcSessions.put(token, 0);
                return map("token", token);
            }
            case "POST /confirm_pc":
                setPcStatus(str(json(body), "token"), 1);
                return null;
            case "POST /cancel_pc":
                setPcStatus(str(json(body), "token"), 2);
                return null;
        }
        if (method.equals("GET") && (m = match("/immc/app/find/([^/]+)", path)) != null) return find(m.group(1));
        if (method.equals("DELETE") && (m = match("/fav/(\\d+)", path)) != null) {
            int id = Integer.parseInt(m.group(1));
            favorites.removeIf(f -> f.get("id").getAsInt() == id);
            return null;
        }
        if (method.equals("GET") && (m = match("/sns/user/([^/]+)", path)) != null) return user(m.group(1));
        if (method.equals("GET") && (m = match("/pc_session/([^/]+)", path)) != null) {
            Integer status = pcSessions.get(m.group(1));
            if (status == null) throw new Failure(16, "会话不存在");
            return map("status", status);
        }
        throw new Failure(404, "no such api: " + key);
    }

    private Object login(JsonObject req) {
        String mobile = str(req, "mobile");
        String code = str(req, "code");
        if (mobile == null || code == null || !code.equals(pendingCodes.get(mobile))) throw new Failure(9, "验证码错误");
        pendingCodes.remove(mobile);
        boolean register = !userIds.containsKey(mobile);
        String userId = userIds.computeIfAbsent(mobile, k -> "u" + ids.getAndIncrement());
        if (register) {
            JsonObject user = new JsonObject();
            user.addProperty("id", userId);
            user.addProperty("cellphone", mobile);
            JsonObject role = new JsonObject();
            role.addProperty("id", "1");
            role.addProperty("roleName", "研发部");
            user.add("deptRole", role);
            user.addProperty("extInfo", "{}");
            users.put(userId, user);
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", userId);
        result.addProperty("token", UUID.randomUUID().toString());
        result.addProperty("register", register);
        return result;
    }

    private JsonObject user(String id) {
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) throw new Failure(14, "用户不存在");
        return user;
    }

    private JsonElement find(String appName) {
        for (JsonElement app : catalog.getAsJsonArray("apps")) {
            if (appName.equals(str(app.getAsJsonObject(), "appName"))) return served(app.getAsJsonObject());
        }
        return JsonNull.INSTANCE;
    }

    private JsonObject served(JsonObject app) {
        JsonObject copy = app.deepCopy();
        if ("Applet".equals(str(app, "appType"))) {
            String url = address() + "/apps/" + str(app, "appName") + ".wgt";
            copy.addProperty("phoneAppUrl", url);
            copy.addProperty("phoneAppUrlThumb", url);
        }
        return copy;
    }

    /**
     * Builds the package anew on each request instead of serving the mini-program's real files: a
     * zip with only a manifest (version code fixed at 100) and a one-line page showing the display
     * name.
     */
    private byte[] wgt(String appName) throws IOException {
        JsonElement found = find(appName);
        if (!(found instanceof JsonObject) || !"Applet".equals(str((JsonObject) found, "appType"))) return null;
        JsonObject app = (JsonObject) found;
        JsonObject manifest = new JsonObject();
        manifest.addProperty("id", appName);
        manifest.addProperty("name", str(app, "displayName"));
        JsonObject version = new JsonObject();
        version.addProperty("name", str(app, "version"));
        version.addProperty("code", "100");
        manifest.add("version", version);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            entry(zip, "manifest.json", manifest.toString());
            entry(zip, "www/index.html", "<html><body>" + str(app, "displayName") + "</body></html>");
        }
        return out.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1704067200000L);
        zip.putNextEntry(entry);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private Object avatar(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (b == null || !b.find()) throw new Failure(2, "需要 multipart");
        String userId = null, fileName = null;
        byte[] file = null;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(head);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            String field = name.find() ? name.group(1) : "";
            if (field.equals("file")) {
                file = content;
                fileName = fn.find() ? fn.group(1) : "avatar";
            } else if (field.equals("userId")) {
                userId = new String(content, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        if (file == null) throw new Failure(3, "没有文件");
        JsonObject user = user(userId);
        int dot = fileName.lastIndexOf('.');
        String name = userId + "_" + ids.getAndIncrement() + (dot >= 0 ? fileName.substring(dot) : "");
        avatars.put(name, file);
        String url = address() + "/avatar/" + name;
        user.addProperty("avatar", url);
        return url;
    }

    private void setPcStatus(String token, int status) {
        if (token == null || !pcSessions.containsKey(token)) throw new Failure(16, "会话不存在");
        pcSessions.put(token, status);
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static JsonObject map(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = body.length == 0 ? null : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void reply(HttpExchange ex, int code, String message, Object result) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("result", result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
