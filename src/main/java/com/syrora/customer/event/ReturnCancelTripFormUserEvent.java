/*
 * Keeps the payload as a string; any JSON parsing and error handling is left to whoever reads
 * getData.
 */
package com.syrora.customer.event;

/**
 * Socket return_cancelTripFromUser: the payload as JSON text.
 */
public class ReturnCancelTripFormUserEvent {

    private String data;

    public ReturnCancelTripFormUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
