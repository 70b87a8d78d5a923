/*
 * Holds one setting, intervalInMinuteForFutureTripAdd, as a String that Setting$$JsonObjectMapper
 * reads from and writes to JSON under the same key.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class Setting implements Serializable {

	private String intervalInMinuteForFutureTripAdd;

	public String getIntervalInMinuteForFutureTripAdd() {
		return intervalInMinuteForFutureTripAdd;
	}

	public void setIntervalInMinuteForFutureTripAdd(String intervalInMinuteForFutureTripAdd) {
		this.intervalInMinuteForFutureTripAdd = intervalInMinuteForFutureTripAdd;
	}
	
	
}
