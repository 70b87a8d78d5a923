/*
 * Holds one car record as eleven nullable String properties, exposed through plain getters and
 * setters with no checks or conversion. Values that look numeric, such as prices, distances and
 * maxpeople, are kept as text exactly as the JSON mapper reads them. Because the class is
 * Serializable and every field is a String, an instance can be written whole with Java
 * serialization.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class Car implements Serializable {
    /**
     * Every field starts null until its setter runs, and the mapper's serialize leaves out any
     * field that is still null.
     */
    private String pkctid;
    private String cartype;
    private String pricepermile;
    private String base_distance;
    private String base_price;
    private String fare_estimate_extra_price;
    private String minfare;
    private String maxpeople;
    private String priority;
    private String createdt;
    private String updatedt;

    public String getPkctid() {
        return pkctid;
    }

    /**
     * No validation is done here or in any other setter: an empty string, a non-numeric price or
     * null is stored as given.
     */
    public void setPkctid(String pkctid) {
        this.pkctid = pkctid;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    /**
     * A caller that needs a number must parse this text itself and handle null or non-numeric
     * content; the same holds for the other price, distance and count getters.
     */
    public String getPricepermile() {
        return pricepermile;
    }

    public void setPricepermile(String pricepermile) {
        this.pricepermile = pricepermile;
    }

    public String getBase_distance() {
        return base_distance;
    }

    public void setBase_distance(String base_distance) {
        this.base_distance = base_distance;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getFare_estimate_extra_price() {
        return fare_estimate_extra_price;
    }

    public void setFare_estimate_extra_price(String fare_estimate_extra_price) {
        this.fare_estimate_extra_price = fare_estimate_extra_price;
    }

    public String getMinfare() {
        return minfare;
    }

    public void setMinfare(String minfare) {
        this.minfare = minfare;
    }

    public String getMaxpeople() {
        return maxpeople;
    }

    public void setMaxpeople(String maxpeople) {
        this.maxpeople = maxpeople;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }
}
