// Part of the backend stand-in (test scope): the HTTP side on 127.0.0.1. POST (or GET)
// /api/<method> and /google/<method> go to the handler of that name; form fields and query
// parameters both count. Every reply carries a correct HTTP Date header (the app reads it from
// getServerTimeStamp). Also serves uploaded profile pictures at /images/<pkappuid>.jpg, the car
// type picture at /images/ic_car_sample.png (the app's own, from the test classpath) and a small
// driver console at /driver/<action> (pkdrid, latitude, longitude, address) for manual runs.
package com.syrora.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class HttpFront {
    interface Handler {
        JsonObject handle(Req q) throws Req.Fail;
    }

    private final Backend b;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    HttpFront(Backend b) {
        this.b = b;
        new AccountApi(b).register(routes);
        new RideApi(b).register(routes);
        new WalletApi(b).register(routes);
        new TripApi(b).register(routes);
        new GoogleApi(b).register(routes);
    }

    void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(8);
        server.setExecutor(pool);
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String[] seg = path.replaceAll("^/+|/+$", "").split("/");
            String name = seg[seg.length - 1];
            if (seg.length == 2 && seg[0].equals("images")) {
                image(x, name);
                return;
            }
            Map<String, String> fields = fields(x);
            if (seg.length == 2 && seg[0].equals("driver")) {
                send(x, 200, driverConsole(name, fields).toString());
                return;
            }
            Handler h = routes.get(name);
            if (h == null) {
                send(x, 404, Req.fail("Unknown method " + name).toString());
                return;
            }
            JsonObject reply;
            synchronized (b) {
                try {
                    reply = h.handle(new Req(b, name, fields));
                } catch (Req.Fail f) {
                    reply = f.reply;
                }
            }
            String body = reply.toString();
            b.traffic.request(name, fields, body);
            send(x, 200, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, Req.fail("Server error: " + e).toString());
        } finally {
            x.close();
        }
    }

    private JsonObject driverConsole(String action, Map<String, String> f) {
        try {
            Driver d = b.fleet.get(Integer.parseInt(f.getOrDefault("pkdrid", "0")));
            if (d == null) return Req.fail("Unknown driver");
            switch (action) {
                case "driverAccept": d.driverAccept(); break;
                case "driverReject": d.driverReject(); break;
                case "driverArrive": d.driverArrive(); break;
                case "startTrip": d.startTrip(); break;
                case "moveDriver": d.moveDriver(Double.parseDouble(f.get("latitude")), Double.parseDouble(f.get("longitude"))); break;
                case "changeDrop":
                    d.changeDrop(Double.parseDouble(f.get("latitude")), Double.parseDouble(f.get("longitude")), f.getOrDefault("address", ""));
                    break;
                case "stopTrip": case "completeTrip": d.stopTrip(); break;
                case "cancelTrip": d.cancelTrip(); break;
                case "online": d.setOnline(!"false".equals(f.get("online"))); break;
                default: return Req.fail("Unknown action " + action);
            }
            return Req.ok(action + " done");
        } catch (RuntimeException e) {
            return Req.fail(String.valueOf(e.getMessage()));
        }
    }

    private void image(HttpExchange x, String name) throws IOException {
        byte[] img = null;
        if (name.equals("ic_car_sample.png")) {
            try (InputStream in = HttpFront.class.getClassLoader().getResourceAsStream("backend/ic_car_sample.png")) {
                if (in != null) img = in.readAllBytes();
            }
        } else synchronized (b) {
            Model.User u = b.store.users.get(parseId(name.replaceAll("\\..*$", "")));
            if (u != null) img = u.image;
        }
        if (img == null) {
            send(x, 404, "{}");
            return;
        }
        x.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        x.getResponseHeaders().set("Date", httpDate());
        x.sendResponseHeaders(200, img.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(img);
        }
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Query parameters plus the form-encoded body. */
    private static Map<String, String> fields(HttpExchange x) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        decode(x.getRequestURI().getRawQuery(), m);
        decode(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim(), m);
        return m;
    }

    private static void decode(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static String httpDate() {
        return DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    private static void send(HttpExchange x, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.getResponseHeaders().set("Date", httpDate());
        x.sendResponseHeaders(code, bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }
}
