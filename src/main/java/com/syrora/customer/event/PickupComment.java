/*
 * Event with one public boolean flag that is set when the event is built.
 */
package com.syrora.customer.event;

public class PickupComment {
    public boolean isComment;

    public PickupComment(boolean isComment) {
        this.isComment = isComment;
    }
}
