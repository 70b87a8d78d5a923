package com.syrora.customer.event;

/**
 * Socket tripPaymentSuccessToUser: the payload as JSON text, read as a TripPaymentSuccessToUser.
 */
public class TripPaymentSuccessToUserEvent {

    private String data;

    public TripPaymentSuccessToUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
