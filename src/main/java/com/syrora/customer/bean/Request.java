/*
 * Carries one request's data as a mutable Serializable bean: pickup and drop-off coordinates and
 * addresses, counts, type codes, identifiers and flags. Each value sits in a private field behind
 * a plain getter and setter, with no validation, conversion or defaulting. Callers fill the bean
 * with setters and read it back with getters. Nothing in the class ties one field to another, so
 * keeping coordinates, addresses and identifiers consistent is up to whoever fills it.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize.
 */
public class Request implements Serializable {
	private String frndname;
	/**
	 * The four coordinates are boxed Double, so each stays null until set. Unboxing an unset one
	 * into a double throws NullPointerException.
	 */
	private Double tolongitude;
	private Double tolatitude;
	private Double fromlongitude;
	private Double fromlatitude;
	private String fromaddress;
	private String fkappuid;
	private String socketid;
	private String secret;
	private String toaddress;
	private String type;
	private String requestcomment;
	private String pkpcid;
	private String dateTime;
	/**
	 * Counts such as noofpassengers and noofvehicles are kept as Strings. A caller that needs
	 * numbers must parse them and handle null or non-numeric text.
	 */
	private String noofpassengers;
	private String frndphone;
	private String noofvehicles;
	private String cartype;
	private String actualpkctid;
	private String fkctid;
	/**
	 * This primitive boolean defaults to false. Its accessors are isFavDriver and setFavDriver, so
	 * bean introspection sees a property named favDriver, not isFavDriver.
	 */
	private boolean isFavDriver;
	/**
	 * The Integer pkCtId sits beside the String fkctid and actualpkctid. No setter converts or
	 * copies between them, so each must be set on its own.
	 */
	private Integer pkCtId;
	private String driverDistance;
	
	private String tripStatus;
    private String favoriteDriverAreaRange;
    
    /**
     * This field is null until set, and assigning it to an int variable throws
     * NullPointerException in that case.
     */
    private Integer futureTripMin;
    private String iskeypointsredeem;
    
    
	public String getActualpkctid() {
		return actualpkctid;
	}

	public void setActualpkctid(String actualpkctid) {
		this.actualpkctid = actualpkctid;
	}

	public String getFrndname() {
		return frndname;
	}

	public void setFrndname(String frndname) {
		this.frndname = frndname;
	}

	public String getFrndphone() {
		return frndphone;
	}

	public void setFrndphone(String frndphone) {
		this.frndphone = frndphone;
	}

	public String getFkappuid() {
		return fkappuid;
	}

	public void setFkappuid(String fkappuid) {
		this.fkappuid = fkappuid;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public Double getFromlatitude() {
		return fromlatitude;
	}

	public void setFromlatitude(Double fromlatitude) {
		this.fromlatitude = fromlatitude;
	}

	public Double getFromlongitude() {
		return fromlongitude;
	}

	public void setFromlongitude(Double fromlongitude) {
		this.fromlongitude = fromlongitude;
	}

	public Double getTolatitude() {
		return tolatitude;
	}

	public void setTolatitude(Double tolatitude) {
		this.tolatitude = tolatitude;
	}

	public Double getTolongitude() {
		return tolongitude;
	}

	public void setTolongitude(Double tolongitude) {
		this.tolongitude = tolongitude;
	}

	public String getFromaddress() {
		return fromaddress;
	}

	public void setFromaddress(String fromaddress) {
		this.fromaddress = fromaddress;
	}

	public String getToaddress() {
		return toaddress;
	}

	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSocketid() {
		return socketid;
	}

	public void setSocketid(String socketid) {
		this.socketid = socketid;
	}

	public String getPkpcid() {
		return pkpcid;
	}

	public void setPkpcid(String pkpcid) {
		this.pkpcid = pkpcid;
	}

	
	public String getNoofpassengers() {
		return noofpassengers;
	}

	public void setNoofpassengers(String noofpassengers) {
		this.noofpassengers = noofpassengers;
	}

	public String getFkctid() {
		return fkctid;
	}

	public void setFkctid(String fkctid) {
		this.fkctid = fkctid;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getNoofvehicles() {
		return noofvehicles;
	}

	public void setNoofvehicles(String noofvehicles) {
		this.noofvehicles = noofvehicles;
	}

	public String getCartype() {
		return cartype;
	}

	public void setCartype(String cartype) {
		this.cartype = cartype;
	}

	public String getRequestcomment() {
		return requestcomment;
	}

	public void setRequestcomment(String requestcomment) {
		this.requestcomment = requestcomment;
	}

	public boolean isFavDriver() {
		return isFavDriver;
	}

	public void setFavDriver(boolean isFavDriver) {
		this.isFavDriver = isFavDriver;
	}

	public Integer getPkCtId() {
		return pkCtId;
	}

	public void setPkCtId(Integer pkCtId) {
		this.pkCtId = pkCtId;
	}

	public String getDriverDistance() {
		return driverDistance;
	}

	public void setDriverDistance(String driverDistance) {
		this.driverDistance = driverDistance;
	}

	public String getTripStatus() {
		return tripStatus;
	}

	public void setTripStatus(String tripStatus) {
		this.tripStatus = tripStatus;
	}

	public String getFavoriteDriverAreaRange() {
		return favoriteDriverAreaRange;
	}

	public void setFavoriteDriverAreaRange(String favoriteDriverAreaRange) {
		this.favoriteDriverAreaRange = favoriteDriverAreaRange;
	}

	public Integer getFutureTripMin() {
		return futureTripMin;
	}

	public void setFutureTripMin(Integer futureTripMin) {
		this.futureTripMin = futureTripMin;
	}

	public String getIskeypointsredeem() {
		return iskeypointsredeem;
	}

	public void setIskeypointsredeem(String iskeypointsredeem) {
		this.iskeypointsredeem = iskeypointsredeem;
	}

	
	
}
