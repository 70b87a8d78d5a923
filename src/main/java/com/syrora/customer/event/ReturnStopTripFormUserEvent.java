/*
 * Holds the payload text exactly as passed in; callers parse it into JSON themselves, so malformed
 * text causes an error there.
 */
package com.syrora.customer.event;

/**
 * Socket return_stopTripFromUser: the payload as JSON text.
 */
public class ReturnStopTripFormUserEvent {

    private String data;

    public ReturnStopTripFormUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
