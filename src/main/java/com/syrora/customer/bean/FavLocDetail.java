/*
 * Serializable holder for eight String properties, read and written by
 * FavLocDetail$$JsonObjectMapper. floclatitude and floclongitude are strings like the rest, and
 * each getter returns the stored value unchanged.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class FavLocDetail implements Serializable {

    /**
     * The fields have package access, so other classes in this package can read or set them
     * without going through the accessors.
     */
    String pkflocid;

    String pkappuid;

    String floctitle;

    /**
     * floclatitude is text, so a caller that needs a number must parse it and handle null or
     * non-numeric values.
     */
    String floclatitude;

    String floclongitude;

    String flocaddress;

    String createdt;

    String updatedt;

    /**
     * The mapper builds instances through this constructor and then fills the fields with setters.
     */
    public FavLocDetail() {
    }

    public String getPkflocid() {
        return pkflocid;
    }

    public void setPkflocid(String pkflocid) {
        this.pkflocid = pkflocid;
    }

    public String getPkappuid() {
        return pkappuid;
    }

    public void setPkappuid(String pkappuid) {
        this.pkappuid = pkappuid;
    }

    public String getFloctitle() {
        return floctitle;
    }

    public void setFloctitle(String floctitle) {
        this.floctitle = floctitle;
    }

    public String getFloclatitude() {
        return floclatitude;
    }

    public void setFloclatitude(String floclatitude) {
        this.floclatitude = floclatitude;
    }

    public String getFloclongitude() {
        return floclongitude;
    }

    public void setFloclongitude(String floclongitude) {
        this.floclongitude = floclongitude;
    }

    public String getFlocaddress() {
        return flocaddress;
    }

    public void setFlocaddress(String flocaddress) {
        this.flocaddress = flocaddress;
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
