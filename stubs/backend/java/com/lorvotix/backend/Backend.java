// Stand-in for the app's backend, which can't be had: HTTP(S) server start, routing by path,
// request parameter parsing and the JSON reply envelope. Endpoints live in UserApi, MatchApi, QuizApi.
package com.lorvotix.backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** Reads the seed and writes replies; Java field names become the models' snake_case keys. */
    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls().disableHtmlEscaping().create();

    private static Backend running;

    final State state = new State();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /** A business error: answered as HTTP 200 with this status and msg. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    interface Handler { Map<String, Object> handle(Req r); }

    /** One request: method, path, merged query + form parameters, headers, raw body. */
    static final class Req {
        final String method, path, contentType; final Map<String, String> params = new HashMap<>();
        final HttpExchange ex; final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct.toLowerCase();
            parseForm(ex.getRequestURI().getRawQuery());
            if (contentType.contains("x-www-form-urlencoded") || (contentType.isEmpty() && body.length > 0))
                parseForm(new String(body, StandardCharsets.UTF_8));
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = dec(i < 0 ? pair : pair.substring(0, i)), v = i < 0 ? "" : dec(pair.substring(i + 1));
                params.put(k, v.trim());
            }
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        String s(String name) { String v = params.get(name); return v == null ? "" : v; }

        boolean has(String name) { return params.containsKey(name); }

        int i(String name, int def) {
            try { return Integer.parseInt(s(name)); } catch (NumberFormatException e) { return def; }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String uid() { return s("uid"); }
    }

    // ---- reply helpers ----
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) { return m("status", 200, "msg", "ok", "data", data); }

    static Map<String, Object> ok(String msg, Object data) { return m("status", 200, "msg", msg, "data", data); }

    /** A reply whose fields sit at top level next to status/msg. */
    static Map<String, Object> top(String msg, Map<String, Object> fields) {
        Map<String, Object> r = m("status", 200, "msg", msg);
        r.putAll(fields);
        return r;
    }

    private Backend() throws IOException {
        state.load();
        UserApi.register(this);
        MatchApi.register(this);
        QuizApi.register(this);
    }

    /** Registers a handler; method "*" answers any method. */
    void on(String method, String path, Handler h) { routes.put(method + " " + path, h); }

    /** Starts the server once (HTTP :80 and HTTPS :443 on backend.address); later calls return it. */
    public static synchronized Backend start() {
        if (running != null) return running;
        try {
            Backend b = new Backend();
            InetAddress addr = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
            b.pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
            b.http = HttpServer.create(new InetSocketAddress(addr, 80), 64);
            b.http.createContext("/", b::serve);
            b.http.setExecutor(b.pool);
            b.http.start();
            String ks = System.getProperty("backend.keystore", "target/backend.p12");
            if (new java.io.File(ks).exists()) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, "changeit".toCharArray());
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                b.https = HttpsServer.create(new InetSocketAddress(addr, 443), 64);
                b.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                b.https.createContext("/", b::serve);
                b.https.setExecutor(b.pool);
                b.https.start();
            } else {
                System.err.println("backend: no keystore at " + ks + ", HTTPS not started");
            }
            running = b;
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** Reloads the seed state (starting the server first if needed), so each test starts from the seed. */
    public static synchronized void reset() {
        Backend b = start();
        synchronized (b.state) { b.state.load(); }
    }

    /** Stops the running instance (a later start() makes a new one). */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        if (running.https != null) running.https.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend running on " + System.getProperty("backend.address", "127.0.0.1") + ":80/443");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) h = routes.get("* " + r.path);
            if (h == null && !r.path.startsWith("/v1/")) { staticFile(ex, r.path); return; }
            Map<String, Object> reply;
            if (h == null) reply = m("status", 404, "msg", "接口不存在");
            // a bearer token is taken over TLS only, as a real server would insist
            else if (r.header("Authorization") != null && !(ex instanceof HttpsExchange)) reply = m("status", 403, "msg", "请使用 HTTPS");
            else synchronized (state) {
                try {
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = m("status", f.status, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = m("status", 500, "msg", "服务器错误");
                }
            }
            send(ex, "application/json; charset=utf-8", SEED_GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Non-/v1 paths: uploaded images, a tiny page for *.html and the news pages (news_url), otherwise a small PNG. */
    private void staticFile(HttpExchange ex, String path) throws IOException {
        byte[] file;
        synchronized (state) { file = state.files.get(path.substring(1)); }
        if (file != null) {
            send(ex, file.length > 3 && file[1] == 'P' && file[2] == 'N' ? "image/png" : "image/jpeg", file);
        } else if (path.endsWith(".html") || path.contains("/news/")) {
            Matcher mt = Pattern.compile("(\\d+)").matcher(path);
            String title = "页面", text = "";
            synchronized (state) {
                if (mt.find()) for (State.News n : state.seed.news)
                    if (String.valueOf(n.aid).equals(mt.group(1))) { title = n.title; text = n.describe; }
            }
            send(ex, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, "image/png", png(path));
        }
    }

    /** A small PNG of one colour picked from the path's hash, so different images differ and a path keeps its colour. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(Color.getHSBColor(((path.hashCode() * 0x9E3779B1) >>> 8) / (float) (1 << 24), 0.6f, 0.75f));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) { ex.sendResponseHeaders(200, -1); return; }
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }
}
