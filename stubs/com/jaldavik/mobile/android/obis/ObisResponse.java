package com.jaldavik.mobile.android.obis;

import java.io.Serializable;

/**
 * Stand-in for the OBiS client's answer (see {@link ObisClient}): an IBAN, or an OBiS return code
 * (10: bank code invalid, 11: account number invalid), or an HTTP error.
 */
public class ObisResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	static final int RC_OK = 0;
	static final int RC_BANKCODE_INVALID = 10;
	static final int RC_ACCOUNTNUMBER_INVALID = 11;

	private final String iban;
	private final int obisReturnCode;
	private final boolean httpError;

	private ObisResponse(String iban, int obisReturnCode, boolean httpError) {
		this.iban = iban;
		this.obisReturnCode = obisReturnCode;
		this.httpError = httpError;
	}

	static ObisResponse success(String iban) {
		return new ObisResponse(iban, RC_OK, false);
	}

	static ObisResponse error(int obisReturnCode) {
		return new ObisResponse(null, obisReturnCode, false);
	}

	public boolean isSuccess() {
		return !httpError && obisReturnCode == RC_OK && iban != null;
	}

	public boolean isHttpError() {
		return httpError;
	}

	public int getObisReturnCode() {
		return obisReturnCode;
	}

	public String getIban() {
		return iban;
	}
}
