/*
 * Event holding a tab string and a list of FavoriteDriver entries, reachable either directly or
 * through getters.
 */
package com.syrora.customer.event;

import com.syrora.customer.bean.FavoriteDriver;

import java.util.List;

public class FavoriteDriverTabChangeEvent {

    /**
     * Public fields, so receivers can read or replace them without the accessors.
     */
    public String mTab;
    public List<FavoriteDriver> allDriverList;

    /**
     * Stores the list reference as given, so poster and receiver share one list.
     */
    public FavoriteDriverTabChangeEvent(String mTab, List<FavoriteDriver> allDriverList) {
        this.mTab = mTab;
        this.allDriverList = allDriverList;
    }

    public String getmTab() {
        return mTab;
    }

    public void setmTab(String mTab) {
        this.mTab = mTab;
    }

    public List<FavoriteDriver> getAllDriverList() {
        return allDriverList;
    }

    public void setAllDriverList(List<FavoriteDriver> allDriverList) {
        this.allDriverList = allDriverList;
    }
}
