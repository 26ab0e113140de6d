// Stand-in back end (stubs/): replaces the app's remote servers for tests and local runs; HTTP/HTTPS front that reads requests and hands them to Store.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Backend {
    static final String MID = "/mobileApp/";
    static final String BIND = System.getProperty("stubs.bind", "127.0.0.1");
    public Store store;
    final List<HttpServer> servers = new ArrayList<>();

    public Backend(Store store) {
        this.store = store;
    }

    /** Reloads the records from the data file, as a fresh start would. */
    public void reset() throws IOException {
        store = Store.load(System.getProperty("stubs.data", "stubs/backend/data.json"));
    }

    public static Backend start() throws Exception {
        Backend b = new Backend(Store.load(System.getProperty("stubs.data", "stubs/backend/data.json")));
        for (String p : System.getProperty("stubs.httpPorts", "9050,80").split(",")) {
            if (!p.trim().isEmpty()) b.http(Integer.parseInt(p.trim()));
        }
        String ks = System.getProperty("stubs.keystore");
        if (ks != null && !ks.isEmpty()) {
            b.https(Integer.parseInt(System.getProperty("stubs.httpsPort", "443")), ks, System.getProperty("stubs.keystorePassword", "changeit"));
        }
        return b;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start();
        for (HttpServer s : b.servers) System.out.println("stand-in back end listening on " + s.getAddress() + (s instanceof HttpsServer ? " (https)" : ""));
    }

    public Backend http(int port) throws IOException {
        return add(HttpServer.create(new InetSocketAddress(BIND, port), 50));
    }

    public Backend https(int port, String keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(BIND, port), 50);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        return add(s);
    }

    Backend add(HttpServer s) {
        s.createContext("/", this::handle);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
        servers.add(s);
        return this;
    }

    public int port(int i) {
        return servers.get(i).getAddress().getPort();
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = store.file(path);
            int i = path.indexOf(MID);
            if (file != null || i < 0) {
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(path), file);
                return;
            }
            Map<String, Object> p = params(ex);
            String name = path.substring(i + MID.length());
            JSONObject rsp = store.call(name, p);
            System.out.println("[stub] " + name + " " + JSON.toJSONString(p) + " -> " + rsp.getString("rspCode"));
            send(ex, 200, "application/json;charset=UTF-8", rsp.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        if (p.endsWith(".html") || p.endsWith("/")) return "text/html;charset=UTF-8";
        return "application/octet-stream";
    }

    Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.contains("multipart/form-data")) multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
        else form(new String(body, StandardCharsets.ISO_8859_1), p);
        List<Object> vals = new ArrayList<>(p.values());
        for (int i = 0; i < vals.size(); i++) {
            Object v = vals.get(i);
            if (v instanceof String && ((String) v).trim().startsWith("{")) {
                try {
                    JSONObject o = JSON.parseObject((String) v);
                    for (String f : o.keySet()) if (p.putIfAbsent(f, o.get(f)) == null) vals.add(o.get(f));
                } catch (RuntimeException notJson) {
                }
            }
        }
        return p;
    }

    static void form(String s, Map<String, Object> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e <= 0) continue;
            put(p, dec(kv.substring(0, e)), dec(kv.substring(e + 1)));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    static void put(Map<String, Object> p, String k, String v) {
        Object old = p.get(k);
        p.put(k, old == null ? v : old + "," + v);
    }

    void multipart(byte[] body, String boundary, Map<String, Object> p) {
        String b = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary;
        int at = b.indexOf(sep);
        while (at >= 0) {
            int start = at + sep.length();
            if (b.startsWith("--", start)) break;
            int next = b.indexOf("\r\n" + sep, start);
            if (next < 0) break;
            String part = b.substring(start + 2, next);
            int h = part.indexOf("\r\n\r\n");
            if (h > 0) {
                String head = part.substring(0, h), data = part.substring(h + 4);
                String name = attr(head, "name"), file = attr(head, "filename");
                byte[] raw = data.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) put(p, name, file == null ? new String(raw, StandardCharsets.UTF_8) : store.upload(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), raw));
            }
            at = next + 2;
        }
    }

    static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }
}
