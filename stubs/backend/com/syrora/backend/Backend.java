// Part of the backend stand-in (test scope): the entry point. Starts and stops the REST +
// Google-like HTTP server (default 127.0.0.1:8090, paths /api/<method> and /google/<method>) and
// the socket.io server (default 127.0.0.1:8091) in-process, and gives tests the drivers, the
// billing switch, the traffic log and a few account accessors. main() runs it standalone.
package com.syrora.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public final class Backend {
    public static final int DEFAULT_HTTP_PORT = 8090, DEFAULT_SOCKET_PORT = 8091;

    final Data data = Data.load();
    final Store store = new Store();
    final Billing billing = new Billing();
    final Traffic traffic = new Traffic();
    final Fleet fleet;
    final String startedAt = J.now();
    private final Object lifecycle = new Object();
    private volatile String minimumVersion;
    private volatile HttpFront http;
    private volatile SocketFront socket;

    public Backend() {
        fleet = new Fleet(this);
        minimumVersion = data.settings.minimumVersion;
    }

    public Backend start() {
        return start(DEFAULT_HTTP_PORT, DEFAULT_SOCKET_PORT);
    }

    /** Starts both servers on 127.0.0.1; port 0 for HTTP picks a free port (see httpPort()). */
    public Backend start(int httpPort, int socketPort) {
        synchronized (lifecycle) {
            if (http != null) throw new IllegalStateException("already started");
            try {
                http = new HttpFront(this);
                http.start(httpPort);
                socket = new SocketFront(this);
                socket.start(socketPort);
            } catch (IOException e) {
                stop();
                throw new UncheckedIOException(e);
            } catch (RuntimeException e) {
                stop();
                throw e;
            }
            return this;
        }
    }

    public void stop() {
        synchronized (lifecycle) {
            if (socket != null) socket.stop();
            if (http != null) http.stop();
            socket = null;
            http = null;
        }
    }

    public int httpPort() {
        HttpFront h = http;
        return h == null ? DEFAULT_HTTP_PORT : h.port();
    }

    public Billing billing() {
        return billing;
    }

    public Traffic traffic() {
        return traffic;
    }

    public Fleet fleet() {
        return fleet;
    }

    public Driver driver(int pkdrid) {
        return fleet.get(pkdrid);
    }

    /** The code last sent to the account with this email (null once verified or if unknown). */
    public String lastVerificationCode(String email) {
        synchronized (this) {
            Model.User u = store.byEmail(email);
            return u == null ? null : u.verifyCode;
        }
    }

    /** Bodies of the mails sent to an address (codes, new passwords, receipts), oldest first. */
    public List<String> mailsTo(String email) {
        synchronized (this) {
            List<String> l = new ArrayList<>();
            for (JsonObject m : store.mails) if (J.str(m, "to").equalsIgnoreCase(email)) l.add(J.str(m, "body"));
            return l;
        }
    }

    /** pkappuid of the account with this email, or 0. */
    public int userId(String email) {
        synchronized (this) {
            Model.User u = store.byEmail(email);
            return u == null ? 0 : u.pkappuid;
        }
    }

    /** What the app left on the server, as JSON text: "tripIssues", "feedback" or "newAreaRequests". */
    public List<String> stored(String kind) {
        synchronized (this) {
            List<JsonObject> l = kind.equals("tripIssues") ? store.tripIssues : kind.equals("feedback") ? store.feedback
                    : kind.equals("newAreaRequests") ? store.newAreaRequests : List.of();
            List<String> r = new ArrayList<>();
            for (JsonObject o : l) r.add(o.toString());
            return r;
        }
    }

    /** Versions below this one must update (isVersionForceUpdateAvailable). Default: none. */
    public void setMinimumVersion(String version) {
        minimumVersion = version == null ? "0" : version;
    }

    public String minimumVersion() {
        return minimumVersion;
    }

    /** Records the event and sends it to the rider's socket if one is bound. Called under the lock. */
    void emit(Model.User u, String event, Object payload) {
        traffic.sent(u.pkappuid, event, payload.toString());
        SocketFront s = socket;
        if (s != null) s.send(u.pkappuid, event, payload);
    }

    void dropSocket(Model.User u) {
        SocketFront s = socket;
        if (s != null) s.drop(u.pkappuid);
    }

    /** The reply to getCurrentTripByUser: open request, last trip unrated or unpaid, running trip. */
    JsonObject currentTrip(Model.User u) {
        JsonObject r = J.o("status", true, "msg", "Current trip", "isRequestInProcess", fleet.pending.containsKey(u.pkappuid));
        Trip last = null;
        for (Trip t : store.tripsOf(u)) if (t.state == Trip.State.COMPLETED) last = t;
        boolean unrated = last != null && last.paid && !last.rated, unpaid = last != null && !last.paid;
        r.addProperty("tripNotRatedLength", unrated ? 1 : 0);
        if (unrated) r.add("tripNotRated", last.paymentRecord("Please rate your last trip"));
        r.addProperty("recordLengthTripNotPayed", unpaid ? 1 : 0);
        if (unpaid) r.add("recordTripNotPayed", last.record("Your last trip is not paid"));
        Trip active = fleet.activeTrip(u);
        r.addProperty("recordLength", active == null ? 0 : 1);
        if (active != null) r.add("record", active.record("Trip in progress"));
        return r;
    }

    /** Charges a finished trip (card through Billing, or cash); on success awards points. */
    boolean charge(Trip t, boolean cash) {
        if (cash || t.amount <= 0) {
            t.payByCash = cash;
            t.paid = true;
        } else {
            t.card = store.defaultCard(t.user);
            t.paid = billing.charge(t.user, t.card, t.amount, "trip " + t.pktripid);
        }
        if (!t.paid) return false;
        Data.Settings s = data.settings;
        t.user.keyrewardpoints += (int) Math.floor(t.amount * s.pointsPerDollar * t.car.milespointmultiplication);
        Model.User referrer = t.user.referredBy == null ? null : store.users.get(t.user.referredBy);
        if (referrer != null && !t.user.referralRewarded) { // the friend's first paid ride rewards the referrer
            t.user.referralRewarded = true;
            t.user.referralEarnedDt = J.now();
            referrer.keyrewardpoints += s.referralPoints;
        }
        return true;
    }

    /** Charges a trip the driver just finished and tells the rider how the payment went. */
    void settle(Trip t) {
        if (charge(t, t.payByCash)) {
            JsonObject r = t.paymentRecord("Your trip is complete and paid");
            r.addProperty("status", true);
            emit(t.user, "tripPaymentSuccessToUser", r);
        } else {
            emit(t.user, "tripPaymentFailedToUser", J.o("status", false, "msg", "The payment for your trip failed",
                    "pkdrid", t.driver.seed.pkdrid, "pktripid", t.pktripid, "amount", J.money(t.amount)));
        }
    }

    /** Runs the stand-in until killed: args [httpPort [socketPort]]. */
    public static void main(String[] args) throws InterruptedException {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int sock = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_SOCKET_PORT;
        Backend b = new Backend().start(http, sock);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("Backend stand-in: REST http://127.0.0.1:" + b.httpPort() + "/api/, Google-like /google/, "
                + "socket.io http://127.0.0.1:" + sock + ", driver console POST /driver/<action>?pkdrid=..");
        Thread.currentThread().join();
    }
}
