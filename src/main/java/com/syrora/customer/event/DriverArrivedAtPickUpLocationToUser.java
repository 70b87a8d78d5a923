/*
 * Keeps the JSONObject given to the constructor without copying it, so later changes to that
 * object show through getData.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket driverArrivedAtPickUpLocationToUser: the payload object as received.
 */
public class DriverArrivedAtPickUpLocationToUser {

    private JSONObject data;

    public DriverArrivedAtPickUpLocationToUser(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
