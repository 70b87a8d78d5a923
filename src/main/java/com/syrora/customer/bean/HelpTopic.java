/*
 * Holds one help topic as seven public string fields. Each getter and setter stores and returns
 * the value unchanged, so no format is checked or converted, and any field may be null.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class HelpTopic implements Serializable{

    /**
     * These fields are public, so callers may assign them directly without the setters, while the
     * JSON mapper uses the setters and getters.
     */
    public String createdt, pktitid, titlesecond, titlefirst, titlethird, tripissuetopicfor, updatedt;

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getTripissuetopicfor() {
        return tripissuetopicfor;
    }

    public void setTripissuetopicfor(String tripissuetopicfor) {
        this.tripissuetopicfor = tripissuetopicfor;
    }

    public String getPktitid() {
        return pktitid;
    }

    public void setPktitid(String pktitid) {
        this.pktitid = pktitid;
    }

    public String getTitlesecond() {
        return titlesecond;
    }

    public void setTitlesecond(String titlesecond) {
        this.titlesecond = titlesecond;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getTitlefirst() {
        return titlefirst;
    }

    public void setTitlefirst(String titlefirst) {
        this.titlefirst = titlefirst;
    }

    public String getTitlethird() {
        return titlethird;
    }

    public void setTitlethird(String titlethird) {
        this.titlethird = titlethird;
    }



}
