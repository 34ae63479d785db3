package com.jaldavik.smob.android.utils

import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfutilities.utils.CurrencyUtils
import hbci.parser.groups.Saldo1
import java.math.BigDecimal
import java.math.BigInteger
import app.strings.O

/**
 * Convert a given [Saldo1] to [Amount]
 */
fun Saldo1?.toAmount(): Amount? {
    // Returns null rather than a zero amount when the balance or its value is missing.
    return if (this != null && wert != null) {
        // fall back to a default currency when none is given
        val cur = waehrung ?: O.a(9085)
        // The value is rebuilt from mantissa and scale, so mantissa 12345 with scale 2 gives
        // 123.45 before conversion to a long.
        Amount(
            CurrencyUtils.bigDecimalToLong(BigDecimal(BigInteger.valueOf(wert.mantissa), wert.scale), cur)!!,
            cur,
            CurrencyUtils.getCurrencyFractionDigits(cur)
        )
    } else null
}
