package com.syrora.customer.event;

import com.syrora.customer.bean.Location;

/**
 * The drop location the user picked; getData().getmAddress() is its address text.
 */
public class DropLocationEvent {

    private Location data;

    public DropLocationEvent(Location data) {
        this.data = data;
    }

    public Location getData() {
        return data;
    }

    public void setData(Location data) {
        this.data = data;
    }
}
