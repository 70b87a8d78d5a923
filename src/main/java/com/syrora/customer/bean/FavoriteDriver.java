/*
 * Serializable holder for eight String properties and one boolean flag, filled and read by
 * FavoriteDriver$$JsonObjectMapper.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class FavoriteDriver implements Serializable {

    /**
     * Stored as text, so a numeric JSON value arrives here in its string form, for example 42 as
     * "42".
     */
    private String pkdrid;

    private String cartypes;

    private String fname;

    private String lname;

    /**
     * A primitive, so it defaults to false and can never be null; this is why the mapper always
     * writes it.
     */
    private boolean isfavoritedriver;

    /**
     * droriginalimg, drsmallimg, drmediumimg and drlargeimg are plain strings, and nothing here
     * checks their form.
     */
    private String droriginalimg;

    private String drsmallimg;

    private String drmediumimg;

    private String drlargeimg;

    public FavoriteDriver() {
    }

    public String getCartypes() {
        return cartypes;
    }

    public void setCartypes(String cartypes) {
        this.cartypes = cartypes;
    }

    /**
     * The mapper calls this accessor by its exact name, so renaming it needs the same change
     * there.
     */
    public boolean isfavoritedriver() {
        return isfavoritedriver;
    }

    public void setIsfavoritedriver(boolean isfavoritedriver) {
        this.isfavoritedriver = isfavoritedriver;
    }

    public String getPkdrid() {
        return pkdrid;
    }

    public void setPkdrid(String pkdrid) {
        this.pkdrid = pkdrid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getDroriginalimg() {
        return droriginalimg;
    }

    public void setDroriginalimg(String droriginalimg) {
        this.droriginalimg = droriginalimg;
    }

    public String getDrsmallimg() {
        return drsmallimg;
    }

    public void setDrsmallimg(String drsmallimg) {
        this.drsmallimg = drsmallimg;
    }

    public String getDrmediumimg() {
        return drmediumimg;
    }

    public void setDrmediumimg(String drmediumimg) {
        this.drmediumimg = drmediumimg;
    }

    public String getDrlargeimg() {
        return drlargeimg;
    }

    public void setDrlargeimg(String drlargeimg) {
        this.drlargeimg = drlargeimg;
    }
}
