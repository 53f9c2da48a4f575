package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own backend (which cannot be had), run on this machine over HTTPS.
 * <ul>
 * <li>POST /rest/json.jhtml, form field req = JSON of an LMRequest: dispatched by methodName to a
 * {@link Handler}; answers one flat JSON object (resultCode, errorMessage, payload fields).</li>
 * <li>POST /rest/file/uploads.jhtml, multipart type + file parts: stores the files, answers fis.</li>
 * <li>GET /upload/app/vhome/version.xml: the version it is configured with.</li>
 * <li>GET anything else: files uploaded before, else files of the data folder (stubs/server/files).</li>
 * </ul>
 * Usage (with the rescue chat stand-in, {@link RescueImServer}): java standin.StandInServer [port] with -Dstandin.dir=stubs/server (data.json,
 * standin.p12, files/), -Dstandin.domain=host:port answered as the cloud centre (default
 * 127.0.0.1:port: the 808 link takes its host, which must be an IPv4 address), -Dstandin.version=Vxx.yyy.zzzz.
 * Each area adds its methods in a class like {@link AccountHandlers} registered in {@link #methods}.
 */
public class StandInServer {

    private static final String SESSION_COOKIE = "STANDIN_SESSION";

    private final Map<String, Handler> methods = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final Path dir;
    private final int requestedPort;
    private HttpsServer server;

    public StandInServer(int port, Path dir) throws IOException {
        this.requestedPort = port;
        this.dir = dir;
        Path data = dir.resolve("data.json");
        if (Files.exists(data)) {
            store.load(data);
        }
        String version = System.getProperty("standin.version");
        if (version != null) {
            store.version.addProperty("name", version);
        }
        store.dataFileDir = dir.resolve("files");
        store.fileDir = Files.createTempDirectory("standin-files");
        AccountHandlers.register(methods);
        HomeHandlers.register(methods);
        CarHandlers.register(methods);
        CommunityHandlers.register(methods);
        ServicesHandlers.register(methods);
        SocialHandlers.register(methods);
        TerminalHandlers.register(methods);
    }

    public Store store() {
        return store;
    }

    public Map<String, Handler> methods() {
        return methods;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** host:port the app is pointed at (the cloud centre's domainName). */
    public String domain() {
        return Json.str(store.cloudCenter, "domainName");
    }

    public void start() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("standin.p12"))) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        String domain = System.getProperty("standin.domain", "127.0.0.1:" + port());
        store.cloudCenter = Json.obj("id", "1", "name", "stand-in", "domainName", domain,
                "ip", "127.0.0.1", "port", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/rest/json.jhtml")) {
                json(ex);
            } else if (path.endsWith("/rest/file/uploads.jhtml")) {
                upload(ex);
            } else if (path.equals("/upload/app/vhome/version.xml")) {
                versionXml(ex);
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- json.jhtml ----

    private void json(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String reqText;
        if (type.startsWith("application/json")) {
            reqText = new String(body, StandardCharsets.UTF_8);
        } else {
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) {
                parseForm(ex.getRequestURI().getRawQuery()).forEach(form::putIfAbsent);
            }
            reqText = form.get("req");
        }
        JsonObject answer = answer(reqText, ex);
        sendJson(ex, answer);
    }

    /** Runs one request (the JSON text of field req) and returns the flat answer. */
    JsonObject answer(String reqText, HttpExchange ex) {
        JsonObject req;
        try {
            req = new JsonParser().parse(reqText == null ? "" : reqText).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("133", "请求方法为空");
        }
        String methodName = Json.str(req, "methodName");
        Handler handler = methods.get(methodName);
        if (handler == null) {
            return error("155", "请求类型无效: " + methodName);
        }
        String token = ex == null ? null : cookie(ex, SESSION_COOKIE);
        Handler.Call call = new Handler.Call(store, token == null ? "" : sessions.get(token));
        JsonObject answer;
        try {
            synchronized (store) {
                answer = handler.handle(req, call);
            }
        } catch (Handler.ApiError e) {
            return error(e.code, e.getMessage());
        }
        if (call.newSessionUserId != null && ex != null) {
            if (token != null) {
                sessions.remove(token);
            }
            if (!call.newSessionUserId.isEmpty()) {
                String newToken = UUID.randomUUID().toString();
                sessions.put(newToken, call.newSessionUserId);
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newToken + "; Path=/");
            }
        }
        JsonObject flat = new JsonObject();
        flat.addProperty("resultCode", answer.has("resultCode") ? Json.str(answer, "resultCode") : "100");
        flat.addProperty("errorMessage", Json.str(answer, "errorMessage"));
        for (Map.Entry<String, com.google.gson.JsonElement> e : answer.entrySet()) {
            if (!e.getKey().equals("resultCode") && !e.getKey().equals("errorMessage")) {
                flat.add(e.getKey(), e.getValue());
            }
        }
        return flat;
    }

    static JsonObject error(String code, String message) {
        return Json.obj("resultCode", code, "errorMessage", message);
    }

    private static String cookie(HttpExchange ex, String name) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    // ---- upload and files ----

    private void upload(HttpExchange ex) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (b < 0) {
            sendJson(ex, error("164", "上传文件出现错误"));
            return;
        }
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0];
        Multipart mp = Multipart.parse(readAll(ex.getRequestBody()), boundary);
        String type = mp.fields.getOrDefault("type", "0");
        JsonArray fis = new JsonArray();
        for (Multipart.FilePart f : mp.files) {
            String name = store.nextId() + "_" + f.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String url = "/upload/files/" + type + "/" + name;
            Path target = store.fileDir.resolve(url.substring(1));
            Files.createDirectories(target.getParent());
            Files.write(target, f.data);
            fis.add(Json.obj("url", url, "path", url, "name", f.fileName, "size", String.valueOf(f.data.length), "type", type));
        }
        if (fis.size() == 0) {
            sendJson(ex, error("164", "上传文件出现错误"));
            return;
        }
        JsonObject answer = Json.obj("resultCode", "100", "errorMessage", "", "fis", fis, "ffis", new JsonArray());
        sendJson(ex, answer);
    }

    private void versionXml(HttpExchange ex) throws IOException {
        JsonObject v = store.version;
        String url = Json.str(v, "url");
        if (url.startsWith("/")) {
            url = "https://" + domain() + url;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n"
                + "  <name>" + esc(Json.str(v, "name")) + "</name>\n"
                + "  <url>" + esc(url) + "</url>\n"
                + "  <description>" + esc(Json.str(v, "description")) + "</description>\n"
                + "  <manner>" + esc(Json.str(v, "manner")) + "</manner>\n</update>\n";
        send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String rel = URLDecoder.decode(path, "UTF-8").replaceFirst("^/+", "");
        for (Path root : new Path[]{store.fileDir, store.dataFileDir}) {
            Path p = root.resolve(rel).normalize();
            if (p.startsWith(root) && Files.isRegularFile(p)) {
                String ct = Files.probeContentType(p);
                send(ex, 200, ct == null ? "application/octet-stream" : ct, Files.readAllBytes(p));
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---- plumbing ----

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String s) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8443"));
        Path dir = Paths.get(System.getProperty("standin.dir", "stubs/server"));
        StandInServer s = new StandInServer(port, dir);
        s.start();
        RescueImServer im = new RescueImServer(s.store());
        im.start();
        System.out.println("stand-in backend on https://" + s.domain() + "/rest/json.jhtml (" + s.methods.size() + " methods), rescue chat on " + im.url());
    }
}
