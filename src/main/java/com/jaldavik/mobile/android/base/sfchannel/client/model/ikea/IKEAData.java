/*
 * Serializable base for bank lookup results: bank name, blz, keaBlz, rzId, a nullable bankId and a
 * status code. IKEAHBCIPT extends it directly, while IKEAHBCI and IKEAEbics reach it through
 * IKEAHbciEbicsBase; their label and info-text getters compare statusCode with NO_ERROR.
 */
package com.jaldavik.mobile.android.base.sfchannel.client.model.ikea;

import java.io.Serializable;

public class IKEAData implements Serializable {

	// statusCodes
	public static final int NO_ERROR = 0;
	public static final int ERROR_NOT_INITIALIZED = -1;
	public static final int ERROR_BANK_NOT_SUPPORTED_TECHNICALLY_OR_NOT_AVAILABLE = 1;

	protected String bankName;

	protected String blz;

	protected String keaBlz;

	protected int rzId;

	/**
	 * Integer, unlike rzId, so it can be null when unset, while rzId reads 0.
	 */
	protected Integer bankId;

	/**
	 * Status Code for IKEAData
	 */
	protected int statusCode = ERROR_NOT_INITIALIZED;

	/**
	 * Leaves statusCode at ERROR_NOT_INITIALIZED (-1), so subclass getters return stored labels
	 * without defaults until the status becomes NO_ERROR.
	 */
	public IKEAData() {
	}

	public IKEAData(int statusCode) {
		this.statusCode = statusCode;
	}

	public Integer getBankId() {
		return bankId;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public String getBlz() {
		return blz;
	}

	public void setBlz(String blz) {
		this.blz = blz;
	}

	public String getKeaBlz() {
		return keaBlz;
	}

	public void setKeaBlz(String keaBlz) {
		this.keaBlz = keaBlz;
	}

	public int getRzId() {
		return rzId;
	}

	public void setRzId(int rzId) {
		this.rzId = rzId;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

}
