// Part of the backend stand-in (test scope): car types, service areas, nearby drivers, fare
// estimates and scheduled trips over REST. Areas and prices come from data/areas.json and
// data/cartypes.json; distances are haversine miles; drivers are the fleet's live positions.
package com.syrora.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class RideApi {
    private final Backend b;
    private final Data data;

    RideApi(Backend b) {
        this.b = b;
        this.data = b.data;
    }

    void register(Map<String, HttpFront.Handler> r) {
        r.put("getAllCarType", this::getAllCarType);
        r.put("getCarTypes", this::getCarTypes);
        r.put("serviceProvidedPickup", this::serviceProvidedPickup);
        r.put("serviceProvidedDrop", this::serviceProvidedDrop);
        r.put("getnearbyproviders", this::getnearbyproviders);
        r.put("getFareEstimate", this::getFareEstimate);
        r.put("addFutureTrip", this::addFutureTrip);
        r.put("addTripByHour", this::addTripByHour);
        r.put("getFutureTripForUser", this::getFutureTripForUser);
        r.put("cancelFutureTrip", this::cancelFutureTrip);
        r.put("wantNewAreaOfService", this::wantNewAreaOfService);
    }

    private Data.CarType car(Req q, String key) throws Req.Fail {
        Data.CarType c = data.carType(q.i(key));
        if (c == null) throw Req.error("Unknown car type");
        return c;
    }

    /** Fare range for a straight-line trip: {miles, minutes, from, to}. */
    private double[] estimate(Data.CarType c, double fromLat, double fromLng, double toLat, double toLng) {
        double miles = Geo.miles(fromLat, fromLng, toLat, toLng);
        int minutes = Geo.minutes(miles, data.settings.averageSpeedMph);
        double fare = c.fare(miles, minutes) + c.bookingfee;
        return new double[]{J.round2(miles), minutes, Math.floor(fare), Math.ceil(fare + c.fare_estimate_extra_price)};
    }

    private JsonObject getAllCarType(Req q) throws Req.Fail {
        if (q.has("pkappuid")) q.user(); // public list, but a stale session is reported
        JsonArray a = new JsonArray();
        for (Data.CarType c : data.carTypes) {
            a.add(J.o("pkctid", String.valueOf(c.pkctid), "cartype", c.cartype, "pricepermile", J.money(c.pricepermile),
                    "priceperminute", J.money(c.priceperminute), "base_distance", String.valueOf((int) c.base_distance),
                    "base_price", J.money(c.base_price), "fare_estimate_extra_price", String.valueOf((int) c.fare_estimate_extra_price),
                    "minfare", String.valueOf((int) c.minfare), "maxpeople", String.valueOf(c.maxpeople),
                    "priority", String.valueOf(c.priority), "createdt", b.startedAt, "updatedt", b.startedAt));
        }
        return Req.ok("Car types", "record", a);
    }

    private JsonObject getCarTypes(Req q) throws Req.Fail {
        double lat = q.d("fromlatitude"), lng = q.d("fromlongitude");
        boolean hourly = !q.has("tolatitude") && q.has("ridebookingdurationhours");
        Data.Area area = data.areaAt(lat, lng);
        if (area == null || !(hourly ? area.isAllowByTheHourRequest : area.isAllowReservationRequest)) {
            throw Req.error("This service is not available at the pickup location");
        }
        JsonArray a = new JsonArray();
        for (Data.CarType c : data.carTypes) {
            double fare = hourly ? c.priceperhour * q.d("ridebookingdurationhours") + c.bookingfee
                    : estimate(c, lat, lng, q.d("tolatitude"), q.d("tolongitude"))[3];
            a.add(J.o("pkctid", c.pkctid, "cartype", c.cartype, "description", c.description,
                    "cartypepicturepath", "http://127.0.0.1:" + b.httpPort() + "/images/ic_car_sample.png",
                    "fareestimate", (int) Math.ceil(fare), "maxluggage", c.maxluggage, "maxpeople", c.maxpeople,
                    "freewaitingminutesforairport", c.freewaitingminutesforairport,
                    "freewaitingminutesfornormalarea", c.freewaitingminutesfornormalarea));
        }
        return Req.ok("Car types", "data", J.o("cartypes", a));
    }

    private JsonObject serviceProvidedPickup(Req q) throws Req.Fail {
        Data.Area a = data.areaAt(q.d("fromlatitude"), q.d("fromlongitude"));
        JsonObject r = Req.ok(a == null ? "In this area service is not provided yet" : "Service is available in " + a.name);
        r.add("data", J.o("isAllowOnDemandRequest", a != null && a.isAllowOnDemandRequest,
                "isAllowReservationRequest", a != null && a.isAllowReservationRequest,
                "isAllowByTheHourRequest", a != null && a.isAllowByTheHourRequest,
                "minimumBookingHours", String.valueOf(a == null ? 2 : a.minimumBookingHours),
                "futureMinuteFromAllowReservation", String.valueOf(a == null ? 30 : a.futureMinuteFromAllowReservation),
                "futureMinuteFromAllowByTheHour", String.valueOf(a == null ? 60 : a.futureMinuteFromAllowByTheHour)));
        return r;
    }

    private JsonObject serviceProvidedDrop(Req q) throws Req.Fail {
        Data.Area a = data.areaAt(q.d("tolatitude"), q.d("tolongitude"));
        return Req.ok(a != null && a.isAllowDrop ? "Drop is available" : "In this area service is not provided yet", "data", J.o("isAllowRequest", a != null && a.isAllowDrop));
    }

    private JsonObject driverJson(Driver d, double lat, double lng) {
        return J.o("pkdrid", d.seed.pkdrid, "latitude", String.valueOf(d.lat), "longitude", String.valueOf(d.lng),
                "distance", J.money(Geo.miles(lat, lng, d.lat, d.lng)), "heading", String.valueOf(Math.round(d.heading)),
                "actualpkctid", String.valueOf(d.seed.pkctid), "pkctid", String.valueOf(d.seed.pkctid),
                "fname", d.seed.fname, "lname", d.seed.lname, "carno", d.seed.carno);
    }

    private JsonObject getnearbyproviders(Req q) throws Req.Fail {
        Model.User u = q.user();
        double lat = q.d("latitude"), lng = q.d("longitude");
        Data.CarType c = car(q, "pkctid");
        List<Driver> near = b.fleet.nearby(lat, lng, c.pkctid);
        JsonArray all = new JsonArray(), fav = new JsonArray();
        for (Driver d : near) {
            all.add(driverJson(d, lat, lng));
            if (u.favouriteDrivers.contains(d.seed.pkdrid)) fav.add(driverJson(d, lat, lng));
        }
        Data.Area area = data.areaAt(lat, lng);
        JsonObject r = Req.ok(near.isEmpty() ? "No drivers nearby" : near.size() + " drivers nearby");
        r.addProperty("nearByDriverMinutes", near.isEmpty() ? "" : String.valueOf(
                Geo.minutes(Geo.miles(lat, lng, near.get(0).lat, near.get(0).lng), data.settings.averageSpeedMph)));
        r.addProperty("checkIsLocInGeoFencing", area != null && area.isAllowOnDemandRequest);
        r.addProperty("futureMinuteFromReservationStart", area == null ? 30 : area.futureMinuteFromAllowReservation);
        r.addProperty("totalRecord", all.size());
        r.add("record", all);
        r.addProperty("favoriteDriverInAreaRangeLength", fav.size());
        r.add("favoriteDriverInAreaRange", fav);
        return r;
    }

    private JsonObject getFareEstimate(Req q) throws Req.Fail {
        q.user();
        Data.CarType c = car(q, "pkctid");
        double[] e = estimate(c, q.d("fromlatitude"), q.d("fromlongitude"), q.d("tolatitude"), q.d("tolongitude"));
        JsonObject r = Req.ok("Fare estimate");
        r.add("record", J.o("distance", e[0], "duration", (int) e[1], "fareestimatefrom", (int) e[2], "fareestimateto", (int) e[3]));
        r.add("keyfaredetail", J.o("pkctid", c.pkctid, "cartype", c.cartype, "minfare", J.money(c.minfare),
                "maxpeople", String.valueOf(c.maxpeople), "pricepermile", J.money(c.pricepermile),
                "priceperminute", J.money(c.priceperminute), "baseDistance", String.valueOf((int) c.base_distance),
                "basePrice", J.money(c.base_price), "fareEstimateExtraPrice", String.valueOf((int) c.fare_estimate_extra_price),
                "milespointmultiplication", String.valueOf(c.milespointmultiplication), "bookingfee", J.money(c.bookingfee),
                "createdt", b.startedAt, "updatedt", b.startedAt));
        return r;
    }

    /** Checks the pickup area and the lead time of a scheduled trip; returns the trip with its common fields. */
    private Model.FutureTrip schedule(Req q, Model.User u, String ctKey, boolean hourly) throws Req.Fail {
        double lat = q.d("fromlatitude"), lng = q.d("fromlongitude");
        Data.CarType c = car(q, ctKey);
        Data.Area area = data.areaAt(lat, lng);
        if (area == null || !(hourly ? area.isAllowByTheHourRequest : area.isAllowReservationRequest)) {
            throw new Req.Fail(Req.fail("We do not serve this pickup location yet", "isCityServiceAvailable", false));
        }
        LocalDateTime when;
        try {
            String s = q.need("tripdatetime");
            when = LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, J.STAMP);
        } catch (DateTimeParseException e) {
            throw Req.error("tripdatetime must be yyyy-MM-dd HH:mm:ss");
        }
        int lead = hourly ? area.futureMinuteFromAllowByTheHour : area.futureMinuteFromAllowReservation;
        LocalDateTime now = LocalDateTime.now(ZoneId.of(area.timeZoneId));
        if (when.isBefore(now.plusMinutes(lead).minusMinutes(1))) throw Req.error("Please choose a time at least " + lead + " minutes from now");
        if (when.isAfter(now.plusYears(1))) throw Req.error("Trips can be scheduled up to one year ahead");
        if (q.has("pkpcid") && data.promo(q.i("pkpcid")) == null) throw Req.error("The promo code is not valid");
        Model.FutureTrip t = new Model.FutureTrip();
        t.pkftid = b.store.nextId();
        t.fkappuid = u.pkappuid;
        t.fkctid = c.pkctid;
        t.cartype = c.cartype;
        t.timezonestr = area.timeZoneId;
        // Sent in the pickup's local time; kept and returned in UTC, as every server time.
        t.tripdatetime = when.atZone(ZoneId.of(t.timezonestr)).withZoneSameInstant(ZoneOffset.UTC).format(J.STAMP);
        t.fromaddress = q.s("fromaddress");
        t.fromlatitude = q.s("fromlatitude");
        t.fromlongitude = q.s("fromlongitude");
        t.iskeypointsredeem = q.has("iskeypointsredeem") ? q.s("iskeypointsredeem") : "0";
        t.pkpcid = q.s("pkpcid");
        t.createdt = J.now();
        return t;
    }

    private JsonObject addFutureTrip(Req q) throws Req.Fail {
        Model.User u = q.user();
        Model.FutureTrip t = schedule(q, u, "fkctid", false);
        double toLat = q.d("tolatitude"), toLng = q.d("tolongitude");
        Data.Area drop = data.areaAt(toLat, toLng);
        if (drop == null || !drop.isAllowDrop) throw Req.error("We do not serve this drop location yet");
        t.ridetype = data.settings.rideTypeOneWay;
        t.toaddress = q.s("toaddress");
        t.tolatitude = q.s("tolatitude");
        t.tolongitude = q.s("tolongitude");
        t.noofpassengers = q.has("noofpassengers") ? q.s("noofpassengers") : "1";
        t.frndname = q.s("frndname");
        t.frndphone = q.s("frndphone");
        t.requestcomment = q.s("requestcomment");
        t.fareestimate = String.valueOf((int) estimate(data.carType(t.fkctid), q.d("fromlatitude"), q.d("fromlongitude"), toLat, toLng)[3]);
        b.store.futureTrips.add(t);
        return Req.ok("Your trip is scheduled for " + q.s("tripdatetime"), "isCityServiceAvailable", true, "pkftid", t.pkftid);
    }

    private JsonObject addTripByHour(Req q) throws Req.Fail {
        Model.User u = q.user();
        Data.Area area = data.areaAt(q.d("fromlatitude"), q.d("fromlongitude"));
        int hours = q.i("ridebookingdurationhours");
        int min = area == null ? 1 : area.minimumBookingHours;
        Model.FutureTrip t = schedule(q, u, "pkctid", true);
        if (hours < min || hours > 12) throw Req.error("Book between " + min + " and 12 hours");
        t.ridetype = data.settings.rideTypeByTheHour;
        t.ridebookingdurationhours = String.valueOf(hours);
        Data.CarType c = data.carType(t.fkctid);
        t.fareestimate = String.valueOf((int) Math.ceil(c.priceperhour * hours + c.bookingfee));
        b.store.futureTrips.add(t);
        return Req.ok("Your " + hours + " hour trip is scheduled for " + q.s("tripdatetime"), "pkftid", t.pkftid);
    }

    private JsonObject getFutureTripForUser(Req q) throws Req.Fail {
        Model.User u = q.user();
        List<Model.FutureTrip> l = new ArrayList<>();
        for (Model.FutureTrip t : b.store.futureTrips) if (t.fkappuid == u.pkappuid) l.add(t);
        l.sort(Comparator.comparing(t -> t.tripdatetime));
        return Req.ok(l.isEmpty() ? "No scheduled trips" : "Scheduled trips", "recordLength", l.size(), "record", J.GSON.toJsonTree(l));
    }

    private JsonObject cancelFutureTrip(Req q) throws Req.Fail {
        Model.User u = q.user();
        String id = q.need("pkftid");
        boolean removed = b.store.futureTrips.removeIf(t -> t.fkappuid == u.pkappuid && String.valueOf(t.pkftid).equals(id));
        if (!removed) throw Req.error("Scheduled trip not found");
        return Req.ok("Your scheduled trip has been cancelled");
    }

    private JsonObject wantNewAreaOfService(Req q) throws Req.Fail {
        Model.User u = q.user();
        b.store.newAreaRequests.add(J.o("pkappuid", u.pkappuid, "fromlatitude", q.d("fromlatitude"), "fromlongitude", q.d("fromlongitude"),
                "fromaddress", q.s("fromaddress"), "pkctid", q.s("pkctid"), "createdt", J.now()));
        return Req.ok("Thank you. We will let you know when we serve this area.");
    }
}
