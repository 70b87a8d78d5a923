package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * A nearby driver from getnearbyproviders. pkdrid keys the map markers, and actualpkctid is
 * compared with CarTypes.getPkctid() to pick the car icon. The coordinates and heading are text.
 * distance is a number, so the lists sort by it numerically.
 */
public class Driver implements Serializable {
    private Integer pkdrid;
    private Integer actualpkctid;
    private String latitude;
    private String longitude;
    private String heading;
    private Double distance;

    public Integer getPkdrid() {
        return pkdrid;
    }

    public void setPkdrid(Integer pkdrid) {
        this.pkdrid = pkdrid;
    }

    public Integer getActualpkctid() {
        return actualpkctid;
    }

    public void setActualpkctid(Integer actualpkctid) {
        this.actualpkctid = actualpkctid;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
