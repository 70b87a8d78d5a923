// Part of the backend stand-in (test scope): distances on the earth's surface (haversine), in
// kilometres and miles, and travel minutes at the configured average speed.
package com.syrora.backend;

final class Geo {
    static final double KM_PER_MILE = 1.609344;

    private Geo() {
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        return km(lat1, lng1, lat2, lng2) / KM_PER_MILE;
    }

    /** Minutes to cover the distance at the average speed, at least one. */
    static int minutes(double miles, double mph) {
        return Math.max(1, (int) Math.ceil(miles / mph * 60.0));
    }

    /** Compass bearing from the first point to the second, 0..360. */
    static double heading(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2), x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }
}
