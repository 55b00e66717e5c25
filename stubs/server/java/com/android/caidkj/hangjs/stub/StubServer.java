package com.android.caidkj.hangjs.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.caidkj.hangjs.utils.DesEncrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, for tests and local runs (not part of the app). It listens on
 * 127.0.0.1 and speaks the app's protocol: POST /appreq with the form field message = DES hex of
 * {command:"type",json:{...}}, answered with {"json":"DES hex of {code, msg, json, addPoint?}"}.
 * GET /img/NAME answers a small plain PNG, so the image urls of the seed stay on this machine.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8765;
    private static StubServer instance;

    private final int port;
    private final StubApi api;

    private StubServer(int port) throws IOException {
        this.port = port;
        api = new StubApi("http://127.0.0.1:" + port);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** starts the server once (later calls return the running one) */
    public static synchronized StubServer start(int port) {
        if (instance == null) {
            try {
                instance = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: cannot listen on 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    /** back to the seed state */
    public void reset() {
        api.load();
    }

    public int getPort() {
        return port;
    }

    public JSONObject findUserByPhone(String phone) {
        synchronized (api) {
            JSONObject u = api.userByPhone(phone);
            return u == null ? null : StubApi.copy(u);
        }
    }

    /** users, posts, questions, comments, messages, orders, shares, reports: copies of the held lists */
    public List<JSONObject> list(String name) {
        synchronized (api) {
            List<JSONObject> r = new ArrayList<>();
            for (JSONObject o : api.list(name)) {
                r.add(StubApi.copy(o));
            }
            return r;
        }
    }

    public List<JSONObject> getPosts() {
        return list("posts");
    }

    public JSONObject findPost(String id) {
        synchronized (api) {
            JSONObject p = api.byId("posts", id);
            return p == null ? null : StubApi.copy(p);
        }
    }

    /** likes / collections / follows / communityFollows: the ids held under key (who liked an id, what a user collected or follows) */
    public List<String> ids(String map, String key) {
        synchronized (api) {
            return api.set(map, key).toJavaList(String.class);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/appreq") && "POST".equals(exchange.getRequestMethod())) {
                send(exchange, "application/json;charset=UTF-8", appreq(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.startsWith("/img/")) {
                send(exchange, "image/png", image(path));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private byte[] appreq(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JSONObject answer;
        try {
            JSONObject request = JSON.parseObject(DesEncrypt.getDesString(form.get("message")));
            answer = api.handle(request.getString("command"), request.getJSONObject("json"));
        } catch (Exception e) {
            answer = new JSONObject();
            answer.put("code", 400);
            answer.put("msg", "请求格式错误");
            answer.put("json", new JSONObject());
        }
        try {
            JSONObject wire = new JSONObject();
            wire.put("json", DesEncrypt.getEncString(answer.toJSONString()));
            return wire.toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** one solid colour per name */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int colour = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in API server on http://127.0.0.1:" + server.getPort() + "/appreq");
        Thread.currentThread().join();
    }
}
