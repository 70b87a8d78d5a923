/*
 * Hands the received JSONObject to event-bus subscribers through getJsonObject; it is stored, not
 * copied, so one subscriber's changes are seen by the others.
 */
package com.syrora.customer.event;

import org.json.JSONObject;

/**
 * Socket return_sendRequestFromAppUser: the payload object as received.
 */
public class ReturnSendRequestFromAppUserEvent {

    private JSONObject jsonObject;

    public ReturnSendRequestFromAppUserEvent(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
