// Part of the backend stand-in (test scope): the Google-like web calls the app makes, answered in
// Google's JSON shapes from the places in data/places.json: reverse geocoding to the nearest place,
// place details by place_id, the time zone at a point, text autocomplete, and the server time
// (only the HTTP Date header of that reply matters to the app).
package com.syrora.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class GoogleApi {
    private static final double MAX_GEOCODE_KM = 100;
    private final Backend b;

    GoogleApi(Backend b) {
        this.b = b;
    }

    void register(Map<String, HttpFront.Handler> r) {
        r.put("getGeocode", this::getGeocode);
        r.put("getLatitudeLongitude", this::getLatitudeLongitude);
        r.put("getCurrentTimezone", this::getCurrentTimezone);
        r.put("placeAutocomplete", this::placeAutocomplete);
        r.put("getServerTimeStamp", q -> J.o("status", "OK", "timestamp", Instant.now().getEpochSecond()));
    }

    /** "lat,lng" or null. */
    private static double[] point(String s) {
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private List<Data.Place> byDistance(double lat, double lng) {
        List<Data.Place> l = new ArrayList<>(b.data.places);
        l.sort(Comparator.comparingDouble(p -> Geo.km(lat, lng, p.lat, p.lng)));
        return l;
    }

    private static JsonObject result(Data.Place p) {
        String[] parts = p.address.split(", ");
        JsonArray comps = new JsonArray();
        for (String part : parts) comps.add(J.o("long_name", part, "short_name", part));
        return J.o("place_id", p.place_id, "name", p.name, "formatted_address", p.name + ", " + p.address,
                "address_components", comps, "geometry", J.o("location", J.o("lat", p.lat, "lng", p.lng)),
                "types", List.of("point_of_interest"));
    }

    private static JsonObject status(String s) {
        return J.o("status", s);
    }

    private JsonObject getGeocode(Req q) {
        double[] at = point(q.s("latlng"));
        if (at == null) return status("INVALID_REQUEST");
        JsonArray a = new JsonArray();
        for (Data.Place p : byDistance(at[0], at[1])) {
            // Unlike Google's reverse geocoding, which answers with addresses of several types,
            // this stub answers only with the stored places: at most five of them within 100 km,
            // nearest first, and each typed point_of_interest.
            if (Geo.km(at[0], at[1], p.lat, p.lng) <= MAX_GEOCODE_KM && a.size() < 5) a.add(result(p));
        }
        JsonObject r = status(a.size() == 0 ? "ZERO_RESULTS" : "OK");
        r.add("results", a);
        return r;
    }

    private JsonObject getLatitudeLongitude(Req q) {
        for (Data.Place p : b.data.places) {
            if (p.place_id.equals(q.s("placeid"))) {
                JsonObject r = status("OK");
                r.add("result", result(p));
                return r;
            }
        }
        return status(q.has("placeid") ? "NOT_FOUND" : "INVALID_REQUEST");
    }

    private JsonObject getCurrentTimezone(Req q) {
        double[] at = point(q.s("location"));
        if (at == null) return status("INVALID_REQUEST");
        Data.Area area = b.data.areaAt(at[0], at[1]);
        // The zone comes from the stored area that holds the point, or else from the nearest
        // stored place, rather than from real zone boundaries as in Google's Time Zone API.
        String id = area != null ? area.timeZoneId : byDistance(at[0], at[1]).get(0).timeZoneId;
        Instant when;
        try {
            // Google's Time Zone API requires a timestamp and answers INVALID_REQUEST without one,
            // but this stub uses the current time when it is missing.
            when = q.has("timestamp") ? Instant.ofEpochSecond(Long.parseLong(q.s("timestamp"))) : Instant.now();
        } catch (NumberFormatException e) {
            return status("INVALID_REQUEST");
        }
        ZoneRules rules = ZoneId.of(id).getRules();
        boolean dst = rules.isDaylightSavings(when);
        return J.o("status", "OK", "timeZoneId", id, "rawOffset", rules.getStandardOffset(when).getTotalSeconds(),
                "dstOffset", (int) rules.getDaylightSavings(when).getSeconds(),
                "timeZoneName", TimeZone.getTimeZone(id).getDisplayName(dst, TimeZone.LONG, Locale.US));
    }

    private JsonObject placeAutocomplete(Req q) {
        String input = q.s("input").toLowerCase(Locale.ROOT);
        if (input.isEmpty()) return status("INVALID_REQUEST");
        double[] near = point(q.s("location"));
        List<Data.Place> l = near == null ? new ArrayList<>(b.data.places) : byDistance(near[0], near[1]);
        JsonArray a = new JsonArray();
        for (Data.Place p : l) {
            if ((p.name + " " + p.address).toLowerCase(Locale.ROOT).contains(input)) {
                a.add(J.o("description", p.name + ", " + p.address, "place_id", p.place_id,
                        "structured_formatting", J.o("main_text", p.name, "secondary_text", p.address)));
            }
        }
        JsonObject r = status(a.size() == 0 ? "ZERO_RESULTS" : "OK");
        r.add("predictions", a);
        return r;
    }
}
