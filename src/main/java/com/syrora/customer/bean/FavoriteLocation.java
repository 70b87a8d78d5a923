/*
 * Holds three lists of FavLocDetail entries, for home, work and custom places, with plain getters
 * and setters. Each list may be null, and the setters store the given list itself, so later
 * changes the caller makes to that list show through here.
 */
package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.List;

public class FavoriteLocation implements Serializable {

    List<FavLocDetail> locationOfHome;
    List<FavLocDetail> locationOfWork;
    List<FavLocDetail> locationOfCustom;


    public List<FavLocDetail> getLocationOfHome() {
        return locationOfHome;
    }

    public void setLocationOfHome(List<FavLocDetail> locationOfHome) {
        this.locationOfHome = locationOfHome;
    }

    public List<FavLocDetail> getLocationOfWork() {
        return locationOfWork;
    }

    public void setLocationOfWork(List<FavLocDetail> locationOfWork) {
        this.locationOfWork = locationOfWork;
    }


    public List<FavLocDetail> getLocationOfCustom() {
        return locationOfCustom;
    }

    public void setLocationOfCustom(List<FavLocDetail> locationOfCustom) {
        this.locationOfCustom = locationOfCustom;
    }
}
