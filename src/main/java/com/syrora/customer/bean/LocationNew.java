package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * One driver position in a changedDriverLocationToUser_new payload. The values are kept as text,
 * like the coordinates in Driver and RouteList; heading is in degrees.
 */
public class LocationNew implements Serializable {
    private String latitude;
    private String longitude;
    private String heading;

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

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }
}
