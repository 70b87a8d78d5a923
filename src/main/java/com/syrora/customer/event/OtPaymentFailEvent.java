package com.syrora.customer.event;

/**
 * A trip payment failed; data is the JSON text of the notice, carrying pkdrid and pktripid.
 */
public class OtPaymentFailEvent {

    private String data;

    public OtPaymentFailEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
