/*
 * Base record with a bank id, bank codes, bank name, rzId and a status code, along with the
 * constants for that code. Subclasses for each protocol add their own fields.
 */
package com.jaldavik.connector.channel.client.model.ikea;

public class IKEAData {

	public static final int NO_ERROR = 0;
	public static final int ERROR_BANK_NOT_SUPPORTED_TECHNICALLY_OR_NOT_AVAILABLE = 1;
	public static final int ERROR_NOT_INITIALIZED = -1;
	
	protected Integer bankId;
	protected String blz;
	protected String keaBlz;
	protected String bankName;
	protected int rzId;// Rechenzentrum
	/**
	 * Defaults to ERROR_NOT_INITIALIZED (-1), so an object built with the no-argument constructor
	 * reports not initialized until a status is set.
	 */
	protected int statusCode = ERROR_NOT_INITIALIZED;
	
	public IKEAData() {}
	
	/**
	 * Builds a status-only instance, for example with NO_ERROR or
	 * ERROR_BANK_NOT_SUPPORTED_TECHNICALLY_OR_NOT_AVAILABLE.
	 */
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
