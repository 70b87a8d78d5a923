// Part of the backend stand-in (test scope): one driver of the fleet, driven by tests (or by the
// /driver/<action> HTTP calls). Each step updates the trip and emits to the rider exactly what the
// app listens for: sendAcceptRejectFromDriver, driverArrivedAtPickUpLocationToUser, startTripToUser,
// changedDriverLocationToUser_new, dropLocationChangedToUser, cancelTripToUser (a string),
// tripPaymentSuccessToUser / tripPaymentFailedToUser. Finished trips stay in the history.
package com.syrora.backend;

public final class Driver {
    final Fleet fleet;
    final Data.DriverSeed seed;
    double lat, lng, heading;
    boolean online = true;
    Trip offer, trip;

    Driver(Fleet fleet, Data.DriverSeed seed) {
        this.fleet = fleet;
        this.seed = seed;
        lat = seed.latitude;
        lng = seed.longitude;
        heading = seed.heading;
    }

    public int pkdrid() {
        return seed.pkdrid;
    }

    public int pkctid() {
        return seed.pkctid;
    }

    public double latitude() {
        return lat;
    }

    public double longitude() {
        return lng;
    }

    /** True while the driver holds a request that waits for accept or reject. */
    public boolean hasOffer() {
        synchronized (fleet.b) {
            return offer != null;
        }
    }

    /** Id of the running trip, or 0. */
    public int currentTripId() {
        synchronized (fleet.b) {
            return trip == null ? 0 : trip.pktripid;
        }
    }

    /** An offline driver gets no requests and is not listed as nearby. */
    public void setOnline(boolean online) {
        synchronized (fleet.b) {
            this.online = online;
        }
    }

    boolean free() {
        return online && offer == null && trip == null;
    }

    public void driverAccept() {
        synchronized (fleet.b) {
            Trip t = need(offer, "no request offered to driver " + seed.pkdrid);
            offer = null;
            fleet.pending.remove(t.user.pkappuid);
            t.driver = this;
            t.pktripid = fleet.b.store.nextId();
            t.state = Trip.State.ACCEPTED;
            t.acceptdt = J.now();
            t.card = fleet.b.store.defaultCard(t.user);
            fleet.b.store.trips.add(t);
            trip = t;
            fleet.b.emit(t.user, "sendAcceptRejectFromDriver", J.o("status", true, "msg", "Your driver is on the way", "record", t.record("Your driver is on the way")));
        }
    }

    /** Declines the offer; the request moves on to the next nearest free driver. */
    public void driverReject() {
        synchronized (fleet.b) {
            Trip t = need(offer, "no request offered to driver " + seed.pkdrid);
            offer = null;
            t.declinedBy.add(seed.pkdrid);
            fleet.dispatch(t);
        }
    }

    public void driverArrive() {
        synchronized (fleet.b) {
            Trip t = state(Trip.State.ACCEPTED);
            lat = t.fromLat;
            lng = t.fromLng;
            t.state = Trip.State.ARRIVED;
            t.arrivedt = J.now();
            fleet.b.emit(t.user, "driverArrivedAtPickUpLocationToUser", J.o("status", true, "msg", "Your driver has arrived", "record", t.record("Your driver has arrived")));
        }
    }

    public void startTrip() {
        synchronized (fleet.b) {
            Trip t = need(trip, "driver " + seed.pkdrid + " has no trip");
            if (t.state != Trip.State.ACCEPTED && t.state != Trip.State.ARRIVED) throw new IllegalStateException("trip is " + t.state);
            t.state = Trip.State.STARTED;
            t.starttime = J.now();
            t.route.add(new double[]{lat, lng});
            fleet.b.emit(t.user, "startTripToUser", J.o("status", true, "msg", "Your trip has started", "record", t.record("Your trip has started")));
        }
    }

    /** Moves the car; during a trip the point joins the route and the rider sees the car move. */
    public void moveDriver(double latitude, double longitude) {
        synchronized (fleet.b) {
            if (Geo.km(lat, lng, latitude, longitude) > 0.0005) heading = Geo.heading(lat, lng, latitude, longitude);
            Trip t = trip;
            if (t != null && t.state == Trip.State.STARTED) {
                t.miles += Geo.miles(lat, lng, latitude, longitude);
                t.route.add(new double[]{latitude, longitude});
            }
            lat = latitude;
            lng = longitude;
            if (t == null) return;
            double toLat = t.state == Trip.State.STARTED && t.toLat != null ? t.toLat : t.fromLat;
            double toLng = t.state == Trip.State.STARTED && t.toLng != null ? t.toLng : t.fromLng;
            double left = Geo.miles(lat, lng, toLat, toLng);
            fleet.b.emit(t.user, "changedDriverLocationToUser_new", J.o("distance", J.money(left), "fkdrid", String.valueOf(seed.pkdrid),
                    "fktripid", String.valueOf(t.pktripid), "pkappuid", String.valueOf(t.user.pkappuid),
                    "reqtype", t.state == Trip.State.STARTED ? "trip" : "pickup",
                    "location", java.util.List.of(J.o("latitude", String.valueOf(lat), "longitude", String.valueOf(lng),
                            "heading", String.valueOf(Math.round(heading))))));
            fleet.b.emit(t.user, "changedDriverLocationJourneyDistanceToUser", J.o("journeyData", J.o("journeyDistance", J.round2(left),
                    "journeyDuration", Geo.minutes(left, fleet.b.data.settings.averageSpeedMph) + " mins")));
        }
    }

    /** The drop is changed on the driver's side. */
    public void changeDrop(double latitude, double longitude, String address) {
        synchronized (fleet.b) {
            Trip t = need(trip, "driver " + seed.pkdrid + " has no trip");
            setDrop(t, latitude, longitude, address);
            fleet.b.emit(t.user, "dropLocationChangedToUser", J.o("status", true, "msg", "The drop location was changed", "record", t.record("The drop location was changed")));
        }
    }

    void setDrop(Trip t, double latitude, double longitude, String address) {
        t.toLat = latitude;
        t.toLng = longitude;
        t.toaddress = address == null ? "" : address;
    }

    /** Ends the running trip at the current position, prices it and charges the rider. */
    public void stopTrip() {
        synchronized (fleet.b) {
            state(Trip.State.STARTED);
            end(Trip.State.COMPLETED);
        }
    }

    public void completeTrip() {
        stopTrip();
    }

    /** The driver cancels an accepted (not yet finished) trip. */
    public void cancelTrip() {
        synchronized (fleet.b) {
            need(trip, "driver " + seed.pkdrid + " has no trip");
            end(Trip.State.CANCELLED);
        }
    }

    void end(Trip.State how) {
        Trip t = trip;
        Backend b = fleet.b;
        trip = null;
        t.state = how;
        t.endtime = J.now();
        if (how == Trip.State.CANCELLED) {
            if (t.cancelbyuser == 0) {
                b.emit(t.user, "cancelTripToUser", J.o("status", true, "msg", "Your driver cancelled the trip",
                        "pktripid", t.pktripid, "pkdrid", seed.pkdrid).toString());
            }
            return;
        }
        Data.Settings set = b.data.settings;
        t.miles = J.round2(Math.max(t.miles, Geo.miles(t.fromLat, t.fromLng, lat, lng)));
        t.minutes = Geo.minutes(t.miles, set.averageSpeedMph);
        Data.CarType c = t.car;
        t.baseAmount = c.base_price;
        t.distanceAmount = J.round2(Math.max(0, t.miles - c.base_distance) * c.pricepermile);
        t.timeAmount = J.round2(t.minutes * c.priceperminute);
        double sum = t.baseAmount + t.distanceAmount + t.timeAmount;
        if (sum < c.minfare) t.baseAmount = J.round2(t.baseAmount + c.minfare - sum);
        t.fare = J.round2(Math.max(sum, c.minfare));
        t.bookingfee = c.bookingfee;
        double subtotal = t.fare + t.bookingfee;
        Data.Promo promo = t.pkpcid == null ? null : b.data.promo(t.pkpcid);
        if (promo != null && !t.user.usedPromos.contains(promo.pkpcid)) {
            t.promoDiscount = J.round2(promo.discount(subtotal));
            if (t.promoDiscount > 0) t.user.usedPromos.add(promo.pkpcid);
        }
        if (t.redeemPoints && t.user.keyrewardpoints > 0) {
            t.pointsDiscount = J.round2(Math.min(t.user.keyrewardpoints * set.pointValueUsd, subtotal - t.promoDiscount));
            t.pointsUsed = (int) Math.ceil(t.pointsDiscount / set.pointValueUsd - 1e-9);
            t.user.keyrewardpoints -= t.pointsUsed;
        }
        t.amount = J.round2(subtotal - t.promoDiscount - t.pointsDiscount);
        t.user.triptotalmidistance = J.money(Double.parseDouble(t.user.triptotalmidistance) + t.miles);
        b.settle(t);
    }

    private Trip state(Trip.State s) {
        Trip t = need(trip, "driver " + seed.pkdrid + " has no trip");
        if (t.state != s) throw new IllegalStateException("trip " + t.pktripid + " is " + t.state + ", not " + s);
        return t;
    }

    private static Trip need(Trip t, String why) {
        if (t == null) throw new IllegalStateException(why);
        return t;
    }
}
