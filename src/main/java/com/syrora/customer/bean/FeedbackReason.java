/*
 * Carries one feedback reason with its type, two further string values and a selection flag. All
 * fields are public and can also be reached through the getters and setters.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class FeedbackReason implements Serializable{
    public String reason;
    public String reasontype;
    /**
     * Starts false and stays false after parsing when the JSON has no isSelected key.
     */
    public boolean isSelected = false;

    public String  createdt, pkfbrid;

    public String getCreatedt() {
        return createdt;
    }

    public String getPkfbrid() {
        return pkfbrid;
    }

    public String getReason() {
        return reason;
    }

    public String getReasontype() {
        return reasontype;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public void setPkfbrid(String pkfbrid) {
        this.pkfbrid = pkfbrid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasontype(String reasontype) {
        this.reasontype = reasontype;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
