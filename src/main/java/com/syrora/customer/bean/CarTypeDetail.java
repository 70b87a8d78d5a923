/*
 * Holds the details of one car type: three text properties and six numeric ones, where
 * fareestimate is a double and the rest are ints. The Gson @SerializedName annotations bind each
 * field to a JSON key for Gson. The LoganSquare mapper uses its own literal keys, which are the
 * same names. toString renders every field as name = 'value' pairs on one line.
 */
package com.syrora.customer.bean;

import com.google.gson.annotations.SerializedName;

public class CarTypeDetail {

	/**
	 * Numeric fields default to 0 and text fields default to null until they are set.
	 */
	@SerializedName("maxpeople")
	private int maxpeople;

	@SerializedName("cartype")
	private String cartype;

	@SerializedName("freewaitingminutesfornormalarea")
	private int freewaitingminutesfornormalarea;

	@SerializedName("fareestimate")
	private double fareestimate;

	@SerializedName("cartypepicturepath")
	private String cartypepicturepath;

	@SerializedName("maxluggage")
	private int maxluggage;

	@SerializedName("pkctid")
	private int pkctid;

	@SerializedName("description")
	private String description;

	@SerializedName("freewaitingminutesforairport")
	private int freewaitingminutesforairport;

	/**
	 * No range check is made here or in the other numeric setters, so a zero or negative count is
	 * stored as given.
	 */
	public void setMaxpeople(int maxpeople){
		this.maxpeople = maxpeople;
	}

	public int getMaxpeople(){
		return maxpeople;
	}

	public void setCartype(String cartype){
		this.cartype = cartype;
	}

	public String getCartype(){
		return cartype;
	}

	public void setCartypepicturepath(String cartypepicturepath){
		this.cartypepicturepath = cartypepicturepath;
	}

	public String getCartypepicturepath(){
		return cartypepicturepath;
	}

	public void setFreewaitingminutesfornormalarea(int freewaitingminutesfornormalarea){
		this.freewaitingminutesfornormalarea = freewaitingminutesfornormalarea;
	}

	public int getFreewaitingminutesfornormalarea(){
		return freewaitingminutesfornormalarea;
	}

	/**
	 * fareestimate is a double, so it carries the usual binary floating-point rounding of decimal
	 * fares.
	 */
	public void setFareestimate(double fareestimate){
		this.fareestimate = fareestimate;
	}

	public double getFareestimate(){
		return fareestimate;
	}

	public void setPkctid(int pkctid){
		this.pkctid = pkctid;
	}

	public int getPkctid(){
		return pkctid;
	}

	public void setMaxluggage(int maxluggage){
		this.maxluggage = maxluggage;
	}

	public int getMaxluggage(){
		return maxluggage;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setFreewaitingminutesforairport(int freewaitingminutesforairport){
		this.freewaitingminutesforairport = freewaitingminutesforairport;
	}

	public int getFreewaitingminutesforairport(){
		return freewaitingminutesforairport;
	}

	/**
	 * The order here differs from the field order. Quotes wrap numbers and nulls alike: with only
	 * maxpeople 4 and cartype "Sedan" set, the output begins CarTypeDetail{maxpeople = '4',cartype
	 * = 'Sedan',cartypepicturepath = 'null' and shows every other number as '0' or '0.0'.
	 */
	@Override
 	public String toString(){
		return 
			"CarTypeDetail{" + 
			"maxpeople = '" + maxpeople + '\'' + 
			",cartype = '" + cartype + '\'' + 
			",cartypepicturepath = '" + cartypepicturepath + '\'' + 
			",freewaitingminutesfornormalarea = '" + freewaitingminutesfornormalarea + '\'' + 
			",fareestimate = '" + fareestimate + '\'' + 
			",pkctid = '" + pkctid + '\'' + 
			",maxluggage = '" + maxluggage + '\'' + 
			",description = '" + description + '\'' + 
			",freewaitingminutesforairport = '" + freewaitingminutesforairport + '\'' + 
			"}";
		}
}
