// Part of the backend stand-in (test scope): the socket.io server (netty-socketio, which speaks
// Engine.IO v3 as socket.io-client-java 1.0.2 expects). Riders are bound to their socket by the
// handshake query (appType, pkappuid, secret) or by updateUserSocket/userLogin. Handles the rider
// events of the app: getCurrentTripByUser, sendRequestFromAppUser (with its ack),
// cancelRequestingKey, changeDropLocationByUser, cancelTripFromUser, stopTripFromUser.
package com.syrora.backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SocketFront {
    private interface Handler {
        void handle(SocketIOClient cl, Map<String, Object> m, AckRequest ack);
    }

    private final Backend b;
    private final Map<Integer, SocketIOClient> clients = new ConcurrentHashMap<>();
    private SocketIOServer server;

    SocketFront(Backend b) {
        this.b = b;
    }

    void start(int port) {
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.setJsonSupport(new GsonJsonSupport());
        // Long-polling only. netty-socketio answers a websocket upgrade probe with one noop on the
        // pending poll, not on a poll that the client opens just after; the client's upgrade then
        // waits on that poll and holds every emit. (An engine.io server sends noops until the
        // upgrade ends.)
        c.setTransports(Transport.POLLING);
        SocketConfig sc = new SocketConfig();
        sc.setReuseAddress(true);
        c.setSocketConfig(sc);
        server = new SocketIOServer(c);
        server.addConnectListener(cl -> {
            synchronized (b) {
                Model.User u = b.store.session(nz(cl.getHandshakeData().getSingleUrlParam("pkappuid")),
                        nz(cl.getHandshakeData().getSingleUrlParam("secret")));
                if (u != null) clients.put(u.pkappuid, cl);
            }
        });
        server.addDisconnectListener(cl -> clients.values().remove(cl));
        on("updateUserSocket", (cl, m, ack) -> bind(cl, m));
        on("userLogin", (cl, m, ack) -> bind(cl, m));
        on("userDisconnect", (cl, m, ack) -> {
            Model.User u = auth(m);
            if (u != null) clients.remove(u.pkappuid, cl);
        });
        on("getCurrentTripByUser", (cl, m, ack) -> {
            Model.User u = bind(cl, m);
            if (u == null) invalid(cl, "return_getCurrentTripByUser");
            else b.emit(u, "return_getCurrentTripByUser", b.currentTrip(u));
        });
        on("cancelRequestingKey", (cl, m, ack) -> {
            Model.User u = bind(cl, m);
            if (u == null) invalid(cl, "return_cancelRequestingKey");
            else if (b.fleet.cancelRequest(u)) b.emit(u, "return_cancelRequestingKey", Req.ok("Your request has been cancelled"));
            else b.emit(u, "return_cancelRequestingKey", Req.fail("There is no request to cancel"));
        });
        on("sendRequestFromAppUser", this::sendRequest);
        on("changeDropLocationByUser", this::changeDrop);
        on("cancelTripFromUser", (cl, m, ack) -> endTrip(cl, m, "return_cancelTripFromUser", "Your trip has been cancelled"));
        on("stopTripFromUser", (cl, m, ack) -> endTrip(cl, m, "return_stopTripFromUser", "Your trip has been stopped"));
        server.start();
    }

    void stop() {
        if (server != null) server.stop();
        clients.clear();
    }

    @SuppressWarnings("unchecked")
    private void on(String event, Handler h) {
        server.addEventListener(event, Map.class, (cl, data, ack) -> {
            Map<String, Object> m = data == null ? Map.of() : (Map<String, Object>) data;
            b.traffic.received(event, J.GSON.toJson(m));
            synchronized (b) {
                h.handle(cl, m, ack);
            }
        });
    }

    /** Emits to the rider's socket, if connected. A JsonObject goes as a JSON object, a String as a string. */
    void send(int pkappuid, String event, Object payload) {
        SocketIOClient cl = clients.get(pkappuid);
        if (cl != null) cl.sendEvent(event, wire(payload));
    }

    void drop(int pkappuid) {
        SocketIOClient cl = clients.remove(pkappuid);
        if (cl != null) cl.disconnect();
    }

    private static Object wire(Object payload) {
        return payload instanceof JsonObject ? ((JsonObject) payload).deepCopy() : payload;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A payload value as text; whole numbers without a decimal part. */
    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v == null) return "";
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) return String.valueOf(((Number) v).longValue());
        return String.valueOf(v).trim();
    }

    private static Double num(Map<String, Object> m, String k) {
        try {
            return str(m, k).isEmpty() ? null : Double.valueOf(str(m, k));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Model.User auth(Map<String, Object> m) {
        String id = str(m, "pkappuid");
        return b.store.session(id.isEmpty() ? str(m, "fkappuid") : id, str(m, "secret"));
    }

    private Model.User bind(SocketIOClient cl, Map<String, Object> m) {
        Model.User u = auth(m);
        if (u != null) clients.put(u.pkappuid, cl);
        return u;
    }

    private void invalid(SocketIOClient cl, String event) {
        JsonObject r = Req.invalidSecret();
        b.traffic.sent(0, event, r.toString());
        cl.sendEvent(event, wire(r));
    }

    private void sendRequest(SocketIOClient cl, Map<String, Object> m, AckRequest ack) {
        Model.User u = bind(cl, m);
        JsonObject reply;
        Trip t = null;
        if (u == null) {
            reply = Req.invalidSecret();
        } else {
            String why = null;
            String ct = str(m, "pkCtId").isEmpty() ? str(m, "fkctid") : str(m, "pkCtId");
            Data.CarType car = ct.matches("\\d+") ? b.data.carType(Integer.parseInt(ct)) : null;
            Double lat = num(m, "fromlatitude"), lng = num(m, "fromlongitude"), toLat = num(m, "tolatitude"), toLng = num(m, "tolongitude");
            Data.Area from = lat == null || lng == null ? null : b.data.areaAt(lat, lng);
            Data.Area to = toLat == null || toLng == null ? null : b.data.areaAt(toLat, toLng);
            String promo = str(m, "pkpcid");
            Data.Promo p = promo.matches("\\d+") ? b.data.promo(Integer.parseInt(promo)) : null;
            if (b.fleet.pending.containsKey(u.pkappuid) || b.fleet.activeTrip(u) != null) why = "You already have a trip in progress";
            else if (car == null) why = "Please choose a car type";
            else if (from == null || !from.isAllowOnDemandRequest) why = "We do not serve this pickup location yet";
            else if (toLat != null && (to == null || !to.isAllowDrop)) why = "We do not serve this drop location yet";
            else if (!promo.isEmpty() && (p == null || u.usedPromos.contains(p.pkpcid))) why = "The promo code is not valid";
            else if (b.store.defaultCard(u) == null) why = "Please add a payment method";
            for (Trip x : b.store.tripsOf(u)) if (why == null && x.state == Trip.State.COMPLETED && !x.paid) why = "Please pay for your last trip first";
            if (why != null) {
                reply = Req.fail(why);
            } else {
                t = new Trip();
                t.pkreqid = b.store.nextId();
                t.user = u;
                t.car = car;
                t.fromLat = lat;
                t.fromLng = lng;
                t.toLat = toLat;
                t.toLng = toLng;
                t.fromaddress = str(m, "fromaddress");
                t.toaddress = str(m, "toaddress");
                t.type = str(m, "type");
                t.ridetype = b.data.settings.rideTypeOneWay;
                t.requestcomment = str(m, "requestcomment");
                t.frndname = str(m, "frndname");
                t.frndphone = str(m, "frndphone");
                t.pkpcid = p == null ? null : p.pkpcid;
                t.redeemPoints = "1".equals(str(m, "iskeypointsredeem"));
                t.favFirst = Boolean.TRUE.equals(m.get("isFavDriver")) || "true".equalsIgnoreCase(str(m, "favoriteDriverAreaRange"));
                reply = Req.ok("Your request has been sent to nearby drivers");
            }
        }
        b.traffic.sent(u == null ? 0 : u.pkappuid, "ack:sendRequestFromAppUser", reply.toString());
        if (ack.isAckRequested()) ack.sendAckData(wire(reply));
        if (t != null) {
            b.emit(u, "return_sendRequestFromAppUser", J.o("status", true, "msg", "Request received", "pkreqid", t.pkreqid));
            b.fleet.dispatch(t);
        }
    }

    private void changeDrop(SocketIOClient cl, Map<String, Object> m, AckRequest ack) {
        Model.User u = bind(cl, m);
        if (u == null) {
            invalid(cl, "return_changeDropLocationByUser");
            return;
        }
        Trip t = b.fleet.activeTrip(u);
        Double lat = num(m, "tolatitude"), lng = num(m, "tolongitude");
        Data.Area to = lat == null || lng == null ? null : b.data.areaAt(lat, lng);
        if (t == null || !str(m, "pktripid").equals(String.valueOf(t.pktripid))) {
            b.emit(u, "return_changeDropLocationByUser", Req.fail("Trip not found"));
        } else if (to == null || !to.isAllowDrop) {
            b.emit(u, "return_changeDropLocationByUser", Req.fail("We do not serve this drop location yet"));
        } else {
            t.driver.setDrop(t, lat, lng, str(m, "toaddress"));
            JsonObject r = Req.ok("Your drop location has been changed");
            r.add("record", t.record("Your drop location has been changed"));
            b.emit(u, "return_changeDropLocationByUser", r);
        }
    }

    private void endTrip(SocketIOClient cl, Map<String, Object> m, String event, String msg) {
        Model.User u = bind(cl, m);
        if (u == null) {
            invalid(cl, event);
            return;
        }
        String id = str(m, "pktripid");
        if (b.fleet.cancelByUser(u, id)) b.emit(u, event, J.o("status", true, "msg", msg, "pktripid", id));
        else b.emit(u, event, Req.fail("Trip not found"));
    }
}
