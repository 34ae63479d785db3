/*
 * Converts between long values and BDecimal amounts by way of BigDecimal, using the currency's
 * fraction-digit count from CurrencyUtils. Only NumberFormatException is caught, and each
 * direction then falls back to a fixed value.
 */
package com.jaldavik.smob.android.lib;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils;
import com.jaldavik.smob.hbci.math.BDecimal;

import java.math.BigDecimal;

import app.strings.StringTable;

public class BDecimalUtils {

	@SuppressWarnings("unused")
	private static final String TAG = LogUtils.getLogTag(BDecimalUtils.class);

	/**
	 * Helper function to convert from long to decimal
	 */
	public static BDecimal longToBDecimal(long value, String currencyCode) {
		try {
			int decimalDigits = CurrencyUtils.getCurrencyFractionDigits(currencyCode);
			BigDecimal bigDecimal = CurrencyUtils.longToBigDecimal(value, decimalDigits);
			return new BDecimal(bigDecimal.toString());
		} catch (NumberFormatException e) {
			// The fallback value comes from a string-table entry.
			return new BDecimal(StringTable.get(4330));
		}
	}

	/**
	 * Helper function to convert from decimal to long
	 */
	public static Long bDecimalToLong(BDecimal value, String currencyCode) {
		try {
			// Parses the BDecimal's string form back into a BigDecimal; a parse failure makes the
			// method return 0L.
			BigDecimal fromStringBDecimal = CurrencyUtils.getBigDecimalByString(value.toString());
			return CurrencyUtils.bigDecimalToLong(fromStringBDecimal, currencyCode);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}
}
