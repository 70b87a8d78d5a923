package com.syrora.customer.event;

/**
 * Socket changedDriverLocationToUser_new: the payload as JSON text, read as a ChangeDriverLocationToUserNew.
 */
public class ChangeDriverLocationToUserEvent {

    private String data;

    public ChangeDriverLocationToUserEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
