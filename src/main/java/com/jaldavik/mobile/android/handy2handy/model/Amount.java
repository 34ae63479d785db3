/*
 * Pairs a currency string with a long value and converts it to and from JSON. fromJson and asJson
 * use the same two keys. asJson leaves out a null currency, and fromJson reads a missing value as
 * 0. Text output uses only the value, formatted by AmountUtils, so the currency never appears in
 * it.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import com.jaldavik.mobile.android.handy2handy.utils.AmountUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.O;

public class Amount implements Serializable {

	public static final String CURRENCY_EUR = "EUR";
	public static final String CURRENCY_EUROSIGN = "\u20AC";

	public static final String JSON_KEY_CURRENCY = "currency";
	public static final String JSON_KEY_VALUE = "value";

	private String currency;
	private long value;

	public static Amount fromJson(JSONObject json) throws JSONException {
		Amount ret = new Amount();
		// A missing key leaves the default, which is a null currency or a value of 0. A value key
		// that cannot be read as a long throws JSONException.
		if (json.has(JSON_KEY_CURRENCY)) {
			ret.setCurrency(json.getString(JSON_KEY_CURRENCY));
		}
		if (json.has(JSON_KEY_VALUE)) {
			ret.setValue(json.getLong(JSON_KEY_VALUE));
		}
		return ret;
	}

	public static Amount createEurAmount(long value) {
		Amount ret = new Amount();
		ret.setCurrency(O.a(6990));
		ret.setValue(value);
		return ret;
	}

	public JSONObject asJson() throws JSONException {
		JSONObject ret = new JSONObject();
		if (currency != null) {
			ret.put(JSON_KEY_CURRENCY, currency);
		}
		ret.put(JSON_KEY_VALUE, value);
		return ret;
	}

	public String getCurrency() {
		return currency;
	}

	public Amount setCurrency(String currency) {
		this.currency = currency;
		return this;
	}

	public long getValue() {
		return value;
	}

	public Amount setValue(long value) {
		this.value = value;
		return this;
	}

	@Override
	public String toString() {
		return AmountUtils.amountToString(value);
	}

	/**
	 * Gives null for zero only when zeroAsNull is set. For example, value 0 with true gives null,
	 * and value 0 with false gives toString().
	 */
	public String toStringForEditText(boolean zeroAsNull) {
		if (value == 0 && zeroAsNull) {
			return null;
		} else {
			return toString();
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Amount amount = (Amount) o;

		if (value != amount.value) {
			return false;
		}
		// Currencies match when both are null or when they are equal by String.equals.
		return !(currency != null ? !currency.equals(amount.currency) : amount.currency != null);
	}

	@Override
	public int hashCode() {
		int result = currency != null ? currency.hashCode() : 0;
		// Folds the 64-bit value into an int by XOR of its upper and lower halves, the same way
		// Long.hashCode does.
		result = 31 * result + (int) (value ^ (value >>> 32));
		return result;
	}
}
