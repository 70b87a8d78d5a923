/*
 * Holds the payload by reference for event-bus subscribers; setData replaces it, and nothing here
 * checks it for null.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket return_getCurrentTripByUser: the payload object as received.
 */
public class GetCurrentTripByUserEvent {

    private JSONObject data;

    public GetCurrentTripByUserEvent(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
