package com.syrora.customer.event;

/**
 * Socket tripPaymentFailedToUser: the payload as text, whatever its type (pkdrid, pktripid when an object).
 */
public class TripPaymentFailToUserEvent {

    private String data;

    public TripPaymentFailToUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
