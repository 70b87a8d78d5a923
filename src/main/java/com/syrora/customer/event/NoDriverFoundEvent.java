/*
 * Passes the received JSONObject to subscribers unchanged; no keys are read here, so each caller
 * picks what it needs.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket noDriverFound: the payload object as received.
 */
public class NoDriverFoundEvent {

    private JSONObject data;

    public NoDriverFoundEvent(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
