/*
 * Holds one customer record as mutable properties with public getters and setters, used as the
 * data carrier for JSON mapping and Java serialization. Dates, image references, phone data and
 * the distance total are all kept as raw strings. Numeric flags and counts are nullable `Integer`s
 * so that an absent value stays distinct from zero. A mutable map collects extra named values
 * beside the fixed properties.
 */
package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * `Serializable` covers every field here; the `HashMap` can be serialized only if each value
 * stored in it is serializable too, otherwise writing the object throws
 * `NotSerializableException`.
 */
public class User implements Serializable {

    private String address;
    private String appulargeimg;
    private String appumediumimg;
    private String appuoriginalimg;
    private String appusmallimg;
    private String authcustomerprofileid;
    private String countrycode;
    private String createdt;
    private String devicetype;
    private String dob;
    private String email;
    private String fbid;
    private String fname;
    private String googleid;
    private String imgname;
    /**
     * `islogin` is an `Integer`, not an `int`, so it can hold null; the JSON mapper relies on this
     * to keep a JSON `null` or a missing key as null rather than 0.
     */
    private Integer islogin;

    /**
     * The `joindt` accessors sit among the field declarations; field initialization order is
     * unaffected because none of these fields has an initializer.
     */
    public String getJoindt() {
        return joindt;
    }

    public void setJoindt(String joindt) {
        this.joindt = joindt;
    }

    private String joindt;
    private Integer keyrewardpoints;
    private String largeimg;
    private String lname;
    private String mediumimg;
    private String onlyphoneno;
    private String originalimg;
    private String phone;
    private String phonecode;
    private Integer pkappuid;
    /**
     * `triptotalmidistance` is stored as text, so any numeric parsing or unit handling is left to
     * the code that reads it.
     */
    public String getTriptotalmidistance() {
        return triptotalmidistance;
    }
    public void setTriptotalmidistance(String triptotalmidistance) {
        this.triptotalmidistance = triptotalmidistance;
    }

    private String triptotalmidistance;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public Integer getIslogin() {
        return islogin;
    }

    /**
     * Accepts null and stores it unchanged; a null is left out entirely when the mapper serializes
     * this object.
     */
    public void setIslogin(Integer islogin) {
        this.islogin = islogin;
    }

    public String getReferalcode() {
        return referalcode;
    }

    public void setReferalcode(String referalcode) {
        this.referalcode = referalcode;
    }

    public Integer getTimesofreferalcodeused() {
        return timesofreferalcodeused;
    }

    public void setTimesofreferalcodeused(Integer timesofreferalcodeused) {
        // No range check is applied, so negative or null counts are stored as given.
        this.timesofreferalcodeused = timesofreferalcodeused;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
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

    public String getLargeimg() {
        return largeimg;
    }

    public void setLargeimg(String largeimg) {
        this.largeimg = largeimg;
    }

    public String getSmallimg() {
        return smallimg;
    }

    public void setSmallimg(String smallimg) {
        this.smallimg = smallimg;
    }

    public Integer getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(Integer pushstatus) {
        this.pushstatus = pushstatus;
    }

    public String getAuthcustomerprofileid() {
        return authcustomerprofileid;
    }

    public void setAuthcustomerprofileid(String authcustomerprofileid) {
        this.authcustomerprofileid = authcustomerprofileid;
    }

    public String getRegtype() {
        return regtype;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public String getOriginalimg() {
        return originalimg;
    }

    public void setOriginalimg(String originalimg) {
        this.originalimg = originalimg;
    }

    public Integer getKeyrewardpoints() {
        return keyrewardpoints;
    }

    public void setKeyrewardpoints(Integer keyrewardpoints) {
        this.keyrewardpoints = keyrewardpoints;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }

    public String getGoogleid() {
        return googleid;
    }

    public void setGoogleid(String googleid) {
        this.googleid = googleid;
    }

    public String getMediumimg() {
        return mediumimg;
    }

    public void setMediumimg(String mediumimg) {
        this.mediumimg = mediumimg;
    }

    public String getCreatedt() {
        return createdt;
    }

    public void setCreatedt(String createdt) {
        this.createdt = createdt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        // The value is stored as given and is included in both JSON output and Java serialization
        // of this object.
        this.secret = secret;
    }

    public Integer getPkappuid() {
        return pkappuid;
    }

    public void setPkappuid(Integer pkappuid) {
        this.pkappuid = pkappuid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getOnlyphoneno() {
        return onlyphoneno;
    }

    public void setOnlyphoneno(String onlyphoneno) {
        this.onlyphoneno = onlyphoneno;
    }

    /**
     * Fields declared after the accessors are ordinary instance fields, with the same defaults and
     * behavior as those declared at the top.
     */
    private Integer pushstatus;
    private String referalcode;
    private String regtype;
    private String secret;
    private String smallimg;
    private Integer timesofreferalcodeused;
    private String updatedt;
    /**
     * `verified` follows the nullable-`Integer` rule described for `islogin` above.
     */
    private Integer verified;


    public Integer getVerified() {
        return verified;
    }

    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    /**
     * Returns the live backing map, not a copy, so changes made through the result are visible in
     * this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * `HashMap.put` replaces any earlier value under the same name and accepts null names and null
     * values.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Initialized at construction so `setAdditionalProperty` can be called at once without a null
     * check; Java deserialization restores the map from the stream instead of running this
     * initializer.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * `dob` is kept as the raw string it was set with, and no date parsing or validation happens
     * here.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAppuoriginalimg() {
        return appuoriginalimg;
    }

    public void setAppuoriginalimg(String appuoriginalimg) {
        this.appuoriginalimg = appuoriginalimg;
    }

    public String getAppusmallimg() {
        return appusmallimg;
    }

    public void setAppusmallimg(String appusmallimg) {
        this.appusmallimg = appusmallimg;
    }

    public String getAppumediumimg() {
        return appumediumimg;
    }

    public void setAppumediumimg(String appumediumimg) {
        this.appumediumimg = appumediumimg;
    }

    public String getAppulargeimg() {
        return appulargeimg;
    }

    public void setAppulargeimg(String appulargeimg) {
        this.appulargeimg = appulargeimg;
    }
}
