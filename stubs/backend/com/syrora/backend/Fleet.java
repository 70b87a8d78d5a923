// Part of the backend stand-in (test scope): the drivers (seeded from data/drivers.json) and the
// dispatcher. A ride request is offered to the nearest free, online driver of the requested car
// type; when none is left the rider gets noDriverFound. Also ends trips that the rider cancels.
package com.syrora.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Fleet {
    final Backend b;
    private final Map<Integer, Driver> drivers = new LinkedHashMap<>();
    /** Requests waiting for a driver, by rider id. */
    final Map<Integer, Trip> pending = new LinkedHashMap<>();

    Fleet(Backend b) {
        this.b = b;
        for (Data.DriverSeed s : b.data.drivers) drivers.put(s.pkdrid, new Driver(this, s));
    }

    public List<Driver> all() {
        return Collections.unmodifiableList(new ArrayList<>(drivers.values()));
    }

    public Driver get(int pkdrid) {
        return drivers.get(pkdrid);
    }

    /** The driver holding this rider's open offer or running trip, or null. */
    public Driver forUser(int pkappuid) {
        synchronized (b) {
            for (Driver d : drivers.values()) {
                if (d.offer != null && d.offer.user.pkappuid == pkappuid || d.trip != null && d.trip.user.pkappuid == pkappuid) return d;
            }
            return null;
        }
    }

    /** Free online drivers of a car type within the nearby radius, nearest first. */
    List<Driver> nearby(double lat, double lng, int pkctid) {
        List<Driver> l = new ArrayList<>();
        for (Driver d : drivers.values()) {
            if (d.free() && d.seed.pkctid == pkctid && Geo.km(lat, lng, d.lat, d.lng) <= b.data.settings.nearbyRadiusKm) l.add(d);
        }
        l.sort((x, y) -> Double.compare(Geo.km(lat, lng, x.lat, x.lng), Geo.km(lat, lng, y.lat, y.lng)));
        return l;
    }

    Trip activeTrip(Model.User u) {
        for (Driver d : drivers.values()) if (d.trip != null && d.trip.user == u) return d.trip;
        return null;
    }

    /** Offers the request to the nearest free driver that has not declined it (favourites first if asked). */
    void dispatch(Trip t) {
        List<Driver> near = nearby(t.fromLat, t.fromLng, t.car.pkctid);
        if (t.favFirst) near.sort((x, y) -> Boolean.compare(!t.user.favouriteDrivers.contains(x.seed.pkdrid), !t.user.favouriteDrivers.contains(y.seed.pkdrid)));
        for (Driver d : near) {
            if (t.declinedBy.contains(d.seed.pkdrid)) continue;
            d.offer = t;
            pending.put(t.user.pkappuid, t);
            b.emit(t.user, "driverProcess", J.o("status", true, "msg", "Contacting a driver", "pkdrid", d.seed.pkdrid));
            return;
        }
        pending.remove(t.user.pkappuid);
        b.emit(t.user, "noDriverFound", J.o("status", false, "msg", "All " + t.car.cartype + " drivers are busy", "cartype", t.car.cartype));
    }

    /**
     * Test hook: a one-way request of this rider from pickup to drop, offered to the nearest free
     * driver as sendRequestFromAppUser's would be (for trips made without the app's socket).
     */
    public void request(int pkappuid, int pkctid, double fromLat, double fromLng, double toLat, double toLng) {
        synchronized (b) {
            Trip t = new Trip();
            t.pkreqid = b.store.nextId();
            t.user = b.store.users.get(pkappuid);
            t.car = b.data.carType(pkctid);
            t.fromLat = fromLat;
            t.fromLng = fromLng;
            t.toLat = toLat;
            t.toLng = toLng;
            t.ridetype = b.data.settings.rideTypeOneWay;
            dispatch(t);
        }
    }

    /** The rider withdraws a request that no driver has accepted yet. */
    boolean cancelRequest(Model.User u) {
        Trip t = pending.remove(u.pkappuid);
        if (t == null) return false;
        for (Driver d : drivers.values()) if (d.offer == t) d.offer = null;
        return true;
    }

    /** The rider cancels (or stops) an accepted trip. */
    boolean cancelByUser(Model.User u, String pktripid) {
        Trip t = activeTrip(u);
        if (t == null || !pktripid.isEmpty() && !pktripid.equals(String.valueOf(t.pktripid))) return false;
        t.cancelbyuser = 1;
        t.driver.end(Trip.State.CANCELLED);
        return true;
    }
}
