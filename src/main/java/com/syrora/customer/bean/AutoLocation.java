package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * One Places autocomplete prediction: its place id, main text (mName) and secondary text
 * (mAddress). The coordinates are fetched later by place id.
 */
public class AutoLocation implements Serializable {
    private String placeId;
    private String mName;
    private String mAddress;

    /**
     * Built by PlaceApi from each prediction.
     */
    public AutoLocation(String placeId, String mName, String mAddress) {
        this.placeId = placeId;
        this.mName = mName;
        this.mAddress = mAddress;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }
}
