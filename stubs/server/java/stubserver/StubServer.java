// Stand-in for the app's backend (NetClient's …/api/ server): JDK HttpServer + Gson, data in memory seeded from /seed.json.
// Seed users (the app sends passwords as lowercase hex MD5, stored so; the plain ones):
//   13800000001 / abc123  type 1 项目方      13800000002 / abc123  type 2 资金方
//   13800000003 / abc123  type 3 项目团队    13800000004 / abc123  type 4 资金团队
// Setting: -Dstub.version (getAndVersion's version, default "v1.0").
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    private final HttpServer http;
    private final Store store = new Store();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
    }

    /** Starts a server with fresh seed data; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The last SMS code sent to that mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return store.codes.get(mobile);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Backend stand-in at " + server.baseUrl());
    }

    // /api/<endpoint> answers JSON; /img/... are the seed's pictures, /avatar/... the uploaded ones.
    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort());
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        if (path.startsWith("/api/")) {
            JsonObject answer;
            try {
                answer = store.handle(path.substring(5), params(ex), origin);
            } catch (RuntimeException e) {
                answer = Store.fail("请求参数错误");
            }
            if (answer != null) body = answer.toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/")) {
            InputStream in = StubServer.class.getResourceAsStream(path);
            if (in != null) body = readAll(in);
            type = "image/png";
        } else if (path.startsWith("/avatar/")) {
            body = store.avatars.get(path);
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    // GET query and POST form (x-www-form-urlencoded, UTF-8) parameters together.
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
