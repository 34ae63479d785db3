/*
 * Holds an exchange rate and its two currencies as strings; the constructor gives all three the
 * same string-table text, and toString prints them as "rate (currency1/currency2)".
 */
package com.jaldavik.smob.hbci.swift;

import app.strings.StringTable;

public class ExchangeRate {
	String currency1;
	String currency2;
	String rate;

	public ExchangeRate() {
		currency1 = currency2 = rate = StringTable.get(6194);
	}

	public String getCurrency1() {
		return currency1;
	}

	public String getCurrency2() {
		return currency2;
	}

	public String getRate() {
		return rate;
	}

	@Override
	public String toString() {
		return new StringBuffer().append(getRate()).append(" (")
				.append(getCurrency1()).append('/').append(getCurrency2())
				.append(')').toString();
	}
}
