package com.syrora.customer.event;

/**
 * Socket sendAcceptRejectFromDriver: the payload as JSON text (status, msg, record).
 */
public class SendAcceptRejectFromDriverEvent {

    private String data;

    public SendAcceptRejectFromDriverEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
