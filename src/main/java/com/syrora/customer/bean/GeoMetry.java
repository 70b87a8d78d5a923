/*
 * Holds a single LatiLongi location, null until set, behind a plain getter and setter.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class GeoMetry implements Serializable {

    public LatiLongi getLocation() {
        return location;
    }

    public void setLocation(LatiLongi location) {
        this.location = location;
    }

    LatiLongi location;



}
