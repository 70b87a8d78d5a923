package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * A country from the assets country list: name, ISO code ("code") and dial prefix
 * ("dial_code"). selected marks the row chosen in CountryActivity.
 */
public class CountryCodeDetail implements Serializable {
    private String name;
    private String iso;
    private String phonecode;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
