/*
 * Holds one LocationResult, a list of them and an address string, each null until set. The JSON
 * mapper neither reads nor writes mAddress, so it is carried only by Java serialization and the
 * setter.
 */
package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.List;

public class Location implements Serializable {

    LocationResult mResult;
    String mAddress;

    public LocationResult getmResult() {
        return mResult;
    }

    public void setmResult(LocationResult mResult) {
        this.mResult = mResult;
    }





    public List<LocationResult> getmResultList() {
        return mResultList;
    }

    public void setmResultList(List<LocationResult> mResultList) {
        this.mResultList = mResultList;
    }


    List<LocationResult> mResultList;

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }




}
