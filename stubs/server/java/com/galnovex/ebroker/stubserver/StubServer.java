// Stand-in for the app's servers (stubs/server): a small working replacement for the three APIs
// the app calls, on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 only.
//  - v2 "/ebroker-api/..." (EbrokerService, JSON bodies, envelope {status, message, data});
//  - OSG "/building/...", "/takeLook/...", "/user/...", "/score/...", "/tag/..." (OSGService,
//    same envelope; point OSGDataModule.BASE_URL at osgBaseUrl());
//  - v1 "/api.php/..." (Volley form posts, envelope {status, success, msg, data}); the v1 hosts
//    are literals in the DAOs, so those requests arrive through http.proxyHost/proxyPort as
//    absolute-form request lines and are routed on the path whatever the host.
// It also serves "/img/NAME.png" (a plain coloured picture for the seed's image names),
// "/files/NAME" (files uploaded through /building/uploadFile; a seed ".pdf" name no upload holds
// gets a one-page PDF showing the name), "/plans/BUDID.pdf" (a placeholder stacking plan per HK
// building) and the web pages the app opens (EbrokerApi.webPage, LegacyApi.sharePage).
// State is in memory (Store), seeded from stubs/server/seed.json.
package com.galnovex.ebroker.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One endpoint: returns the envelope's data (a JsonElement, String, Number, List, ...). */
    interface Route {
        Object handle(Call call);
    }

    /** A failed rule: answered with HTTP 200 and this status/message in the envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** No valid user-token on a call that needs a user: answered with HTTP 401. */
    static final class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Unauthorized() {
            super("登录过期，请重新登录");
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> v2 = new HashMap<>();
    private final Map<String, Route> osg = new HashMap<>();
    private final Map<String, Route> v1 = new HashMap<>();
    private final EbrokerApi ebroker;
    private final LegacyApi legacy;

    private StubServer(InputStream seed, int port) throws IOException {
        store = new Store(seed);
        ebroker = new EbrokerApi(store, this);
        ebroker.register(v2);
        new OsgApi(store, this).register(osg);
        legacy = new LegacyApi(store, this);
        legacy.register(v1);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    // ---------------------------------------------------------------- public API

    /** Starts on a free port of 127.0.0.1 with the seed file (e.g. stubs/server/seed.json). */
    public static StubServer start(File seed) throws IOException {
        try (InputStream in = new FileInputStream(seed)) {
            return start(in);
        }
    }

    /** Starts on a free port of 127.0.0.1 with the seed read from the stream (e.g. the "seed.json" resource). */
    public static StubServer start(InputStream seed) throws IOException {
        return start(seed, 0);
    }

    /** Starts on the given port of 127.0.0.1 (0 = a free one). */
    public static StubServer start(InputStream seed, int port) throws IOException {
        return new StubServer(seed, port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the value for DataModule.HOST_NEW (v2 lives under "ebroker-api"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "http://127.0.0.1:PORT" without the slash: the value for OSGDataModule.BASE_URL / File_URL. */
    public String osgBaseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to mobile (register or password reset), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /**
     * A copy of the forms stored under kind: findBuilding, adviser, agentBuilding, appointment,
     * comment, reportSubscribe, hotLine, loginErrorLog, customReport (v1), findBuildingV1 (v1).
     */
    public JsonArray forms(String kind) {
        synchronized (store) {
            JsonArray copy = new JsonArray();
            for (JsonObject o : store.form(kind)) copy.add(o.deepCopy());
            return copy;
        }
    }

    /** Runs the stand-in alone: java ... StubServer [port] [seed.json]; prints the base URL and blocks. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer server;
        if (args.length > 1) {
            try (InputStream in = new FileInputStream(args[1])) {
                server = start(in, port);
            }
        } else {
            File file = new File("stubs/server/seed.json");
            InputStream in = file.isFile() ? new FileInputStream(file)
                    : StubServer.class.getClassLoader().getResourceAsStream("seed.json");
            if (in == null) throw new IOException("seed.json not found (give its path as 2nd argument)");
            try (in) {
                server = start(in, port);
            }
        }
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request handling

    /** Absolute URL of a seed image name, served by /img/. */
    String img(String name) {
        if (Store.blank(name)) return null;
        return name.startsWith("http") ? name : baseUrl() + "img/" + name + ".png";
    }

    /** Absolute URL of a seed file name (reports, pages), served by /files/ when uploaded. */
    String file(String name) {
        if (Store.blank(name)) return null;
        return name.startsWith("http") ? name : baseUrl() + "files/" + name;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            // For a proxy request line ("POST http://host/api.php/... HTTP/1.1") the URI is
            // absolute; its path is all the routing needs.
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean share = path.toLowerCase(Locale.ROOT).startsWith("/api.php/share/");
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/files/")) {
                byte[] data;
                synchronized (store) {
                    data = store.uploads.get(path.substring(7));
                }
                if (data == null && path.endsWith(".pdf")) data = pdf(path.substring(7));
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", data);
            } else if (path.startsWith("/plans/")) {
                byte[] pdf;
                synchronized (store) {
                    pdf = ebroker.stackingPlanPdf(path.substring(7).replace(".pdf", ""));
                }
                if (pdf == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/pdf", pdf);
            } else if (path.endsWith(".html") || path.endsWith("/pages/index/index") || share) {
                // the app's web pages (their links may hold a doubled slash) and the v1 share pages
                Map<String, String> query = new HashMap<>();
                String raw = ex.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
                String html;
                synchronized (store) {
                    html = share ? legacy.sharePage(path) : ebroker.webPage(path.replaceAll("/{2,}", "/"), query);
                }
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ebroker-api/")) {
                answer(ex, v2, path.substring("/ebroker-api".length()), body, false);
            } else if (path.toLowerCase(Locale.ROOT).startsWith("/api.php/")) {
                answer(ex, v1, path.substring("/api.php".length()).toLowerCase(Locale.ROOT), body, true);
            } else {
                answer(ex, osg, path, body, false);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void answer(HttpExchange ex, Map<String, Route> routes, String path, byte[] body, boolean legacy)
            throws IOException {
        Route route = routes.get(path);
        String tail = "";
        if (route == null) {
            // "/other/delFileDirectory/{id}", "/user/isOsgUser/{name}", "/building/getAreas/{type}/{code}"
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                if (e.getKey().endsWith("/*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                    route = e.getValue();
                    tail = path.substring(e.getKey().length() - 1);
                }
            }
        }
        JsonObject envelope = new JsonObject();
        int httpStatus = 200;
        if (route == null) {
            httpStatus = 404;
            envelope.addProperty("status", "404");
            envelope.addProperty(legacy ? "msg" : "message", "no such path: " + path);
        } else {
            try {
                Call call = new Call(this, store, path, tail, ex.getRequestHeaders(), body, legacy);
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                envelope.addProperty("status", "200");
                if (legacy) envelope.addProperty("success", true);
                envelope.addProperty(legacy ? "msg" : "message", call.message);
                if (data != null) envelope.add("data", GSON.toJsonTree(data));
            } catch (Fail f) {
                envelope.addProperty("status", f.status);
                if (legacy) envelope.addProperty("success", false);
                envelope.addProperty(legacy ? "msg" : "message", f.getMessage());
            } catch (Unauthorized u) {
                httpStatus = 401;
                envelope.addProperty("status", "401");
                if (legacy) envelope.addProperty("success", false);
                envelope.addProperty(legacy ? "msg" : "message", u.getMessage());
            }
        }
        send(ex, httpStatus, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** A 320x200 picture in a colour taken from the name, for the seed's image names. */
    private static byte[] png(String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 320; x++) image.setRGB(x, y, y < 160 ? rgb : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF showing the name, for the seed's file names (reports) that no upload holds. */
    /** A one-page PDF showing the given lines (printable ASCII of them), the first one large. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 24 Tf 40 780 Td");
        for (int i = 0; i < lines.length; i++) {
            text.append(i == 0 ? "" : " /F1 14 Tf 0 -26 Td").append(" (")
                    .append(lines[i].replaceAll("[^ -~]|[()\\\\]", "")).append(") Tj");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    // ---------------------------------------------------------------- one call

    /** One request: its JSON body (v2, OSG) or form fields (v1), headers and the caller. */
    static final class Call {
        final StubServer server;
        final Store store;
        final String path;
        /** The part of the path after a "/*" route, e.g. the folder id. */
        final String tail;
        final Headers headers;
        final byte[] raw;
        final JsonObject body;
        /** The envelope's message on success. */
        String message = "success";

        Call(StubServer server, Store store, String path, String tail, Headers headers, byte[] raw, boolean form) {
            this.server = server;
            this.store = store;
            this.path = path;
            this.tail = tail;
            this.headers = headers;
            this.raw = raw;
            this.body = form ? parseForm(raw) : parseJson(raw, headers);
        }

        private static JsonObject parseJson(byte[] raw, Headers headers) {
            String type = headers.getFirst("Content-Type");
            if (raw.length == 0 || (type != null && type.startsWith("multipart/"))) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Fail("400", "请求格式错误 (bad JSON body)");
            }
        }

        /** Volley's form body: a=1&b=2 (UTF-8), kept as string fields of a JSON object. */
        private static JsonObject parseForm(byte[] raw) {
            JsonObject o = new JsonObject();
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    o.addProperty(key, value);
                } catch (IllegalArgumentException e) {
                    throw new Fail("400", "请求格式错误 (bad form body)");
                }
            }
            return o;
        }

        String s(String key) {
            return Store.s(body, key);
        }

        Double d(String key) {
            return Store.d(body, key);
        }

        int i(String key, int fallback) {
            Double v = d(key);
            return v == null ? fallback : v.intValue();
        }

        List<String> list(String key) {
            return Store.strings(body, key);
        }

        int pageNum() {
            return i("pageNum", i("page", 1));
        }

        int pageSize() {
            return i("pageSize", i("size", 10));
        }

        /** The city id the request names: body cityId, body city (id or name) or the cityId header. */
        String cityId() {
            for (String v : new String[]{s("cityId"), s("city"), headers.getFirst("cityId")}) {
                JsonObject city = store.city(v);
                if (city != null) return Store.s(city, "id");
            }
            return null;
        }

        boolean english() {
            return "EN".equalsIgnoreCase(s("language"));
        }

        String token() {
            String token = headers.getFirst("user-token");
            return Store.blank(token) ? s("token") : token;
        }

        /** The caller, or null when the call has no valid token. */
        JsonObject userOrNull() {
            return store.userByToken(token());
        }

        /** The caller; a call without a valid token ends with HTTP 401. */
        JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) throw new Unauthorized();
            return user;
        }

        /** A failed rule with a message the user can read, in the request's language. */
        Fail fail(String zh, String en) {
            return new Fail("500", english() ? en : zh);
        }

        /** A required text field. */
        String need(String key, String zh, String en) {
            String v = s(key);
            if (Store.blank(v)) throw fail(zh, en);
            return v.trim();
        }

        /** The bytes and file name of the first file part of a multipart body, or null. */
        Object[] multipartFile() {
            String type = headers.getFirst("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) return null;
            // ISO-8859-1 maps each byte to one char, so the file bytes survive the string split.
            String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String head = part.substring(0, headerEnd);
                int fn = head.indexOf("filename=\"");
                if (fn < 0) continue;
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return new Object[]{content.getBytes(StandardCharsets.ISO_8859_1), name};
            }
            return null;
        }
    }
}
