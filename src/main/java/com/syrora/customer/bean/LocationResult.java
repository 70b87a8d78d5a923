package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * One Google geocoding or place-details result: its formatted address and its geometry, whose
 * location holds the coordinates. Other keys of the result are not kept.
 */
public class LocationResult implements Serializable {
    private String formattedAddress;
    private GeoMetry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public GeoMetry getGeometry() {
        return geometry;
    }

    public void setGeometry(GeoMetry geometry) {
        this.geometry = geometry;
    }
}
