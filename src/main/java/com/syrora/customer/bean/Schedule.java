/*
 * Holds one scheduled trip as five text fields, filled by Schedule$$JsonObjectMapper through the
 * setters and read back through the getters; nothing is checked or converted on the way in.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * A scheduled (future) trip from getFutureTripForUser. Every value is text; ridetype is compared
 * with Session.RIDE_TYPE_ONE_WAY and tripdatetime is formatted by L.formatToYesterdayOrToday.
 */
public class Schedule implements Serializable {
    /**
     * Stays text even when the server sends a number, because the mapper reads every value as a
     * string.
     */
    private String pkftid;
    private String cartype;
    private String fromaddress;
    private String ridetype;
    /**
     * Stored unparsed; this class does no date handling.
     */
    private String tripdatetime;

    public String getPkftid() {
        return pkftid;
    }

    public void setPkftid(String pkftid) {
        this.pkftid = pkftid;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getFromaddress() {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    public String getRidetype() {
        return ridetype;
    }

    public void setRidetype(String ridetype) {
        this.ridetype = ridetype;
    }

    public String getTripdatetime() {
        return tripdatetime;
    }

    public void setTripdatetime(String tripdatetime) {
        this.tripdatetime = tripdatetime;
    }
}
