package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain holder for one stored payment method. Every field is a wrapper or a String, so null means
 * "not supplied". The JSON mapper writes no key for a null field, and it restores null when the
 * key is missing or null.
 */
public class Payment implements Serializable {

	/**
	 * Integer rather than int, so a missing id stays null instead of quietly becoming 0.
	 */
	private Integer pkpayid;
	private Integer fkappuid;
	private String paytype;
	private Integer paydefault;
	private String paypalemail;
	private String paypalfname;
	private String paypallname;
	private String googlewalletemail;
	private String cardnumber;
	private String cardtype;
	/**
	 * Expiry month and year are kept as text, so a value like "03" keeps its leading zero. Nothing
	 * here checks the range.
	 */
	private String cardexpmonth;
	private String cardexpyear;
	private String cardonname;
	/**
	 * Timestamps are stored exactly as received. This class does no parsing or time zone handling.
	 */
	private String createdt;
	private String updatedt;
	private String authcustomerpaymentprofileid;
	private Integer isvalidcard;
	private String cardicon;
	/**
	 * The JSON mapper neither reads nor writes these entries, so they live only in memory and in
	 * Java serialization. Every value must itself be Serializable, or serializing the Payment
	 * fails.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The pkpayid
	 */
	public Integer getPkpayid() {
		return pkpayid;
	}

	/**
	 * 
	 * @param pkpayid
	 *            The pkpayid
	 */
	public void setPkpayid(Integer pkpayid) {
		this.pkpayid = pkpayid;
	}

	/**
	 * 
	 * @return The fkappuid
	 */
	public Integer getFkappuid() {
		return fkappuid;
	}

	/**
	 * 
	 * @param fkappuid
	 *            The fkappuid
	 */
	public void setFkappuid(Integer fkappuid) {
		this.fkappuid = fkappuid;
	}

	/**
	 * 
	 * @return The paytype
	 */
	public String getPaytype() {
		return paytype;
	}

	/**
	 * 
	 * @param paytype
	 *            The paytype
	 */
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	/**
	 * 
	 * @return The paydefault
	 */
	public Integer getPaydefault() {
		return paydefault;
	}

	/**
	 * 
	 * @param paydefault
	 *            The paydefault
	 */
	public void setPaydefault(Integer paydefault) {
		this.paydefault = paydefault;
	}

	/**
	 * 
	 * @return The paypalemail
	 */
	public String getPaypalemail() {
		return paypalemail;
	}

	/**
	 * 
	 * @param paypalemail
	 *            The paypalemail
	 */
	public void setPaypalemail(String paypalemail) {
		this.paypalemail = paypalemail;
	}

	/**
	 * 
	 * @return The paypalfname
	 */
	public String getPaypalfname() {
		return paypalfname;
	}

	/**
	 * 
	 * @param paypalfname
	 *            The paypalfname
	 */
	public void setPaypalfname(String paypalfname) {
		this.paypalfname = paypalfname;
	}

	/**
	 * 
	 * @return The paypallname
	 */
	public String getPaypallname() {
		return paypallname;
	}

	/**
	 * 
	 * @param paypallname
	 *            The paypallname
	 */
	public void setPaypallname(String paypallname) {
		this.paypallname = paypallname;
	}

	/**
	 * 
	 * @return The googlewalletemail
	 */
	public String getGooglewalletemail() {
		return googlewalletemail;
	}

	/**
	 * 
	 * @param googlewalletemail
	 *            The googlewalletemail
	 */
	public void setGooglewalletemail(String googlewalletemail) {
		this.googlewalletemail = googlewalletemail;
	}

	/**
	 * 
	 * @return The cardnumber
	 */
	public String getCardnumber() {
		return cardnumber;
	}

	/**
	 * 
	 * @param cardnumber
	 *            The cardnumber
	 */
	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	/**
	 * 
	 * @return The cardtype
	 */
	public String getCardtype() {
		return cardtype;
	}

	/**
	 * 
	 * @param cardtype
	 *            The cardtype
	 */
	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
	}

	/**
	 * 
	 * @return The cardexpmonth
	 */
	public String getCardexpmonth() {
		return cardexpmonth;
	}

	/**
	 * 
	 * @param cardexpmonth
	 *            The cardexpmonth
	 */
	public void setCardexpmonth(String cardexpmonth) {
		this.cardexpmonth = cardexpmonth;
	}

	/**
	 * 
	 * @return The cardexpyear
	 */
	public String getCardexpyear() {
		return cardexpyear;
	}

	/**
	 * 
	 * @param cardexpyear
	 *            The cardexpyear
	 */
	public void setCardexpyear(String cardexpyear) {
		this.cardexpyear = cardexpyear;
	}

	/**
	 * 
	 * @return The cardonname
	 */
	public String getCardonname() {
		return cardonname;
	}

	/**
	 * 
	 * @param cardonname
	 *            The cardonname
	 */
	public void setCardonname(String cardonname) {
		this.cardonname = cardonname;
	}

	/**
	 * 
	 * @return The createdt
	 */
	public String getCreatedt() {
		return createdt;
	}

	/**
	 * 
	 * @param createdt
	 *            The createdt
	 */
	public void setCreatedt(String createdt) {
		this.createdt = createdt;
	}

	/**
	 * 
	 * @return The updatedt
	 */
	public String getUpdatedt() {
		return updatedt;
	}

	/**
	 * 
	 * @param updatedt
	 *            The updatedt
	 */
	public void setUpdatedt(String updatedt) {
		this.updatedt = updatedt;
	}

	/**
	 * 
	 * @return The authcustomerpaymentprofileid
	 */
	public String getAuthcustomerpaymentprofileid() {
		return authcustomerpaymentprofileid;
	}

	/**
	 * 
	 * @param authcustomerpaymentprofileid
	 *            The authcustomerpaymentprofileid
	 */
	public void setAuthcustomerpaymentprofileid(
			String authcustomerpaymentprofileid) {
		this.authcustomerpaymentprofileid = authcustomerpaymentprofileid;
	}

	/**
	 * 
	 * @return The isvalidcard
	 */
	public Integer getIsvalidcard() {
		return isvalidcard;
	}

	/**
	 * 
	 * @param isvalidcard
	 *            The isvalidcard
	 */
	public void setIsvalidcard(Integer isvalidcard) {
		this.isvalidcard = isvalidcard;
	}

	/**
	 * 
	 * @return The cardicon
	 */
	public String getCardicon() {
		return cardicon;
	}

	/**
	 * 
	 * @param cardicon
	 *            The cardicon
	 */
	public void setCardicon(String cardicon) {
		this.cardicon = cardicon;
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller show up in this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * A repeated name replaces the earlier value. HashMap also accepts a null name and null
	 * values.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
