/*
 * Serializable holder for twelve properties, read and written by
 * FareEstimateDetail$$JsonObjectMapper. Every property except pkctid is a String, including
 * pricepermile, basePrice, minfare and maxpeople, so a caller doing arithmetic must parse them and
 * handle null or non-numeric text. Each getter returns exactly what the mapper or a setter stored,
 * and null when the key was absent.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class FareEstimateDetail implements Serializable {


    private String cartype;

    /**
     * Boxed so that an absent or JSON null pkctid stays null instead of becoming 0.
     */
    private Integer pkctid;

    /**
     * Holds the text as received, for example "2.5" when the JSON carried the number 2.5. Nothing
     * here parses or checks the format.
     */
    private String pricepermile;

    private String baseDistance;

    private String basePrice;

    private String priceperminute;

    private String fareEstimateExtraPrice;

    private String maxpeople;

    private String minfare;

    /**
     * updatedt and createdt hold whatever text arrived; no format is checked here.
     */
    private String updatedt;

    private String createdt;

    private String milespointmultiplication;

    /**
     * The mapper creates each instance through this no-argument constructor before setting its
     * fields.
     */
    public FareEstimateDetail() {
    }

    public Integer getPkctid() {
        return pkctid;
    }

    public void setPkctid(Integer pkctid) {
        this.pkctid = pkctid;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getPricepermile() {
        return pricepermile;
    }

    public void setPricepermile(String pricepermile) {
        this.pricepermile = pricepermile;
    }

    public String getPriceperminute() {
        return priceperminute;
    }

    public void setPriceperminute(String priceperminute) {
        this.priceperminute = priceperminute;
    }

    public String getBaseDistance() {
        return baseDistance;
    }

    public void setBaseDistance(String baseDistance) {
        this.baseDistance = baseDistance;
    }

    public String getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public String getFareEstimateExtraPrice() {
        return fareEstimateExtraPrice;
    }

    public void setFareEstimateExtraPrice(String fareEstimateExtraPrice) {
        this.fareEstimateExtraPrice = fareEstimateExtraPrice;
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

    public String getMilespointmultiplication() {
        return milespointmultiplication;
    }

    public void setMilespointmultiplication(String milespointmultiplication) {
        this.milespointmultiplication = milespointmultiplication;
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
