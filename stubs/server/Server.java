// Stand-in for the app's backend, which can't be had here: a plain HTTP server (the JDK's own
// com.sun.net.httpserver) on a free loopback port that serves every path of the app's api/*Api and
// com.library.api.WebApi, form-urlencoded (multipart for the avatar), answering
// {"status":200,"message":"...","data":...} as com.library.http.JsonResult reads it. What the
// app's flows write (users, sessions, devices, orders, wallet, coupons, cases, evaluations,
// friends, messages) is kept in memory (Store); what the app only reads comes from seed.json beside
// this file. It also serves the disease sheet (Sheet), the acupoint images and the avatars.
// Start it with Server.start() and point the setting health.api.url at url().
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Server {

    static final int OK = 200;
    /**
     * Any refusal the app shows as a toast.
     */
    static final int FAIL = 5000100;
    /**
     * No valid session: MineFragment and SettingActivity send the user back to login on it.
     */
    static final int NO_SESSION = 5000103;
    /**
     * The MAC of the bound Bluetooth device when the setting fastble.device.mac is unset.
     */
    public static final String DEFAULT_MAC = "A4:C1:38:00:00:01";

    interface Handler {
        Object handle(Request r) throws Fail;
    }

    /**
     * A refusal: answered with its status and its message.
     */
    static class Fail extends Exception {
        final int status;

        Fail(String message) {
            this(FAIL, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One call: its path, its form fields (query, form-urlencoded or multipart), its files and the
     * signed-in user, if the path needs one.
     */
    static class Request {
        String path;
        /**
         * What follows a prefix route, e.g. "ORDERID/8.json" for app/pay_check/weixin/.
         */
        String rest;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String sessionId;
        Store.User user;

        /**
         * The field, "" when absent.
         */
        String get(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long getLong(String name, long def) {
            try {
                return Long.parseLong(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject seed;
    final String mac;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    private Server() {
        InputStream in = Server.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String m = System.getProperty("fastble.device.mac");
        mac = m == null || m.trim().isEmpty() ? DEFAULT_MAC : m.trim().toUpperCase();
        store = new Store(this);
        Accounts.register(this);
        Devices.register(this);
        Wallet.register(this);
        Friends.register(this);
        Library.register(this);
    }

    /**
     * Starts a new stand-in, with fresh state, on a free loopback port.
     */
    public static Server start() {
        Server s = new Server();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::exchange);
        s.http.start();
        s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
        return s;
    }

    /**
     * The base URL, like http://127.0.0.1:PORT/ : the value for health.api.url.
     */
    public String url() {
        return url;
    }

    /**
     * The MAC of the device the user binds (fastble.device.mac, or DEFAULT_MAC).
     */
    public String mac() {
        return mac;
    }

    /**
     * The last verification code sent to the phone, as the SMS would bring it; null if none.
     */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // --- routes

    /**
     * A path that needs a signed-in user.
     */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /**
     * A path open to anyone.
     */
    void open(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    /**
     * Every path that starts with prefix; the rest is in Request.rest.
     */
    void prefix(String prefix, Handler h) {
        prefixRoutes.put(prefix, h);
    }

    // --- codes

    synchronized void issueCode(String phone) {
        String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
        codes.put(phone, code);
        System.out.println("[stand-in server] SMS to " + phone + ": code " + code);
    }

    synchronized void checkCode(String phone, String code) throws Fail {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Fail("验证码错误");
        }
    }

    // --- answers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /**
     * The data of an answer that carries none (EmptyDto).
     */
    static Map<String, Object> empty() {
        return new LinkedHashMap<>();
    }

    /**
     * The page (pageNumber from 1, pageSize) of a list.
     */
    static <T> List<T> page(List<T> all, Request r) {
        int size = r.getInt("pageSize", 10);
        int from = (r.getInt("pageNumber", 1) - 1) * size;
        if (from < 0 || size <= 0 || from >= all.size()) {
            return new java.util.ArrayList<>();
        }
        return new java.util.ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name);
    }

    // --- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("files/") || path.startsWith("img/") || path.startsWith("avatar/")) {
                file(ex, path);
                return;
            }
            Request r = new Request();
            r.path = path;
            Handler h = routes.get(path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        h = e.getValue();
                        r.rest = path.substring(e.getKey().length());
                    }
                }
            }
            if (h == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            parse(ex, r);
            Map<String, Object> answer;
            synchronized (this) {
                try {
                    String sid = r.get("sessionId");
                    if (sid.isEmpty()) {
                        sid = ex.getRequestHeaders().getFirst("sessionId");
                    }
                    r.sessionId = sid;
                    r.user = store.sessionUser(sid);
                    if (r.user == null && !open.contains(path)) {
                        throw new Fail(NO_SESSION, "登录已失效，请重新登录");
                    }
                    answer = obj("status", OK, "message", "成功", "data", h.handle(r));
                } catch (Fail f) {
                    answer = obj("status", f.status, "message", f.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void parse(HttpExchange ex, Request r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.fields);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.fields);
        }
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /**
     * Splits a multipart body at its boundary: parts with a file name go to files, the others to
     * fields.
     */
    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = param(headers, "name");
            String fileName = param(headers, "filename");
            if (fileName != null) {
                r.files.put(name, data);
                r.fileNames.put(name, fileName);
            } else if (name != null) {
                r.fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String param(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + name + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        return headers.substring(from, headers.indexOf('"', from));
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

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // --- files: the disease sheets, the acupoint images, the avatars

    private void file(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith("files/sicksdata") && path.endsWith(".xls")) {
            JsonElement rows = seed.getAsJsonObject("sheets").get(path.substring(15, path.length() - 4));
            if (rows != null) {
                body = Sheet.make(rows.getAsJsonArray());
                type = "application/vnd.ms-excel";
            }
        } else if (path.startsWith("img/") && path.endsWith(".png")) {
            body = png(path);
            type = "image/png";
        } else if (path.startsWith("avatar/")) {
            synchronized (this) {
                Store.User u = store.users.get(path.substring(7));
                if (u != null && u.avatarBytes != null) {
                    body = u.avatarBytes;
                    type = u.avatarType;
                }
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, body);
        }
    }

    /**
     * A small picture of one colour, its own for each name.
     */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
