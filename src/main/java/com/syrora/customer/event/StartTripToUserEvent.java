/*
 * Stores the received JSONObject for subscribers; no key is read or checked here, and setData can
 * swap the reference.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket startTripToUser: the payload object as received.
 */
public class StartTripToUserEvent {

    private JSONObject data;

    public StartTripToUserEvent(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
