/*
 * Plain data holder with three boolean flags and three string values, read and written through
 * getters and setters that store values unchanged; its JSON mapper reads and writes the same
 * fields.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class PickupLocationServiceAvailable implements Serializable{
	
	/**
	 * Primitive flags start false and cannot be null, so an absent JSON key reads as false.
	 */
	private boolean allowOnDemandRequest;
	private boolean allowReservationRequest;
	private boolean allowByTheHourRequest;
	/**
	 * Stored as text; nothing here parses or checks a number.
	 */
	private String futureMinuteFromAllowReservation;
	private String futureMinuteFromAllowByTheHour;
	private String minimumBookingHours;
	
	/**
	 * Boolean getters use the is prefix, which the mapper pairs with JSON keys such as
	 * "isAllowOnDemandRequest".
	 */
	public boolean isAllowOnDemandRequest() {
		return allowOnDemandRequest;
	}
	public void setAllowOnDemandRequest(boolean allowOnDemandRequest) {
		this.allowOnDemandRequest = allowOnDemandRequest;
	}
	public boolean isAllowReservationRequest() {
		return allowReservationRequest;
	}
	public void setAllowReservationRequest(boolean allowReservationRequest) {
		this.allowReservationRequest = allowReservationRequest;
	}
	public boolean isAllowByTheHourRequest() {
		return allowByTheHourRequest;
	}
	public void setAllowByTheHourRequest(boolean allowByTheHourRequest) {
		this.allowByTheHourRequest = allowByTheHourRequest;
	}
	public String getFutureMinuteFromAllowReservation() {
		return futureMinuteFromAllowReservation;
	}
	public void setFutureMinuteFromAllowReservation(
			String futureMinuteFromAllowReservation) {
		this.futureMinuteFromAllowReservation = futureMinuteFromAllowReservation;
	}
	public String getFutureMinuteFromAllowByTheHour() {
		return futureMinuteFromAllowByTheHour;
	}
	public void setFutureMinuteFromAllowByTheHour(
			String futureMinuteFromAllowByTheHour) {
		this.futureMinuteFromAllowByTheHour = futureMinuteFromAllowByTheHour;
	}
	public String getMinimumBookingHours() {
		return minimumBookingHours;
	}
	public void setMinimumBookingHours(String minimumBookingHours) {
		this.minimumBookingHours = minimumBookingHours;
	}
	
	

}
