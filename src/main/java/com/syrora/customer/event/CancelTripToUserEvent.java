package com.syrora.customer.event;

/**
 * Socket cancelTripToUser: the raw String payload sent when the driver cancels the trip.
 */
public class CancelTripToUserEvent {

    private String data;

    public CancelTripToUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
