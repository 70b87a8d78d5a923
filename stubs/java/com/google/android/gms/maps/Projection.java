// Stand-in for Google Maps' Projection: Web Mercator between LatLng and map-view pixels for one camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double MAX_LAT = 85.05112878;
    private final double worldPx;
    private final double centreX;
    private final double centreY;
    private final double originX;
    private final double originY;
    private final int width;
    private final int height;

    /** worldPx: width of the whole world in pixels at this zoom; centre: screen pixel of the camera target. */
    Projection(CameraPosition camera, int width, int height, double centreX, double centreY, float density) {
        this.worldPx = 256.0 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.centreX = centreX;
        this.centreY = centreY;
        this.originX = mercatorX(camera.target.longitude) * worldPx;
        this.originY = mercatorY(camera.target.latitude) * worldPx;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(centreX + mercatorX(location.longitude) * worldPx - originX),
                (int) Math.round(centreY + mercatorY(location.latitude) * worldPx - originY));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    LatLng fromScreen(double x, double y) {
        double mx = (originX + x - centreX) / worldPx;
        double my = Math.max(0, Math.min(1, (originY + y - centreY) / worldPx));
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    /** 0..1 from longitude -180 to 180. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0..1 from the north edge (85.05°) to the south edge of the Mercator square. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
