package com.syrora.customer.event;

/**
 * The note for the driver typed on AddMessageActivity, as entered (may be empty).
 */
public class AddMessageEvent {

    private String message;

    public AddMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
