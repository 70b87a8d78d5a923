// Stand-in for Google Maps' CameraUpdateFactory: the camera updates the app builds.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, now.zoom, now.tilt, now.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition now = map.getCameraPosition();
            return new CameraPosition(latLng, zoom, now.tilt, now.bearing);
        });
    }

    /** Centres the bounds and takes the largest zoom that fits them inside the map less padding px. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, -1, -1, padding), 0, 0));
    }

    /** As above, for a map area of width x height px instead of the map view's size. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> new CameraPosition(bounds.getCenter(), map.zoomToFit(bounds, width, height, padding), 0, 0));
    }
}
