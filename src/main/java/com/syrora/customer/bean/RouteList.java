package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * One recorded point of a trip's route, as returned by getTripRoute. The coordinates are text.
 */
public class RouteList implements Serializable {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
