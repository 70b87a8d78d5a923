package com.syrora.customer.event;

import com.syrora.customer.bean.Location;

/**
 * The pickup location the user picked; getData().getmAddress() is its address text.
 */
public class PickupLocationEvent {

    private Location data;

    public PickupLocationEvent(Location data) {
        this.data = data;
    }

    public Location getData() {
        return data;
    }

    public void setData(Location data) {
        this.data = data;
    }
}
