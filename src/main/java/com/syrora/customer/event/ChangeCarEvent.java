package com.syrora.customer.event;

/**
 * Posted by ChangeCarAdapter when the user taps an unselected car type; position is its adapter position.
 */
public class ChangeCarEvent {

    private int position;

    public ChangeCarEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
