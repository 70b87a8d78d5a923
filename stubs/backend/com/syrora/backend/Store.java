// Part of the backend stand-in (test scope): the in-memory database (accounts, cards, favourite
// locations, scheduled trips, trips and history, trip issues, receipts sent, new-area requests) with
// id counters and the session check (pkappuid + secret of a logged-in account).
package com.syrora.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    final Map<Integer, Model.User> users = new LinkedHashMap<>();
    final List<Model.Card> cards = new ArrayList<>();
    final List<Model.FavLoc> favLocs = new ArrayList<>();
    final List<Model.FutureTrip> futureTrips = new ArrayList<>();
    final List<Trip> trips = new ArrayList<>();
    /** Trip issues, feedback, mails sent (codes, passwords, receipts) and new-area requests. */
    final List<JsonObject> tripIssues = new ArrayList<>(), feedback = new ArrayList<>(), mails = new ArrayList<>(),
            newAreaRequests = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    int nextId() {
        return ids.incrementAndGet();
    }

    static String newSecret() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String newCode() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    static String newReferralCode(Model.User u) {
        String base = (u.fname + "XXX").replaceAll("[^A-Za-z]", "").toUpperCase();
        return base.substring(0, 3) + u.pkappuid;
    }

    Model.User byEmail(String email) {
        for (Model.User u : users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Model.User byFbid(String fbid) {
        for (Model.User u : users.values()) if (!fbid.isEmpty() && u.fbid.equals(fbid)) return u;
        return null;
    }

    Model.User byReferralCode(String code) {
        for (Model.User u : users.values()) if (!code.isEmpty() && u.referalcode.equalsIgnoreCase(code.trim())) return u;
        return null;
    }

    /** The logged-in account holding this id and secret, or null. */
    Model.User session(String pkappuid, String secret) {
        try {
            Model.User u = users.get(Integer.parseInt(pkappuid.trim()));
            return u != null && u.loggedIn() && !secret.isEmpty() && u.secret.equals(secret) ? u : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Starts a session: a fresh secret every time. */
    void login(Model.User u) {
        u.secret = newSecret();
        u.islogin = 1;
        u.updatedt = J.now();
    }

    void logout(Model.User u) {
        u.islogin = 0;
        u.secret = "";
    }

    List<Model.Card> cardsOf(Model.User u) {
        List<Model.Card> l = new ArrayList<>();
        for (Model.Card c : cards) if (c.fkappuid == u.pkappuid) l.add(c);
        return l;
    }

    Model.Card defaultCard(Model.User u) {
        for (Model.Card c : cardsOf(u)) if (c.paydefault == 1) return c;
        return null;
    }

    List<Trip> tripsOf(Model.User u) {
        List<Trip> l = new ArrayList<>();
        for (Trip t : trips) if (t.user == u) l.add(t);
        return l;
    }

    Trip trip(Model.User u, String pktripid) {
        for (Trip t : trips) if (t.user == u && String.valueOf(t.pktripid).equals(pktripid.trim())) return t;
        return null;
    }

    /** Records a mail the backend "sends" (verification codes, passwords, receipts). */
    void mail(String to, String subject, String body) {
        mails.add(J.o("to", to, "subject", subject, "body", body, "sentdt", J.now()));
    }

    List<Model.User> referredBy(Model.User u) {
        List<Model.User> l = new ArrayList<>();
        for (Model.User x : users.values()) if (x.referredBy != null && x.referredBy == u.pkappuid) l.add(x);
        return l;
    }
}
