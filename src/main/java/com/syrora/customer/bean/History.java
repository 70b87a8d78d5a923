/*
 * Holds one trip's data as plain String properties, which the JSON mapper fills through the
 * setters and reads back through the getters. Each getter returns its field and each setter
 * assigns it, with no validation, conversion or cross-field rule. Values that look numeric,
 * boolean or like coordinates are therefore kept exactly as text, and callers parse them. The JSON
 * keys in the mapper are spelled the same as these field names, so renaming a field here also
 * means changing the matching strings in both mapper methods.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit no-argument constructor is the one the mapper's
 * parse method calls before filling properties one at a time. Since it implements Serializable and
 * all fields are String, Java serialization can write the whole object as it is.
 */
public class History implements Serializable {
  /**
   * Every field starts out null and stays null until its setter is called. When JSON is parsed, a
   * field stays null if its key is missing, its value is JSON null, or its value is an object or
   * array.
   */
  private String pktripid;
  private String pickUpAddress;
  private String dropAddress;
    /**
     * Field declarations are interleaved with getter and setter pairs and are not in any
     * particular order. Declaration order has no effect on the mapper, which always uses its own
     * fixed key order.
     */
    private String starttime;
  private String endtime;
  private String minfare;

    /**
     * Returns the value from the "tipTripAmount" key, a different property from the one behind the
     * "tipamount" key. Each has its own field and accessors.
     */
    public String getTipTripAmount() {
        return tipTripAmount;
    }

    public void setTipTripAmount(String tipTripAmount) {
        this.tipTripAmount = tipTripAmount;
    }

    /**
     * Declared after its accessors. Java allows a field to be used before its declaration inside
     * methods, so this placement changes nothing.
     */
    private String tipTripAmount;
  private String bookingfee;
  private String distancemiles;
  private String amountofbaseprice;
  private String futuretripmile;
  private String amountofremaindistance;
  private String amountoftime;
  private String futuretripminuteamount;
  private String futuretripmileamount;
  private String promocode;
  private String discounttype;
  private String minrequiredtripamount;
  private String flatoffdiscount;
  private String percentagediscount;
  private String maxdiscount;
  private String promodiscount;
  private String cancellationfee;
  private String iscanceltrippaymentrequire;
  private String tipamount;
  private String tippaytype;
  private String tippaypalemail;
  private String tipcardnumber;
  private String tipcardtype;
  private String tipcardicon;
  private String ridetype;
  private String ridebookingdurationhours;
  private String durationfare;
  private String waitingfare;
  private String extrahourfare;
  private String pickUpLatitude;
  private String pickUpLongitude;
  /**
   * Kept as a String and not a boolean. Whatever the server sends is stored as received, such as
   * "true", "1" or "yes", and callers decide which values count as set.
   */
  private String isTripComplete;
  private String dropLatitude;
  private String dropLongitude;
  private String pkdrid;
  private String carno;
  private String ispaybycash;
  private String cartype;
  private String paytype;
  private String paypalemail;
  private String cardnumber;
  private String cardtype;
  private String cardicon;
  private String requestacceptrejectdt;

    /**
     * Like the other accessors, this gives read and write access to the raw text received for the
     * key of the same name, here "isfavoritedriver".
     */
    public String getIsfavoritedriver() {
        return isfavoritedriver;
    }

    public void setIsfavoritedriver(String isfavoritedriver) {
        this.isfavoritedriver = isfavoritedriver;
    }

    private String isfavoritedriver;

    public String getDriverarrivedatpickuplocationdt() {
        return driverarrivedatpickuplocationdt;
    }

    public void setDriverarrivedatpickuplocationdt(String driverarrivedatpickuplocationdt) {
        this.driverarrivedatpickuplocationdt = driverarrivedatpickuplocationdt;
    }

    /**
     * Stored separately from the isdriverarrivedatpickuplocation field declared further down. Each
     * is filled only from its own JSON key.
     */
    private String driverarrivedatpickuplocationdt;

    public String getKeypointsused() {
        return keypointsused;
    }

    public void setKeypointsused(String keypointsused) {
        this.keypointsused = keypointsused;
    }

    public String getKeypointsdiscountamount() {
        return keypointsdiscountamount;
    }

    public void setKeypointsdiscountamount(String keypointsdiscountamount) {
        this.keypointsdiscountamount = keypointsdiscountamount;
    }

    /**
     * Both keypoints fields are plain strings. Their accessors sit above the declarations and do
     * not depend on each other.
     */
    private String keypointsused;
  private String keypointsdiscountamount;

    public String getIsdriverarrivedatpickuplocation() {
        return isdriverarrivedatpickuplocation;
    }

    public void setIsdriverarrivedatpickuplocation(String isdriverarrivedatpickuplocation) {
        this.isdriverarrivedatpickuplocation = isdriverarrivedatpickuplocation;
    }

    private String isdriverarrivedatpickuplocation;

  /**
   * Filled from the JSON key "type" exactly. It is not affected by the ridetype, paytype or
   * cartype values set elsewhere.
   */
  private String type;
    private String drlname;
    private String drfname;
    private String droriginalimg;
    private String drmediumimg;
    /**
     * Independent of starttime even though the names overlap. The mapper treats "start" and
     * "starttime" as two distinct keys.
     */
    private String start;
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getRequestacceptrejectdt() {
        return requestacceptrejectdt;
    }

    public void setRequestacceptrejectdt(String requestacceptrejectdt) {
        this.requestacceptrejectdt = requestacceptrejectdt;
    }

    private String drsmallimg;
    private String drlargeimg;

    /**
     * The pktripid value is text. Comparing two trips by it has to use equals and not ==, because
     * parsing produces distinct String objects.
     */
    public String getPktripid() {
        return pktripid;
    }

    public void setPktripid(String pktripid) {
        this.pktripid = pktripid;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIsTripComplete() {
        return isTripComplete;
    }

    public void setIsTripComplete(String isTripComplete) {
        this.isTripComplete = isTripComplete;
    }

    /**
     * Coordinates are held as text, so a caller that needs numbers must parse them. That parse
     * fails on an empty string, and an unset value here is null.
     */
    public String getPickUpLatitude() {
        return pickUpLatitude;
    }

    public void setPickUpLatitude(String pickUpLatitude) {
        this.pickUpLatitude = pickUpLatitude;
    }

    public String getPickUpLongitude() {
        return pickUpLongitude;
    }

    public void setPickUpLongitude(String pickUpLongitude) {
        this.pickUpLongitude = pickUpLongitude;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getDropLatitude() {
        return dropLatitude;
    }

    public void setDropLatitude(String dropLatitude) {
        this.dropLatitude = dropLatitude;
    }

    public String getDropLongitude() {
        return dropLongitude;
    }

    public void setDropLongitude(String dropLongitude) {
        this.dropLongitude = dropLongitude;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public String getPkdrid() {
        return pkdrid;
    }

    public void setPkdrid(String pkdrid) {
        this.pkdrid = pkdrid;
    }

    public String getDrfname() {
        return drfname;
    }

    public void setDrfname(String drfname) {
        this.drfname = drfname;
    }

    public String getDrlname() {
        return drlname;
    }

    public void setDrlname(String drlname) {
        this.drlname = drlname;
    }

    public String getDroriginalimg() {
        return droriginalimg;
    }

    public void setDroriginalimg(String droriginalimg) {
        this.droriginalimg = droriginalimg;
    }

    public String getDrsmallimg() {
        return drsmallimg;
    }

    public void setDrsmallimg(String drsmallimg) {
        this.drsmallimg = drsmallimg;
    }

    public String getDrmediumimg() {
        return drmediumimg;
    }

    public void setDrmediumimg(String drmediumimg) {
        this.drmediumimg = drmediumimg;
    }

    public String getDrlargeimg() {
        return drlargeimg;
    }

    public void setDrlargeimg(String drlargeimg) {
        this.drlargeimg = drlargeimg;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaypalemail() {
        return paypalemail;
    }

    public void setPaypalemail(String paypalemail) {
        this.paypalemail = paypalemail;
    }

    /**
     * Returns exactly what the "cardnumber" key carried. This class applies no formatting or
     * masking.
     */
    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getIspaybycash() {
        return ispaybycash;
    }

    public void setIspaybycash(String ispaybycash) {
        this.ispaybycash = ispaybycash;
    }

    public String getCardicon() {
        return cardicon;
    }

    public void setCardicon(String cardicon) {
        this.cardicon = cardicon;
    }

    /**
     * Shows only the end time followed by a line break, so two different trips with the same
     * endtime print the same text. If endtime is unset, string concatenation gives "null" followed
     * by the line break.
     */
    @Override
    public String toString() {
        return  getEndtime()+"\n";
    }

    public String getBookingfee() {
        return bookingfee;
    }

    public void setBookingfee(String bookingfee) {
        this.bookingfee = bookingfee;
    }

    public String getMinfare() {
        return minfare;
    }

    public void setMinfare(String minfare) {
        this.minfare = minfare;
    }

    public String getAmountofbaseprice() {
        return amountofbaseprice;
    }

    public void setAmountofbaseprice(String amountofbaseprice) {
        this.amountofbaseprice = amountofbaseprice;
    }

    public String getDistancemiles() {
        return distancemiles;
    }

    public void setDistancemiles(String distancemiles) {
        this.distancemiles = distancemiles;
    }

    public String getFuturetripmile() {
        return futuretripmile;
    }

    public void setFuturetripmile(String futuretripmile) {
        this.futuretripmile = futuretripmile;
    }

    public String getAmountofremaindistance() {
        return amountofremaindistance;
    }

    public void setAmountofremaindistance(String amountofremaindistance) {
        this.amountofremaindistance = amountofremaindistance;
    }

    public String getAmountoftime() {
        return amountoftime;
    }

    public void setAmountoftime(String amountoftime) {
        this.amountoftime = amountoftime;
    }

    public String getFuturetripminuteamount() {
        return futuretripminuteamount;
    }

    public void setFuturetripminuteamount(String futuretripminuteamount) {
        this.futuretripminuteamount = futuretripminuteamount;
    }

    public String getFuturetripmileamount() {
        return futuretripmileamount;
    }

    public void setFuturetripmileamount(String futuretripmileamount) {
        this.futuretripmileamount = futuretripmileamount;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public String getMinrequiredtripamount() {
        return minrequiredtripamount;
    }

    public void setMinrequiredtripamount(String minrequiredtripamount) {
        this.minrequiredtripamount = minrequiredtripamount;
    }

    public String getFlatoffdiscount() {
        return flatoffdiscount;
    }

    public void setFlatoffdiscount(String flatoffdiscount) {
        this.flatoffdiscount = flatoffdiscount;
    }

    public String getPercentagediscount() {
        return percentagediscount;
    }

    public void setPercentagediscount(String percentagediscount) {
        this.percentagediscount = percentagediscount;
    }

    public String getMaxdiscount() {
        return maxdiscount;
    }

    public void setMaxdiscount(String maxdiscount) {
        this.maxdiscount = maxdiscount;
    }

    public String getPromodiscount() {
        return promodiscount;
    }

    public void setPromodiscount(String promodiscount) {
        this.promodiscount = promodiscount;
    }

    public String getTipamount() {
        return tipamount;
    }

    public void setTipamount(String tipamount) {
        this.tipamount = tipamount;
    }

    /**
     * The getter for "type" returns the raw string. Any comparison against expected values has to
     * handle null when the key was absent.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCancellationfee() {
        return cancellationfee;
    }

    public void setCancellationfee(String cancellationfee) {
        this.cancellationfee = cancellationfee;
    }

    public String getIscanceltrippaymentrequire() {
        return iscanceltrippaymentrequire;
    }

    public void setIscanceltrippaymentrequire(String iscanceltrippaymentrequire) {
        this.iscanceltrippaymentrequire = iscanceltrippaymentrequire;
    }

    public String getTippaytype() {
        return tippaytype;
    }

    public void setTippaytype(String tippaytype) {
        this.tippaytype = tippaytype;
    }

    public String getTippaypalemail() {
        return tippaypalemail;
    }

    public void setTippaypalemail(String tippaypalemail) {
        this.tippaypalemail = tippaypalemail;
    }

    public String getTipcardnumber() {
        return tipcardnumber;
    }

    public void setTipcardnumber(String tipcardnumber) {
        this.tipcardnumber = tipcardnumber;
    }

    public String getTipcardtype() {
        return tipcardtype;
    }

    public void setTipcardtype(String tipcardtype) {
        this.tipcardtype = tipcardtype;
    }

    public String getTipcardicon() {
        return tipcardicon;
    }

    public void setTipcardicon(String tipcardicon) {
        this.tipcardicon = tipcardicon;
    }

    public String getRidetype() {
        return ridetype;
    }

    public void setRidetype(String ridetype) {
        this.ridetype = ridetype;
    }

    /**
     * The ridebookingdurationhours value is text as well. A value like "2.5" is not converted, and
     * arithmetic on it requires the caller to parse it first.
     */
    public String getRidebookingdurationhours() {
        return ridebookingdurationhours;
    }

    public void setRidebookingdurationhours(String ridebookingdurationhours) {
        this.ridebookingdurationhours = ridebookingdurationhours;
    }

    public String getDurationfare() {
        return durationfare;
    }

    public void setDurationfare(String durationfare) {
        this.durationfare = durationfare;
    }

    public String getWaitingfare() {
        return waitingfare;
    }

    public void setWaitingfare(String waitingfare) {
        this.waitingfare = waitingfare;
    }

    public String getExtrahourfare() {
        return extrahourfare;
    }

    /**
     * The last accessor pair in the class. Adding a new property means adding a field with a
     * getter and a setter here, a branch in parseField and a null-checked write in serialize.
     */
    public void setExtrahourfare(String extrahourfare) {
        this.extrahourfare = extrahourfare;
    }


}
