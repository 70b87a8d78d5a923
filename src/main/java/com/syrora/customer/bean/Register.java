package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * Sign-up details carried from CreateAccountActivity through CreateProfileActivity to
 * CreateTermsConditionActivity as a Serializable extra. countryCode is the dial prefix (e.g. "+1"),
 * flag the lower-case ISO code (e.g. "us") and countryName the country's display name.
 */
public class Register implements Serializable {
    private String name;
    private String lastname;
    private String email;
    private String password;
    /**
     * The number without the dial prefix or mask characters.
     */
    private String phone;
    private String flag;
    private String countryCode;
    private String countryName;
    /**
     * yyyy-MM-dd, set by CreateProfileActivity.
     */
    private String birthdate;
    private String referralCode;

    /**
     * First step of sign-up; name, lastname, birthdate and referralCode are filled in later.
     */
    public Register(String email, String password, String phone, String flag, String countryCode, String countryName) {
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.flag = flag;
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
