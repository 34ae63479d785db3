package com.jaldavik.mobile.android.nbfutilities.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * Amounts as minor units (cents) and as BigDecimal, in German notation ("1.234,56").
 */
object CurrencyUtils {

    private val GERMAN = Locale.GERMANY

    /** The currency's fraction digits; 2 for an unknown or missing code. */
    @JvmStatic
    fun getCurrencyFractionDigits(currencyCode: String?): Int =
        try {
            Currency.getInstance(currencyCode ?: "EUR").defaultFractionDigits.takeIf { it >= 0 } ?: 2
        } catch (e: IllegalArgumentException) {
            2
        }

    /** 1234 cents in EUR are 12.34. */
    @JvmStatic
    fun longToBigDecimal(amount: Long, currencyCode: String?): BigDecimal =
        BigDecimal.valueOf(amount, getCurrencyFractionDigits(currencyCode))

    /** 1234 with 2 fraction digits is 12.34. */
    @JvmStatic
    fun longToBigDecimal(amount: Long, fractionDigits: Int): BigDecimal = BigDecimal.valueOf(amount, fractionDigits)

    /** 12.345 EUR are 1235 cents (rounded half up); null stays null. */
    @JvmStatic
    fun bigDecimalToLong(amount: BigDecimal?, currencyCode: String?): Long? =
        amount?.setScale(getCurrencyFractionDigits(currencyCode), RoundingMode.HALF_UP)?.unscaledValue()?.toLong()

    /** Reads "1.234,56" as well as "1234.56"; blank or unreadable text is null. */
    @JvmStatic
    fun getBigDecimalByString(amount: String?): BigDecimal? {
        if (amount.isNullOrBlank()) return null
        val text = amount.trim().replace(" ", "")
        val plain = if (text.contains(',')) text.replace(".", "").replace(',', '.') else text
        return plain.toBigDecimalOrNull()
    }

    /** "1.234,56", followed by the currency code when [withCurrency]; null is "". */
    @JvmStatic
    fun bigDecimalToString(amount: BigDecimal?, currencyCode: String?, withCurrency: Boolean): String {
        if (amount == null) return ""
        val digits = getCurrencyFractionDigits(currencyCode)
        val format = DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(GERMAN)).apply {
            minimumFractionDigits = digits
            maximumFractionDigits = digits
            roundingMode = RoundingMode.HALF_UP
        }
        val text = format.format(amount)
        return if (withCurrency && currencyCode != null) "$text $currencyCode" else text
    }

    @JvmStatic
    fun formatBigDecimalAsCurrency(amount: BigDecimal?, currencyCode: String?): String =
        bigDecimalToString(amount, currencyCode, true)

    /** 1234 cents are "12,34". */
    @JvmStatic
    fun formatLongToStringAsBigDecimal(cents: Long): String =
        bigDecimalToString(longToBigDecimal(cents, "EUR"), "EUR", false)
}
