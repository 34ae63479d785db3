package com.jaldavik.mobile.android.nbfutilities.extensions

import java.math.BigDecimal

fun Long.toBigDecimal(fraction: Int): BigDecimal {
    // The long is read as minor units, so 12345 with fraction 2 gives 123.45.
    return BigDecimal(this).movePointLeft(fraction)
}

fun Long.formatAmountAsString(fraction: Int, currency: String? = null): String {
    // For example, 12345 with fraction 2 and "eur" gives "123,45 €".
    return this.toBigDecimal(fraction).toString(fraction = fraction, currency = currency)
}
