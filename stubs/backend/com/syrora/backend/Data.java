// Part of the backend stand-in (test scope): loads the fixed data the backend serves from the JSON
// files in stubs/backend/data (car types with prices, service areas as centre + radius, places for
// the Google-like calls, the driver fleet, promo codes, help topics, feedback reasons, settings).
// Files come from the test classpath folder "backend/".
package com.syrora.backend;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Data {
    static final class CarType {
        int pkctid, priority, maxpeople, maxluggage, freewaitingminutesforairport, freewaitingminutesfornormalarea;
        String cartype, description;
        double base_price, base_distance, pricepermile, priceperminute, priceperhour, minfare, bookingfee,
                fare_estimate_extra_price, milespointmultiplication;

        double fare(double miles, double minutes) {
            return Math.max(minfare, base_price + Math.max(0, miles - base_distance) * pricepermile + minutes * priceperminute);
        }
    }

    static final class Area {
        String name, timeZoneId;
        double latitude, longitude, radiusKm;
        boolean isAllowOnDemandRequest, isAllowReservationRequest, isAllowByTheHourRequest, isAllowDrop;
        int minimumBookingHours, futureMinuteFromAllowReservation, futureMinuteFromAllowByTheHour;

        boolean contains(double lat, double lng) {
            return Geo.km(latitude, longitude, lat, lng) <= radiusKm;
        }
    }

    static final class Place {
        String place_id, name, address, timeZoneId;
        double lat, lng;
    }

    static final class DriverSeed {
        int pkdrid, pkcarid, pkctid;
        String fname, lname, phone, email, rate, carname, carmake, carmodel, caryear, carno;
        double latitude, longitude, heading;
    }

    static final class Promo {
        int pkpcid;
        String promocode, discounttype, validuntil;
        double flatoffdiscount, percentagediscount, maxdiscount, minrequiredtripamount;

        double discount(double amount) {
            if (amount < minrequiredtripamount) return 0;
            double d = "percentage".equalsIgnoreCase(discounttype) ? amount * percentagediscount / 100.0 : flatoffdiscount;
            return Math.min(amount, maxdiscount > 0 ? Math.min(d, maxdiscount) : d);
        }
    }

    static final class Settings {
        String minimumVersion, rideTypeOneWay, rideTypeByTheHour;
        double averageSpeedMph, nearbyRadiusKm, pointsPerDollar, pointValueUsd, referralUSDEarnedPerOneUSDSpent;
        int referralPoints;
        Map<String, String> cardPrefixes;
    }

    final List<CarType> carTypes;
    final List<Area> areas;
    final List<Place> places;
    final List<DriverSeed> drivers;
    final List<Promo> promos;
    final JsonArray helpTopics, feedbackReasons;
    final Settings settings;

    private Data() {
        carTypes = read("cartypes.json", new TypeToken<List<CarType>>() { }.getType());
        carTypes.sort(Comparator.comparingInt(c -> c.priority));
        areas = read("areas.json", new TypeToken<List<Area>>() { }.getType());
        areas.sort(Comparator.comparingDouble(a -> a.radiusKm)); // the most specific area wins
        places = read("places.json", new TypeToken<List<Place>>() { }.getType());
        drivers = read("drivers.json", new TypeToken<List<DriverSeed>>() { }.getType());
        promos = read("promos.json", new TypeToken<List<Promo>>() { }.getType());
        helpTopics = read("helptopics.json", JsonArray.class);
        feedbackReasons = read("feedbackreasons.json", JsonArray.class);
        settings = read("settings.json", Settings.class);
    }

    static Data load() {
        return new Data();
    }

    CarType carType(int pkctid) {
        for (CarType c : carTypes) if (c.pkctid == pkctid) return c;
        return null;
    }

    /** The service area holding the point, or null outside every area. */
    Area areaAt(double lat, double lng) {
        for (Area a : areas) if (a.contains(lat, lng)) return a;
        return null;
    }

    Promo promo(String code) {
        for (Promo p : promos) if (p.promocode.equalsIgnoreCase(code.trim())) return p;
        return null;
    }

    Promo promo(int pkpcid) {
        for (Promo p : promos) if (p.pkpcid == pkpcid) return p;
        return null;
    }

    private static <T> T read(String name, Type type) {
        try (Reader r = open(name)) {
            return J.GSON.fromJson(r, type); // lists come back as mutable ArrayLists
        } catch (IOException e) {
            throw new IllegalStateException("backend data file " + name + " unreadable", e);
        }
    }

    private static Reader open(String name) throws IOException {
        InputStream in = Data.class.getClassLoader().getResourceAsStream("backend/" + name);
        if (in == null) throw new IOException("not found: backend/" + name);
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }
}
