/*
 * Formats BigDecimal amounts with German digit grouping and a comma as the decimal separator,
 * always showing exactly the requested number of fraction digits and rounding half-up.
 */
package com.jaldavik.mobile.android.nbfutilities.extensions

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The currency text is appended as given, so 1234.567 with 2 places and "EUR" gives "1.234,57
 * EUR".
 */
fun BigDecimal.toStringWithIsoCurrency(decimalPlaces: Int, currency: String): String {
    val nf = NumberFormat.getInstance(Locale.GERMANY).apply {
        maximumFractionDigits = decimalPlaces
        minimumFractionDigits = decimalPlaces
        roundingMode = RoundingMode.HALF_UP
    }
    return "${nf.format(this)} $currency"
}

fun BigDecimal.toString(fraction: Int, currency: String? = null): String {
    val nf = if (currency != null) NumberFormat.getCurrencyInstance(Locale.GERMANY) else NumberFormat.getIntegerInstance(Locale.GERMANY)
    // The code is uppercased so "eur" is accepted, but Currency.getInstance throws for codes that
    // are not ISO 4217.
    currency?.let { nf.currency = Currency.getInstance(it.uppercase(Locale.ROOT)) }
    return nf.apply {
        maximumFractionDigits = fraction
        minimumFractionDigits = fraction
        roundingMode = RoundingMode.HALF_UP
    }.format(this)
}
