package com.syrora.customer.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holder for one promo code's terms. All numbers are Integer, so null marks a value that was not
 * supplied, and fractional amounts cannot be stored.
 */
public class PromoCode implements Serializable {

	private Integer pkpcid;
	private String promocode;
	private Integer minrequiredtripamount;
	private String discounttype;
	private Integer flatoffdiscount;
	private Integer percentagediscount;
	private Integer maxdiscount;
	/**
	 * The JSON mapper neither reads nor writes this map. Its values must be Serializable for Java
	 * serialization of the PromoCode to succeed.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The pkpcid
	 */
	public Integer getPkpcid() {
		return pkpcid;
	}

	/**
	 * 
	 * @param pkpcid
	 *            The pkpcid
	 */
	public void setPkpcid(Integer pkpcid) {
		this.pkpcid = pkpcid;
	}

	/**
	 * 
	 * @return The promocode
	 */
	public String getPromocode() {
		return promocode;
	}

	/**
	 * 
	 * @param promocode
	 *            The promocode
	 */
	public void setPromocode(String promocode) {
		this.promocode = promocode;
	}

	/**
	 * 
	 * @return The minrequiredtripamount
	 */
	public Integer getMinrequiredtripamount() {
		return minrequiredtripamount;
	}

	/**
	 * 
	 * @param minrequiredtripamount
	 *            The minrequiredtripamount
	 */
	public void setMinrequiredtripamount(Integer minrequiredtripamount) {
		this.minrequiredtripamount = minrequiredtripamount;
	}

	/**
	 * 
	 * @return The discounttype
	 */
	public String getDiscounttype() {
		return discounttype;
	}

	/**
	 * 
	 * @param discounttype
	 *            The discounttype
	 */
	public void setDiscounttype(String discounttype) {
		this.discounttype = discounttype;
	}

	/**
	 * 
	 * @return The flatoffdiscount
	 */
	public Integer getFlatoffdiscount() {
		return flatoffdiscount;
	}

	/**
	 * 
	 * @param flatoffdiscount
	 *            The flatoffdiscount
	 */
	public void setFlatoffdiscount(Integer flatoffdiscount) {
		this.flatoffdiscount = flatoffdiscount;
	}

	/**
	 * 
	 * @return The percentagediscount
	 */
	public Integer getPercentagediscount() {
		return percentagediscount;
	}

	/**
	 * 
	 * @param percentagediscount
	 *            The percentagediscount
	 */
	public void setPercentagediscount(Integer percentagediscount) {
		this.percentagediscount = percentagediscount;
	}

	/**
	 * 
	 * @return The maxdiscount
	 */
	public Integer getMaxdiscount() {
		return maxdiscount;
	}

	/**
	 * 
	 * @param maxdiscount
	 *            The maxdiscount
	 */
	public void setMaxdiscount(Integer maxdiscount) {
		this.maxdiscount = maxdiscount;
	}

	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * Stores the caller's map itself, not a copy. It also accepts null, after which
	 * getAdditionalProperties returns null.
	 */
	public void setAdditionalProperties(Map<String, Object> additionalProperties) {
		this.additionalProperties = additionalProperties;
	}


}
