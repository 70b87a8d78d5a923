/*
 * Carries the reply JSONObject by reference; getData returns the instance the constructor
 * received, or whatever setData last stored.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket return_changeDropLocationByUser: the payload object as received.
 */
public class ReturnDropLocationEvent {

    private JSONObject data;

    public ReturnDropLocationEvent(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
