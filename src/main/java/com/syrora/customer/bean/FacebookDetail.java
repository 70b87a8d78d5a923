package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * The Graph /me fields read at Facebook login (LoginIntroActivity). Only id is always set;
 * the others stay null when the user has not shared them.
 */
public class FacebookDetail implements Serializable {
    private String id;
    private String name;
    private String email;
    private String birthday;
    private String gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
