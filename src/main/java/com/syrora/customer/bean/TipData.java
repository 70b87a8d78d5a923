/*
 * Bundles the values for a tip as a Serializable bean. The fields are public and also exposed
 * through getters and setters, and both paths read the same value. The int fields default to 0, so
 * an unset pktripid or tippersent reads as 0, the same as one set to 0.
 */
package com.syrora.customer.bean;

import java.io.Serializable;

public class TipData implements Serializable {
	public int pkappuid;
	public String secret;
	public int pktripid;
	public String rate;
	public String note;
	public int tippersent;

	public int getPkappuid() {
		return pkappuid;
	}

	public void setPkappuid(int pkappuid) {
		this.pkappuid = pkappuid;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public int getPktripid() {
		return pktripid;
	}

	public void setPktripid(int pktripid) {
		this.pktripid = pktripid;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getTippersent() {
		return tippersent;
	}

	public void setTippersent(int tippersent) {
		this.tippersent = tippersent;
	}

}
