/*
 * Parses a transaction status payload from JSON into four immutable fields. Missing string keys
 * become empty strings, and a missing count becomes 1.
 */
package com.jaldavik.mobile.android.handy2handy.gcm.data;

import org.json.JSONObject;

import app.strings.O;

public class TransactionStatusData {

	/**
	 * ID der Transaktion
	 */
	private final static String KEY_TX_ID = "txId";

	/**
	 * Status der Transaktion als String
	 */
	private final static String KEY_TX_STATUS = "txStatus";

	/**
	 * Anzahl der Transaktionen
	 */
	private final static String KEY_TX_COUNT = "txCount";

	/**
	 * Timeout der Transaktion
	 */
	private final static String KEY_TX_TIMEOUT = "txTimeout";

	private final String txId;

	private final String txStatus;

	private final int txCount;

	private final String txTimeout;

	public TransactionStatusData(final JSONObject json) {
		txId = json.optString(O.a(19816));
		txStatus = json.optString(KEY_TX_STATUS);
		txTimeout = json.optString(KEY_TX_TIMEOUT);
		// The count falls back to 1 when the key is missing or not numeric, so a payload without
		// it counts as one transaction.
		txCount = json.optInt(KEY_TX_COUNT, 1);
	}

	public String getTxId() {
		return txId;
	}

	public String getTxStatus() {
		return txStatus;
	}

	public int getTxCount() {
		return txCount;
	}

	public String getTxTimeout() {
		return txTimeout;
	}

}
