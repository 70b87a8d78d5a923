package com.syrora.customer.event;

/**
 * Nearest-car ETA for the map pin. When available is false there is no car nearby and
 * mMinutes is null.
 */
public class PinMinuteEvent {

    private String mMinutes;
    private boolean available;

    public PinMinuteEvent(String mMinutes, boolean available) {
        this.mMinutes = mMinutes;
        this.available = available;
    }

    public String getmMinutes() {
        return mMinutes;
    }

    public void setmMinutes(String mMinutes) {
        this.mMinutes = mMinutes;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
