/*
 * Event carrying a numeric distance and a ready-made duration string from whoever posts it.
 */
package com.syrora.customer.event;

public class DriverArriveTimeEvent {

    /**
     * Stored as a double; the unit is not fixed here.
     */
    private double mDistance;
    /**
     * Kept as text, so receivers show it and do no arithmetic on it.
     */
    private String journeyDuration;

    public DriverArriveTimeEvent(double mDistance, String journeyDuration) {
        this.mDistance = mDistance;
        this.journeyDuration = journeyDuration;
    }

    public double getmDistance() {
        return mDistance;
    }

    public void setmDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public String getJourneyDuration() {
        return journeyDuration;
    }

    public void setJourneyDuration(String journeyDuration) {
        this.journeyDuration = journeyDuration;
    }
}
