// Stand-in for Google Maps' Circle: a circle's state on the stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    private LatLng center;
    private double radius;

    /** Built by GoogleMap.addCircle; owner is the map's circle list. */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        center = options.getCenter();
        radius = options.getRadius();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double meters) {
        radius = meters;
    }

    public void remove() {
        owner.remove(this);
    }
}
