// Stand-in for Google Maps' GoogleMap: keeps markers, polylines, padding and the camera; draws no tiles.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera changes take effect at once; the move-started and idle listeners are then called
 * on the main thread (idle once after a burst of moves). Dragging the map view pans the camera
 * and reports REASON_GESTURE.
 */
public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 2f;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private float maxZoom = 21f;
    private boolean myLocationEnabled;
    private MapStyleOptions mapStyle;
    private View view;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnMarkerClickListener markerClickListener;
    private final Runnable idle = () -> {
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    };

    GoogleMap() {
    }

    void attach(View mapView) {
        view = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /** Stand-in only: the markers on the map now. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Stand-in only: the polylines on the map now. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.target.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The stand-in does not animate: the camera jumps, and the listeners run as for moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveTo(update.target.resolve(this), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private void moveTo(CameraPosition next, int reason) {
        camera = clamp(next);
        main.post(() -> {
            if (moveStartedListener != null) {
                moveStartedListener.onCameraMoveStarted(reason);
            }
        });
        main.removeCallbacks(idle);
        main.post(idle);
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        return zoom == position.zoom ? position : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    public Projection getProjection() {
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        float density = view != null ? view.getResources().getDisplayMetrics().density : 1f;
        double centreX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        double centreY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        return new Projection(camera, width, height, centreX, centreY, density);
    }

    /**
     * Largest zoom at which the bounds fit inside pad px per side of an area of areaWidth x
     * areaHeight px (or, when those are -1, of the view less the map padding). Before the view
     * is laid out the zoom stays as it is.
     */
    float zoomToFit(LatLngBounds bounds, int areaWidth, int areaHeight, int pad) {
        boolean ownSize = areaWidth < 0 || areaHeight < 0;
        int width = (ownSize ? (view != null ? view.getWidth() : 0) - padding[0] - padding[2] : areaWidth) - 2 * pad;
        int height = (ownSize ? (view != null ? view.getHeight() : 0) - padding[1] - padding[3] : areaHeight) - 2 * pad;
        if (width <= 0 || height <= 0) {
            return camera.zoom;
        }
        float density = view != null ? view.getResources().getDisplayMetrics().density : 1f;
        double spanX = Projection.mercatorX(bounds.northeast.longitude) - Projection.mercatorX(bounds.southwest.longitude);
        double spanY = Projection.mercatorY(bounds.southwest.latitude) - Projection.mercatorY(bounds.northeast.latitude);
        double zoomX = spanX <= 0 ? maxZoom : log2(width / (spanX * 256 * density));
        double zoomY = spanY <= 0 ? maxZoom : log2(height / (spanY * 256 * density));
        return (float) Math.min(zoomX, zoomY);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** True when the style is a JSON array, as Google Maps styles are. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(MIN_ZOOM, maxZoomPreference);
        camera = clamp(camera);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // ---- called by MapView for touches ----

    void gestureStarted() {
        main.removeCallbacks(idle);
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    /** Moves the camera so the map follows a finger that moved by (-dx, -dy) px. */
    void panBy(float dx, float dy) {
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreen(centre.x + dx, centre.y + dy);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
    }

    void gestureEnded() {
        main.removeCallbacks(idle);
        main.post(idle);
    }

    /** A tap within 24 dp of a visible marker clicks the top one; unless consumed, the camera centres on it. */
    void tap(float x, float y) {
        if (view == null) {
            return;
        }
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && Math.hypot(point.x - x, point.y - y) <= radius) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return;
            }
        }
    }
}
