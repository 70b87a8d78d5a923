/*
 * Holds the image path strings of one car type, six in all, plus a pkctid held as an Integer.
 * Integer rather than int lets pkctid stay null when the id is missing or JSON null, and the
 * mapper then leaves the key out on output. The accessors are plain, and the class is
 * Serializable.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class CarTypes implements Serializable {

    /**
     * Paths are kept exactly as given; nothing here checks their format or whether anything exists
     * at them.
     */
    private String cartypeimage1androidpath;
    private String cartypeimage2androidpath;
    private String cartypeimage3androidpath;
    private String cartypeimage4androidpath;
    private String cartypeimageandroidpath;
    private String cartypeimagepath;

    /**
     * null means no id, which is distinct from 0.
     */
    private Integer pkctid;

    public Integer getPkctid() {
        return pkctid;
    }

    /**
     * Passing null clears the id, and the mapper's serialize then skips the key.
     */
    public void setPkctid(Integer pkctid) {
        this.pkctid = pkctid;
    }

    public String getCartypeimagepath() {
        return cartypeimagepath;
    }

    public void setCartypeimagepath(String cartypeimagepath) {
        this.cartypeimagepath = cartypeimagepath;
    }

    public String getCartypeimageandroidpath() {
        return cartypeimageandroidpath;
    }

    public void setCartypeimageandroidpath(String cartypeimageandroidpath) {
        this.cartypeimageandroidpath = cartypeimageandroidpath;
    }

    public String getCartypeimage1androidpath() {
        return cartypeimage1androidpath;
    }

    public void setCartypeimage1androidpath(String cartypeimage1androidpath) {
        this.cartypeimage1androidpath = cartypeimage1androidpath;
    }

    public String getCartypeimage2androidpath() {
        return cartypeimage2androidpath;
    }

    public void setCartypeimage2androidpath(String cartypeimage2androidpath) {
        this.cartypeimage2androidpath = cartypeimage2androidpath;
    }

    public String getCartypeimage3androidpath() {
        return cartypeimage3androidpath;
    }

    public void setCartypeimage3androidpath(String cartypeimage3androidpath) {
        this.cartypeimage3androidpath = cartypeimage3androidpath;
    }

    public String getCartypeimage4androidpath() {
        return cartypeimage4androidpath;
    }

    public void setCartypeimage4androidpath(String cartypeimage4androidpath) {
        this.cartypeimage4androidpath = cartypeimage4androidpath;
    }
}
