/*
 * Carries the payload string unparsed; subscribers must build a JSON object from getData
 * themselves and handle a parse failure.
 */
package com.syrora.customer.event;

/**
 * Socket dropLocationChangedToUser: the payload as JSON text.
 */
public class DropLocationChangeToUserEvent {

    private String data;

    public DropLocationChangeToUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
