package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * A lat/lng pair, such as Google's geometry.location. Both values are kept as text, so callers
 * parse them with Double.parseDouble and can put them straight into request maps.
 */
public class LatiLongi implements Serializable {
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
