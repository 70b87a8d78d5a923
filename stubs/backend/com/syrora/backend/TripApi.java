// Part of the backend stand-in (test scope): everything after a ride over REST. History with
// routes and emailed receipts, private trips, favourite drivers, favourite locations (home, work,
// custom), help topics and trip issues, feedback reasons and feedback, the notification count.
package com.syrora.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TripApi {
    private final Backend b;
    private final Store st;

    TripApi(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    void register(Map<String, HttpFront.Handler> r) {
        r.put("getHistoryData", this::getHistoryData);
        r.put("getTripRoute", this::getTripRoute);
        r.put("sendTripEmailReceipt", this::sendTripEmailReceipt);
        r.put("privateTrip", this::privateTrip);
        r.put("FavouriteDriver", q -> favourite(q, true));
        r.put("UnFavouriteDriver", q -> favourite(q, false));
        r.put("getFavouriteDriverList", this::getFavouriteDriverList);
        r.put("getFavoriteLocation", this::getFavoriteLocation);
        r.put("addFavoriteLocation", this::addFavoriteLocation);
        r.put("editFavoriteLocation", this::editFavoriteLocation);
        r.put("deleteFavoriteLocation", this::deleteFavoriteLocation);
        r.put("tripIssueTopics", this::tripIssueTopics);
        r.put("addTripIssue", this::addTripIssue);
        r.put("getFeedbackReasons", this::getFeedbackReasons);
        r.put("givefeedback", this::givefeedback);
        r.put("getNotificationCount", this::getNotificationCount);
    }

    private Trip trip(Req q, Model.User u) throws Req.Fail {
        Trip t = st.trip(u, q.need("pktripid"));
        if (t == null) throw Req.error("Trip not found");
        return t;
    }

    /** Finished trips (completed or cancelled), newest first. */
    private List<Trip> finished(Model.User u) {
        List<Trip> l = new ArrayList<>();
        for (Trip t : st.tripsOf(u)) if (t.state == Trip.State.COMPLETED || t.state == Trip.State.CANCELLED) l.add(0, t);
        return l;
    }

    private JsonObject getHistoryData(Req q) throws Req.Fail {
        Model.User u = q.user();
        List<Trip> l = finished(u);
        int offset = q.has("offset") ? Math.max(0, q.i("offset")) : 0, limit = q.has("limit") ? Math.max(1, q.i("limit")) : 10;
        JsonArray a = new JsonArray();
        for (int i = offset; i < Math.min(l.size(), offset + limit); i++) {
            Trip t = l.get(i);
            a.add(t.history(t.pkpcid == null ? null : b.data.promo(t.pkpcid)));
        }
        return Req.ok(a.size() == 0 ? "No trips yet" : "Trip history", "recordLength", String.valueOf(a.size()), "totalRecord", l.size(), "record", a);
    }

    private JsonObject getTripRoute(Req q) throws Req.Fail {
        Trip t = trip(q, q.user());
        JsonArray a = new JsonArray();
        for (double[] p : t.route) a.add(J.o("latitude", String.valueOf(p[0]), "longitude", String.valueOf(p[1])));
        return Req.ok(a.size() == 0 ? "No route recorded" : "Trip route", "recordLength", a.size(), "record", a);
    }

    private JsonObject sendTripEmailReceipt(Req q) throws Req.Fail {
        Model.User u = q.user();
        Trip t = trip(q, u);
        if (t.state != Trip.State.COMPLETED) throw Req.error("A receipt is only available for completed trips");
        st.mail(u.email, "Your trip receipt #" + t.pktripid, "Trip " + t.pktripid + " from " + t.fromaddress + " to " + t.toaddress
                + ": " + J.money(t.miles) + " mi, fare " + J.money(t.fare) + ", booking fee " + J.money(t.bookingfee)
                + ", promo -" + J.money(t.promoDiscount) + ", points -" + J.money(t.pointsDiscount) + ", tip " + J.money(t.tip)
                + ", total " + J.money(t.amount + t.tip) + (t.paid ? " (paid)" : " (unpaid)"));
        return Req.ok("The receipt has been sent to " + u.email);
    }

    private JsonObject privateTrip(Req q) throws Req.Fail {
        Trip t = trip(q, q.user());
        String s = q.need("privateStatus");
        t.isPrivate = s.equalsIgnoreCase("true") || s.equals("1");
        return Req.ok(t.isPrivate ? "This trip is now private" : "This trip is no longer private");
    }

    private JsonObject favourite(Req q, boolean add) throws Req.Fail {
        Model.User u = q.user();
        int id = q.i("pkdrid");
        Driver d = b.fleet.get(id);
        if (d == null) throw Req.error("Driver not found");
        if (add) {
            boolean rode = false;
            for (Trip t : st.tripsOf(u)) rode |= t.driver == d;
            if (!rode) throw Req.error("You can only favourite drivers you have ridden with");
            u.favouriteDrivers.add(id);
            return Req.ok(d.seed.fname + " is now a favourite driver");
        }
        if (!u.favouriteDrivers.remove(id)) throw Req.error(d.seed.fname + " is not a favourite driver");
        return Req.ok(d.seed.fname + " was removed from favourite drivers");
    }

    /** Drivers the rider has ridden with, most recent first, each flagged favourite or not. */
    private JsonObject getFavouriteDriverList(Req q) throws Req.Fail {
        Model.User u = q.user();
        Map<Integer, Driver> drivers = new LinkedHashMap<>();
        List<Trip> mine = st.tripsOf(u);
        for (int i = mine.size() - 1; i >= 0; i--) drivers.putIfAbsent(mine.get(i).driver.seed.pkdrid, mine.get(i).driver);
        JsonArray all = new JsonArray(), fav = new JsonArray();
        for (Driver d : drivers.values()) {
            boolean f = u.favouriteDrivers.contains(d.seed.pkdrid);
            JsonObject o = J.o("pkdrid", d.seed.pkdrid, "fname", d.seed.fname, "lname", d.seed.lname,
                    "cartypes", b.data.carType(d.seed.pkctid).cartype, "drsmallimg", "", "drmediumimg", "", "drlargeimg", "",
                    "droriginalimg", "", "isfavoritedriver", f);
            all.add(o);
            if (f) fav.add(o);
        }
        return Req.ok(all.size() == 0 ? "No drivers yet" : "Drivers", "record", all, "favouriteDrivers", fav);
    }

    private static String kind(String floctype) {
        String t = floctype.toLowerCase();
        return t.contains("home") ? "home" : t.contains("work") ? "work" : "custom";
    }

    private JsonObject getFavoriteLocation(Req q) throws Req.Fail {
        Model.User u = q.user();
        JsonObject r = Req.ok("Favourite locations");
        for (String k : new String[]{"home", "work", "custom"}) {
            JsonArray a = new JsonArray();
            for (Model.FavLoc f : st.favLocs) if (f.pkappuid == u.pkappuid && f.kind.equals(k)) a.add(J.GSON.toJsonTree(f));
            r.add("locationOf" + Character.toUpperCase(k.charAt(0)) + k.substring(1), a);
        }
        return r;
    }

    private void fill(Model.FavLoc f, Req q) throws Req.Fail {
        f.floctitle = q.need("floctitle");
        f.floclatitude = String.valueOf(q.d("floclatitude"));
        f.floclongitude = String.valueOf(q.d("floclongitude"));
        f.flocaddress = q.need("flocaddress");
        f.updatedt = J.now();
    }

    private Model.FavLoc favLoc(Req q, Model.User u) throws Req.Fail {
        String id = q.need("pkflocid");
        for (Model.FavLoc f : st.favLocs) if (f.pkappuid == u.pkappuid && String.valueOf(f.pkflocid).equals(id)) return f;
        throw Req.error("Favourite location not found");
    }

    private JsonObject addFavoriteLocation(Req q) throws Req.Fail {
        Model.User u = q.user();
        String kind = kind(q.s("floctype"));
        Model.FavLoc f = null;
        if (!kind.equals("custom")) { // one home and one work: saving again moves it
            for (Model.FavLoc x : st.favLocs) if (x.pkappuid == u.pkappuid && x.kind.equals(kind)) f = x;
        }
        if (f == null) {
            f = new Model.FavLoc();
            f.pkflocid = st.nextId();
            f.pkappuid = u.pkappuid;
            f.kind = kind;
            f.createdt = J.now();
            fill(f, q);
            st.favLocs.add(f);
        } else {
            fill(f, q);
        }
        return Req.ok("Location saved", "record", J.GSON.toJsonTree(f));
    }

    private JsonObject editFavoriteLocation(Req q) throws Req.Fail {
        Model.User u = q.user();
        Model.FavLoc f = favLoc(q, u);
        fill(f, q);
        if (q.has("floctype")) f.kind = kind(q.s("floctype"));
        return Req.ok("Location updated", "record", J.GSON.toJsonTree(f));
    }

    private JsonObject deleteFavoriteLocation(Req q) throws Req.Fail {
        st.favLocs.remove(favLoc(q, q.user()));
        return Req.ok("Location deleted");
    }

    private JsonObject tripIssueTopics(Req q) throws Req.Fail {
        q.user();
        return Req.ok("Help topics", "record", b.data.helpTopics.deepCopy());
    }

    private JsonObject addTripIssue(Req q) throws Req.Fail {
        Model.User u = q.user();
        String topic = q.need("pktitid");
        boolean known = false;
        for (JsonElement e : b.data.helpTopics) known |= J.str(e.getAsJsonObject(), "pktitid").equals(topic);
        if (!known) throw Req.error("Unknown help topic");
        Trip t = trip(q, u);
        st.tripIssues.add(J.o("pkappuid", u.pkappuid, "pktripid", t.pktripid, "pktitid", topic,
                "description", q.need("description"), "createdt", J.now()));
        return Req.ok("Thank you. Our support team will contact you about this trip.");
    }

    private static String reasonType(String s) {
        return s.toLowerCase().contains("cancel") ? "cancelled" : "completed";
    }

    private JsonObject getFeedbackReasons(Req q) throws Req.Fail {
        q.user();
        String type = reasonType(q.s("reasontype"));
        JsonArray a = new JsonArray();
        for (JsonElement e : b.data.feedbackReasons) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (J.str(o, "reasontype").equals(type)) {
                o.addProperty("createdt", b.startedAt);
                a.add(o);
            }
        }
        return Req.ok("Feedback reasons", "record", a);
    }

    private JsonObject givefeedback(Req q) throws Req.Fail {
        Model.User u = q.user();
        Trip t = trip(q, u);
        List<String> ids = new ArrayList<>();
        for (String id : q.s("reasons").split(",")) {
            if (id.trim().isEmpty()) continue;
            boolean known = false;
            for (JsonElement e : b.data.feedbackReasons) known |= J.str(e.getAsJsonObject(), "pkfbrid").equals(id.trim());
            if (!known) throw Req.error("Unknown feedback reason " + id);
            ids.add(id.trim());
        }
        if (ids.isEmpty() && !q.has("otherreason")) throw Req.error("Please select a reason");
        t.feedback.addAll(ids);
        st.feedback.add(J.o("pkappuid", u.pkappuid, "pktripid", t.pktripid, "reasons", ids, "otherreason", q.s("otherreason"),
                "tripstatus", reasonType(q.s("tripstatus")), "createdt", J.now()));
        return Req.ok("Thank you for your feedback");
    }

    private JsonObject getNotificationCount(Req q) throws Req.Fail {
        Model.User u = q.user();
        JsonArray a = new JsonArray();
        for (Data.CarType c : b.data.carTypes) {
            a.add(J.o("pkctid", c.pkctid, "cartypeimagepath", "", "cartypeimageandroidpath", "", "cartypeimage1androidpath", "",
                    "cartypeimage2androidpath", "", "cartypeimage3androidpath", "", "cartypeimage4androidpath", ""));
        }
        int unrated = 0;
        for (Trip t : st.tripsOf(u)) if (t.state == Trip.State.COMPLETED && t.paid && !t.rated) unrated++;
        return Req.ok("Notifications", "notificationCount", unrated, "carTypes", a);
    }
}
