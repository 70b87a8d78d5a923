/*
 * Event that carries one visibility flag, which is public and can be changed.
 */
package com.syrora.customer.event;

public class CreatingReservationEvent {

    public boolean isVisible = true;
    /**
     * Always replaces the field's default of true with the given value.
     */
    public CreatingReservationEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
