/*
 * Holds the result of a trip payment as a mutable Serializable bean: trip date, times and
 * addresses, driver image strings, amounts, identifiers, flags and a message. Every field is
 * private behind a plain getter and setter with no checks.
 * TripPaymentSuccessToUser$$JsonObjectMapper fills and reads the bean only through these
 * accessors, so each one's name and type must stay in step with that mapper.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class TripPaymentSuccessToUser implements Serializable {
	/**
	 * The JSON keys the mapper uses spell these field names exactly, including the mixed-case
	 * loyaltyUserDiscount and tripTotalLengthMI.
	 */
	private String tripdate;
	private String tripstartaddress;
	private String tripstopaddress;
	private String drlargeimg;
	private String drsmallimg;
	private String droriginalimg;
	private String drmediumimg;
	/**
	 * pktripid, pkdrid, cancelbyuser and loyaltycostoff are the only Integer fields. They stay
	 * null when the JSON value is null or the key is absent, so unboxing them without a check
	 * throws NullPointerException.
	 */
	private Integer pktripid;
	private String triphour;
	/**
	 * Amounts such as tripamount, actualtripamount and bookingfee are Strings exactly as received.
	 * Arithmetic on them needs parsing and a plan for null or non-numeric text.
	 */
	private String tripamount;
	private Integer pkdrid;
	private Integer cancelbyuser;
	/**
	 * ispaymentsuccess and isfavoritedriver are Strings, not booleans, so comparisons must match
	 * the exact text; a JSON true arrives as "true".
	 */
	private String ispaymentsuccess;
	private String pkappuid;
	private String isfavoritedriver;
	private String msg;
	private Integer loyaltycostoff;
	private String loyaltyUserDiscount;
	private String actualtripamount;
	private String tripTotalLengthMI;
	private String bookingfee;
	/**
	 * starttime, tripendtime and endtime are three separate fields with three separate JSON keys,
	 * and setting one never fills another.
	 */
	private String starttime;
	private String tripendtime;
	
	private String endtime;

	/**
	 * type is free text, and no fixed set of values is enforced by the setter or the mapper.
	 */
	private String type;

	public String getTripendtime() {
		return tripendtime;
	}

	public void setTripendtime(String tripendtime) {
		this.tripendtime = tripendtime;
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

	public String getActualtripamount() {
		return actualtripamount;
	}

	public void setActualtripamount(String actualtripamount) {
		this.actualtripamount = actualtripamount;
	}

	public Integer getCancelbyuser() {
		return cancelbyuser;
	}

	public void setCancelbyuser(Integer cancelbyuser) {
		this.cancelbyuser = cancelbyuser;
	}

	public Integer getPkdrid() {
		return pkdrid;
	}

	public void setPkdrid(Integer pkdrid) {
		this.pkdrid = pkdrid;
	}

	public String getTripamount() {
		return tripamount;
	}

	public void setTripamount(String tripamount) {
		this.tripamount = tripamount;
	}

	public String getTriphour() {
		return triphour;
	}

	public void setTriphour(String triphour) {
		this.triphour = triphour;
	}

	public Integer getPktripid() {
		return pktripid;
	}

	public void setPktripid(Integer pktripid) {
		this.pktripid = pktripid;
	}

	public String getDrmediumimg() {
		return drmediumimg;
	}

	public void setDrmediumimg(String drmediumimg) {
		this.drmediumimg = drmediumimg;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getDrlargeimg() {
		return drlargeimg;
	}

	public void setDrlargeimg(String drlargeimg) {
		this.drlargeimg = drlargeimg;
	}

	public Integer getLoyaltycostoff() {
		return loyaltycostoff;
	}

	public void setLoyaltycostoff(Integer loyaltycostoff) {
		this.loyaltycostoff = loyaltycostoff;
	}

	public String getDroriginalimg() {
		return droriginalimg;
	}

	public void setDroriginalimg(String droriginalimg) {
		this.droriginalimg = droriginalimg;
	}

	public String getTripstopaddress() {
		return tripstopaddress;
	}

	public void setTripstopaddress(String tripstopaddress) {
		this.tripstopaddress = tripstopaddress;
	}

	public String getDrsmallimg() {
		return drsmallimg;
	}

	public void setDrsmallimg(String drsmallimg) {
		this.drsmallimg = drsmallimg;
	}

	public String getTripstartaddress() {
		return tripstartaddress;
	}

	public void setTripstartaddress(String tripstartaddress) {
		this.tripstartaddress = tripstartaddress;
	}

	public String getTripdate() {
		return tripdate;
	}

	public void setTripdate(String tripdate) {
		this.tripdate = tripdate;
	}

	public String getIsfavoritedriver() {
		return isfavoritedriver;
	}

	public void setIsfavoritedriver(String isfavoritedriver) {
		this.isfavoritedriver = isfavoritedriver;
	}

	public String getPkappuid() {
		return pkappuid;
	}

	public void setPkappuid(String pkappuid) {
		this.pkappuid = pkappuid;
	}

	public String getIspaymentsuccess() {
		return ispaymentsuccess;
	}

	public void setIspaymentsuccess(String ispaymentsuccess) {
		this.ispaymentsuccess = ispaymentsuccess;
	}

	public String getLoyaltyUserDiscount() {
		return loyaltyUserDiscount;
	}

	public void setLoyaltyUserDiscount(String loyaltyUserDiscount) {
		this.loyaltyUserDiscount = loyaltyUserDiscount;
	}

	public String getTripTotalLengthMI() {
		return tripTotalLengthMI;
	}

	public void setTripTotalLengthMI(String tripTotalLengthMI) {
		this.tripTotalLengthMI = tripTotalLengthMI;
	}

	public String getBookingfee() {
		return bookingfee;
	}

	public void setBookingfee(String bookingfee) {
		this.bookingfee = bookingfee;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
