package sf

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Converts a decimal amount to its integral form: the value in hundredths (two decimal places),
 * the form `NbfAmount` keeps by default.
 */
object AmountConverter {
    private const val DECIMAL_PLACES = 2

    @Suppress("UNUSED_PARAMETER")
    fun bigDecimalToLong(amount: BigDecimal, currency: String): Long =
        amount.setScale(DECIMAL_PLACES, RoundingMode.HALF_UP).unscaledValue().toLong()
}
