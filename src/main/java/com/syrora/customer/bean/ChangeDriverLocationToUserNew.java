/*
 * Carries five String fields and a list of LocationNew entries, with plain accessors and Java
 * serialization support.
 */
package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChangeDriverLocationToUserNew implements Serializable {
    private String fkdrid;
    private String pkappuid;
    private String fktripid;
    private String distance;
    private String reqtype;
    /**
     * Starts as an empty list, so a fresh instance, or one parsed from JSON without "location",
     * returns a non-null list. setLocation can still set it to null, as the mapper does for
     * non-array values.
     */
    private List<LocationNew> location = new ArrayList<>();

    public String getFkdrid() {
        return fkdrid;
    }

    public void setFkdrid(String fkdrid) {
        this.fkdrid = fkdrid;
    }

    public String getPkappuid() {
        return pkappuid;
    }

    public void setPkappuid(String pkappuid) {
        this.pkappuid = pkappuid;
    }


    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getReqtype() {
        return reqtype;
    }

    public void setReqtype(String reqtype) {
        this.reqtype = reqtype;
    }

    public String getFktripid() {
        return fktripid;
    }

    public void setFktripid(String fktripid) {
        this.fktripid = fktripid;
    }

    public List<LocationNew> getLocation() {
        return location;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it are seen through
     * getLocation.
     */
    public void setLocation(List<LocationNew> location) {
        this.location = location;
    }
}
