/*
 * Turns amounts stored as a Long count of minor units into German-formatted strings:
 * longToBigDecimal shifts the decimal point, then a NumberFormat fixed to exactly fraction digits
 * with half-up rounding renders the value plainly, with a currency symbol, or with the ISO code
 * appended.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class FormattingUtils {
    companion object {

        fun formatAmountAsString(amount: Long, fraction: Int): String {
            return bigDecimalToString(longToBigDecimal(amount, fraction), fraction)
        }

        fun longToBigDecimal(value: Long, fraction: Int): BigDecimal {
            // E.g. 123456 with fraction 2 becomes 1234.56, and fraction 0 keeps the value
            // unchanged.
            return BigDecimal(value).movePointLeft(fraction)
        }

        fun bigDecimalToString(value: BigDecimal, fraction: Int): String {
            // German grouping and decimal marks, so 1234.56 is rendered as "1.234,56".
            val format = NumberFormat.getNumberInstance(Locale.GERMANY)
            format.maximumFractionDigits = fraction;
            format.minimumFractionDigits = fraction;
            format.roundingMode = RoundingMode.HALF_UP
            return format.format(value)
        }

        fun formatAmountAsString(amount: Long, fraction: Int, currency: String): String {
            return bigDecimalToString(longToBigDecimal(amount, fraction), fraction, currency)
        }

        fun bigDecimalToString(value: BigDecimal, fraction: Int, currency: String): String {
            val format = NumberFormat.getCurrencyInstance(Locale.GERMANY)
            // The code is uppercased, so "eur" works, and Currency.getInstance throws
            // IllegalArgumentException for a code it does not know.
            format.currency = Currency.getInstance(currency.uppercase(Locale.getDefault()))
            format.maximumFractionDigits = fraction;
            format.minimumFractionDigits = fraction;
            format.roundingMode = RoundingMode.HALF_UP
            return format.format(value)
        }

        /**
         * The given ISO 4217 currency code is appended as is (e.g. "CHF") instead of a currency symbol.
         */
        fun bigDecimalToStringWithIsoCurrency(value: BigDecimal, decimalPlaces: Int, currency: String): String {
            val format = NumberFormat.getInstance(Locale.GERMANY)
            format.maximumFractionDigits = decimalPlaces;
            format.minimumFractionDigits = decimalPlaces;
            format.roundingMode = RoundingMode.HALF_UP
            // The code follows a space, so 12.5 with 2 places and "CHF" gives "12,50 CHF".
            return  format.format(value) + " " + currency
        }

        fun getCurrencySymbol(currency: String): String {
            return Currency.getInstance(currency.uppercase(Locale.getDefault()))
                .getSymbol(Locale.GERMANY)
        }
    }
}
