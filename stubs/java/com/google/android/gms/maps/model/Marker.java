// Stand-in for Google Maps' Marker: a marker's state on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private boolean visible;

    /** Built by GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in MarkerOptions");
        }
        this.owner = owner;
        position = options.getPosition();
        icon = options.getIcon();
        // The options' anchor is dropped and no setAnchor exists here; the Maps SDK's Marker
        // applies the anchor and has setAnchor.
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null");
        }
        position = latLng;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setIcon(BitmapDescriptor descriptor) {
        icon = descriptor;
    }

    public void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Takes the marker off its map. */
    public void remove() {
        owner.remove(this);
    }
}
