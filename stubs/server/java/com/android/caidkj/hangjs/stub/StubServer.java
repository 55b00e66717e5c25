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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            api.list(name).forEach(o -> r.add(StubApi.copy(o)));
            return r;
        }
    }

    /** likes / collections / follows / communityFollows: the ids held under key (who liked an id, what a user collected or follows) */
    public List<String> ids(String map, String key) {
        synchronized (api) {
            return api.set(map, key).toJavaList(String.class);
        }
    }

    /** plays: the count held under key (how often a video was played) */
    public int count(String map, String key) {
        synchronized (api) {
            return api.db.getJSONObject(map).getIntValue(key);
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
        Matcher message = Pattern.compile("(?:^|&)message=([^&]*)").matcher(body);
        JSONObject answer;
        try {
            JSONObject request = JSON.parseObject(DesEncrypt.getDesString(message.find() ? URLDecoder.decode(message.group(1), "UTF-8") : ""));
            answer = api.handle(request.getString("command"), request.getJSONObject("json"));
        } catch (Exception e) {
            answer = new JSONObject().fluentPut("code", 400).fluentPut("msg", "请求格式错误").fluentPut("json", new JSONObject());
        }
        try {
            return new JSONObject().fluentPut("json", DesEncrypt.getEncString(answer.toJSONString())).toJSONString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** one solid colour per name */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 120];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        image.setRGB(0, 0, 160, 120, pixels, 0, 160);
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
