/*
 * Holds a flat record of nullable values, with a plain getter and setter for each, plus a
 * free-form map of extra properties. Every scalar field is a String, Integer or Double, so null
 * marks a value that was never set or that arrived as JSON null. The mapper in this package relies
 * on that: it skips null fields when writing. The class does no validation or conversion, so
 * coordinates, times, flags and counts are stored as whatever values were given. It implements
 * Serializable, so whole instances can go through Java serialization.
 */
package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Default Java serialization covers every field, including additionalProperties. Serializing
 * therefore fails with NotSerializableException if that map holds a value that is not
 * Serializable.
 */
public class SendAcceptRejectFromDriver implements Serializable {

    /**
     * The Integer and Double fields are the ones the mapper reads and writes as numbers. If a
     * field's type changes, its mapper branch and the setter call there must change with it, or
     * the mapper no longer compiles.
     */
    private Integer actualpkctid;
    private Integer base_distance;
    /**
     * base_price is a Double, while minfare and fare_estimate_extra_price are Integers. Fractional
     * values for those two are truncated by the mapper, so 9.75 becomes 9.
     */
    private Double base_price;
    private String carmake;
    private String carmodel;
    private String carname;
    private String carno;
    private String cartype;
    private String caryear;
    /**
     * distance is a String while base_distance is an Integer, and nothing here converts between
     * them.
     */
    private String distance;
    private String drheading;
    private String drimgname;
    private String drlargeimg;
    /**
     * Every latitude and longitude field is a String. A caller that needs numbers parses them
     * itself, and a malformed value is stored without complaint.
     */
    private String drlatitude;
    private String drlongitude;
    private String drmediumimg;
    private String droriginalimg;
    private String drsmallimg;
    private String email;
    private String endtime;
    private Integer fare_estimate_extra_price;
    /**
     * fkdrid is a String while pkdrid below is an Integer. Integer.equals given a String is always
     * false, so comparing the two needs an explicit conversion.
     */
    private String fkdrid;
    private String fknbprid;
    private String fname;
    private String frndname;
    private String frndphone;
    private String fromaddress;
    private String fromlatitude;
    private String fromlongitude;
    /**
     * intrip, isdriverarrivedatpickuplocation, istripstart and tripcompleted hold text. A JSON
     * boolean reaches them as "true" or "false", so tests on them compare strings.
     */
    private String intrip;
    private String isdriverarrivedatpickuplocation;
    private String istripstart;
    private String journeyDistance;
    private String journeyDuration;
    private String journeyToLatitude;
    private String journeyToLongitude;
    private String lname;
    private Integer maxpeople;
    private Integer minfare;
    private String msg;
    /**
     * noofpassengers is a String while maxpeople is an Integer, so checking one against the other
     * needs a conversion by the caller.
     */
    private String noofpassengers;
    private String paytype;
    private String phone;
    private String pkappuid;
    private Integer pkcarid;
    private Integer pkctid;
    private Integer pkdrid;
    private String pkpayid;
    private String pkreqid;
    private Integer pktripid;
    /**
     * pricepermile and priceperminute are Doubles and can be null. Unboxing a null one into a
     * double throws NullPointerException.
     */
    private Double pricepermile;
    private Double priceperminute;
    private String rate;
    private String ridebookingdurationhours;
    private String ridetype;
    private String starttime;
    private String textAddressEnd;
    private String textAddressStart;
    private String toaddress;
    private String tolatitude;
    private String tolongitude;
    private String tripcompleted;
    private String triphashid;
    private String tripmapviewurl;
    private String type;
    private String userlatitude;
    private String userlongitude;

    /**
     * Starts as an empty HashMap, so getAdditionalProperties returns a non-null map unless
     * setAdditionalProperties is later given null.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * @return The actualpkctid
     */
    public Integer getActualpkctid() {
        // Like every getter here, it returns the stored boxed value, which is null until a setter
        // or the mapper fills it.
        return actualpkctid;
    }

    /**
     * @param actualpkctid The actualpkctid
     */
    public void setActualpkctid(Integer actualpkctid) {
        // Setters store the value as given, null included, with no checks. The mapper calls a
        // setter once per matching key, so a later duplicate key overwrites an earlier one.
        this.actualpkctid = actualpkctid;
    }

    public Double getBase_price() {
        // Returns a Double that may be null, so arithmetic on it needs a null check first.
        return base_price;
    }

    public void setBase_price(Double base_price) {
        this.base_price = base_price;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTripcompleted() {
        // Holds the raw text read for this key; a JSON true arrives here as "true".
        return tripcompleted;
    }

    public void setTripcompleted(String tripcompleted) {
        this.tripcompleted = tripcompleted;
    }

    /**
     * @return The journeyToLatitude
     */
    public String getJourneyToLatitude() {
        return journeyToLatitude;
    }

    /**
     * @param journeyToLatitude The journeyToLatitude
     */
    public void setJourneyToLatitude(String journeyToLatitude) {
        this.journeyToLatitude = journeyToLatitude;
    }

    /**
     * @return The journeyToLongitude
     */
    public String getJourneyToLongitude() {
        return journeyToLongitude;
    }

    public void setJourneyToLongitude(String journeyToLongitude) {
        this.journeyToLongitude = journeyToLongitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getFkdrid() {
        return fkdrid;
    }

    public void setFkdrid(String fkdrid) {
        this.fkdrid = fkdrid;
    }

    public String getDrimgname() {
        return drimgname;
    }

    public void setDrimgname(String drimgname) {
        this.drimgname = drimgname;
    }

    public String getIntrip() {
        return intrip;
    }

    public void setIntrip(String intrip) {
        this.intrip = intrip;
    }

    public String getPkreqid() {
        return pkreqid;
    }

    public void setPkreqid(String pkreqid) {
        this.pkreqid = pkreqid;
    }

    /**
     * @return The starttime
     */
    public String getStarttime() {
        // starttime and endtime are raw strings; nothing here parses them or checks that one comes
        // before the other.
        return starttime;
    }

    /**
     * @param starttime The starttime
     */
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getPkpayid() {
        return pkpayid;
    }

    public void setPkpayid(String pkpayid) {
        this.pkpayid = pkpayid;
    }

    public String getDrheading() {
        return drheading;
    }

    public void setDrheading(String drheading) {
        this.drheading = drheading;
    }

    public String getFrndphone() {
        return frndphone;
    }

    public void setFrndphone(String frndphone) {
        this.frndphone = frndphone;
    }

    /**
     * @return The endtime
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * @param endtime The endtime
     */
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    /**
     * @return The noofpassengers
     */
    public String getNoofpassengers() {
        return noofpassengers;
    }

    public void setNoofpassengers(String noofpassengers) {
        this.noofpassengers = noofpassengers;
    }

    /**
     * @return The frndname
     */
    public String getFrndname() {
        return frndname;
    }

    /**
     * @param frndname The frndname
     */
    public void setFrndname(String frndname) {
        this.frndname = frndname;
    }

    /**
     * @return The fknbprid
     */
    public String getFknbprid() {
        return fknbprid;
    }

    public void setFknbprid(String fknbprid) {
        this.fknbprid = fknbprid;
    }

    /**
     * @return The pkappuid
     */
    public String getPkappuid() {
        return pkappuid;
    }

    /**
     * @param pkappuid The pkappuid
     */
    public void setPkappuid(String pkappuid) {
        this.pkappuid = pkappuid;
    }

    /**
     * @return The istripstart
     */
    public String getIstripstart() {
        return istripstart;
    }

    /**
     * @param istripstart The istripstart
     */
    public void setIstripstart(String istripstart) {
        this.istripstart = istripstart;
    }

    /**
     * @return The isdriverarrivedatpickuplocation
     */
    public String getIsdriverarrivedatpickuplocation() {
        return isdriverarrivedatpickuplocation;
    }

    /**
     * @param isdriverarrivedatpickuplocation The isdriverarrivedatpickuplocation
     */
    public void setIsdriverarrivedatpickuplocation(String isdriverarrivedatpickuplocation) {
        this.isdriverarrivedatpickuplocation = isdriverarrivedatpickuplocation;
    }

    /**
     * @return The userlatitude
     */
    public String getUserlatitude() {
        return userlatitude;
    }

    public void setUserlatitude(String userlatitude) {
        this.userlatitude = userlatitude;
    }

    /**
     * @return The pkdrid
     */
    public Integer getPkdrid() {
        // Returns null rather than 0 when the value was never set or arrived as JSON null. A
        // caller assigning it to an int must check first.
        return pkdrid;
    }

    /**
     * @param pkdrid The pkdrid
     */
    public void setPkdrid(Integer pkdrid) {
        this.pkdrid = pkdrid;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getUserlongitude() {
        return userlongitude;
    }

    public void setUserlongitude(String userlongitude) {
        this.userlongitude = userlongitude;
    }

    public String getDrmediumimg() {
        return drmediumimg;
    }

    public void setDrmediumimg(String drmediumimg) {
        this.drmediumimg = drmediumimg;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public Integer getPkcarid() {
        return pkcarid;
    }

    public void setPkcarid(Integer pkcarid) {
        this.pkcarid = pkcarid;
    }

    public String getDrlargeimg() {
        return drlargeimg;
    }

    public void setDrlargeimg(String drlargeimg) {
        this.drlargeimg = drlargeimg;
    }

    public String getDrlongitude() {
        return drlongitude;
    }

    public void setDrlongitude(String drlongitude) {
        this.drlongitude = drlongitude;
    }

    public String getFromlatitude() {
        return fromlatitude;
    }

    public void setFromlatitude(String fromlatitude) {
        this.fromlatitude = fromlatitude;
    }

    public String getJourneyDistance() {
        return journeyDistance;
    }

    public void setJourneyDistance(String journeyDistance) {
        this.journeyDistance = journeyDistance;
    }

    public String getJourneyDuration() {
        return journeyDuration;
    }

    public void setJourneyDuration(String journeyDuration) {
        this.journeyDuration = journeyDuration;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTextAddressStart() {
        return textAddressStart;
    }

    public void setTextAddressStart(String textAddressStart) {
        this.textAddressStart = textAddressStart;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getToaddress() {
        return toaddress;
    }

    public void setToaddress(String toaddress) {
        this.toaddress = toaddress;
    }

    public Integer getMaxpeople() {
        // Null here means the key was absent or JSON null, while 0 can mean the input was
        // unparseable text. The two cases stay distinct only because the field is boxed.
        return maxpeople;
    }

    public void setMaxpeople(Integer maxpeople) {
        this.maxpeople = maxpeople;
    }

    public String getTriphashid() {
        return triphashid;
    }

    public void setTriphashid(String triphashid) {
        this.triphashid = triphashid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public Integer getMinfare() {
        // Holds an integer, so a fractional minimum fare from JSON has already lost its fraction
        // by the time it is stored.
        return minfare;
    }

    public void setMinfare(Integer minfare) {
        this.minfare = minfare;
    }

    public String getDrlatitude() {
        return drlatitude;
    }

    public void setDrlatitude(String drlatitude) {
        this.drlatitude = drlatitude;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    /**
     * @return The pkctid
     */
    public Integer getPkctid() {
        return pkctid;
    }

    /**
     * @param pkctid The pkctid
     */
    public void setPkctid(Integer pkctid) {
        this.pkctid = pkctid;
    }

    /**
     * @return The base_distance
     */
    public Integer getBase_distance() {
        return base_distance;
    }

    /**
     * @param base_distance The base_distance
     */
    public void setBase_distance(Integer base_distance) {
        this.base_distance = base_distance;
    }

    /**
     * @return The fromaddress
     */
    public String getFromaddress() {
        return fromaddress;
    }

    /**
     * @param fromaddress The fromaddress
     */
    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    /**
     * @return The fare_estimate_extra_price
     */
    public Integer getFare_estimate_extra_price() {
        return fare_estimate_extra_price;
    }

    /**
     * @param fare_estimate_extra_price The fare_estimate_extra_price
     */
    public void setFare_estimate_extra_price(Integer fare_estimate_extra_price) {
        this.fare_estimate_extra_price = fare_estimate_extra_price;
    }

    /**
     * @return The carname
     */
    public String getCarname() {
        return carname;
    }

    /**
     * @param carname The carname
     */
    public void setCarname(String carname) {
        this.carname = carname;
    }

    /**
     * @return The tolatitude
     */
    public String getTolatitude() {
        return tolatitude;
    }

    /**
     * @param tolatitude The tolatitude
     */
    public void setTolatitude(String tolatitude) {
        this.tolatitude = tolatitude;
    }

    /**
     * @return The priceperminute
     */
    public Double getPriceperminute() {
        // May be null even when pricepermile is set, since each key is read independently.
        return priceperminute;
    }

    public void setPriceperminute(Double priceperminute) {
        this.priceperminute = priceperminute;
    }

    /**
     * @return The pktripid
     */
    public Integer getPktripid() {
        return pktripid;
    }

    /**
     * @param pktripid The pktripid
     */
    public void setPktripid(Integer pktripid) {
        this.pktripid = pktripid;
    }

    /**
     * @return The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return The tripmapviewurl
     */
    public String getTripmapviewurl() {
        // Stored as text with no format check.
        return tripmapviewurl;
    }

    /**
     * @param tripmapviewurl The tripmapviewurl
     */
    public void setTripmapviewurl(String tripmapviewurl) {
        this.tripmapviewurl = tripmapviewurl;
    }

    /**
     * @return The droriginalimg
     */
    public String getDroriginalimg() {
        return droriginalimg;
    }

    /**
     * @param droriginalimg The droriginalimg
     */
    public void setDroriginalimg(String droriginalimg) {
        this.droriginalimg = droriginalimg;
    }

    /**
     * @return The drsmallimg
     */
    public String getDrsmallimg() {
        return drsmallimg;
    }

    /**
     * @param drsmallimg The drsmallimg
     */
    public void setDrsmallimg(String drsmallimg) {
        this.drsmallimg = drsmallimg;
    }

    /**
     * @return The textAddressEnd
     */
    public String getTextAddressEnd() {
        return textAddressEnd;
    }

    /**
     * @param textAddressEnd The textAddressEnd
     */
    public void setTextAddressEnd(String textAddressEnd) {
        this.textAddressEnd = textAddressEnd;
    }

    /**
     * @return The email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return The tolongitude
     */
    public String getTolongitude() {
        return tolongitude;
    }

    /**
     * @param tolongitude The tolongitude
     */
    public void setTolongitude(String tolongitude) {
        this.tolongitude = tolongitude;
    }

    /**
     * @return The pricepermile
     */
    public Double getPricepermile() {
        return pricepermile;
    }

    /**
     * @param pricepermile The pricepermile
     */
    public void setPricepermile(Double pricepermile) {
        this.pricepermile = pricepermile;
    }

    /**
     * @return The fromlongitude
     */
    public String getFromlongitude() {
        return fromlongitude;
    }

    /**
     * @param fromlongitude The fromlongitude
     */
    public void setFromlongitude(String fromlongitude) {
        this.fromlongitude = fromlongitude;
    }

    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, not a copy, so entries put through the result change this
        // object.
        return additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        // Stores the given reference. Later changes the caller makes to that map show through this
        // object, and null replaces the default empty map, after which getAdditionalProperties
        // returns null.
        this.additionalProperties = additionalProperties;
    }

    public String getCaryear() {
        // caryear is text, so a JSON number such as 2018 reaches it through the mapper as "2018".
        return caryear;
    }

    public void setCaryear(String caryear) {
        this.caryear = caryear;
    }

    public String getCarmake() {
        return carmake;
    }

    public void setCarmake(String carmake) {
        this.carmake = carmake;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getRidetype() {
        // ridetype and ridebookingdurationhours are stored as text. A numeric hour count from
        // JSON, such as 2, becomes "2".
        return ridetype;
    }

    public void setRidetype(String ridetype) {
        this.ridetype = ridetype;
    }

    public String getRidebookingdurationhours() {
        // No check links this value to ridetype; each field is set independently.
        return ridebookingdurationhours;
    }

    public void setRidebookingdurationhours(String ridebookingdurationhours) {
        this.ridebookingdurationhours = ridebookingdurationhours;
    }
}
