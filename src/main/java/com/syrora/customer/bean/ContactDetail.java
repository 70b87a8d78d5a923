package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * One phone number of a device contact for the invite list. selected is toggled by the
 * check box in ShareContactAdapter.
 */
public class ContactDetail implements Serializable {
    private String contactName;
    private String contactNumber;
    private boolean selected;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
