package com.jaldavik.mobile.android.model

import android.os.Parcel
import android.os.Parcelable
import com.jaldavik.mobile.android.nbfutilities.extensions.formatAmountAsString
import com.jaldavik.mobile.android.nbfutilities.extensions.toBigDecimal
import com.jaldavik.mobile.android.nbfutilities.extensions.toStringWithIsoCurrency
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.pow
import kotlin.text.Regex
import app.strings.O

/** An amount in a certain currency */
data class Amount(
  /** a positive or negative integer value, e.g. 12345 for 123.45 (€) with decimalPlaces=2 */
  val value: Long,
  /** currency code, e.g. [EUR] */
  val currency: String,
  /** number of decimal places, e.g. 3 for 1.234€, defaults to 2 */
  val decimalPlaces: Int = DEFAULT_DECIMAL_PLACES
) : Parcelable, Comparable<Amount?> {
    /** copy of this amount but with value set to zero. Currency and decimalPlaces are retained. */
    val asZero: Amount
        get() = copy(value = 0)

    /**
     * Both operands are first brought to the larger decimalPlaces: 1.5 (15, 1 place) + 0.25 (25, 2
     * places) gives 150 + 25 = 175 at 2 places. The result keeps this amount's currency.
     */
    operator fun plus(other: Amount): Amount {
        val (thisAmount, otherAmount) = withSameDecimalPlaces(this, other)
        return thisAmount.copy(value = thisAmount.value + otherAmount.value)
    }

    operator fun minus(other: Amount): Amount = plus(other.negate())

    /** Compares two monetary amounts regardless of their decimal places, e.g. comparing 1 EUR to 1.00 EUR returns 0.
     * Returns a negative integer, zero, or a positive integer as this amount
     * is less than, equal to, or greater than the specified other amount (see [compareValues]).
     *
     * @throws IllegalArgumentException If the currencies differ
     */
    override fun compareTo(other: Amount?): Int {
        // A null other makes this amount compare as the smaller one.
        if (other == null) {
            return -1
        }
        require(this.currency == other.currency) {
            "Only amounts in the same currency can be compared"
        }

        val thisOther = withSameDecimalPlaces(this, other)
        return thisOther.first.value.compareTo(thisOther.second.value)
    }

    /** @return [Amount] with [decimalPlaces] incremented by [factor] */
    fun incrementDecimalPlacesBy(factor: Int) = Amount(
        BigDecimal.valueOf(1).movePointRight(factor)
            .multiply(BigDecimal.valueOf(value))
            .longValueExact(),
        currency,
        decimalPlaces + factor
    )

    fun asPositive() = if (value >= 0) this else negate()

    fun negate() = copy(value = -value)

    /** whether the value is below zero */
    val isNegative = value < 0

    /** whether the value is zero */
    val isZero = value == 0L

    /**
     * Unlike equals, differing decimalPlaces are ignored here, so 100 at 2 places equals 1000 at 3
     * places. Different currencies always give false.
     */
    fun equalAmount(other: Amount): Boolean {
        val sameCurrency = this.currency == other.currency
        if (!sameCurrency) {
            return false
        }
        if (this.decimalPlaces != other.decimalPlaces) {
            val (thisAmount, otherAmount) = withSameDecimalPlaces(this, other)
            return thisAmount.value == otherAmount.value
        } else {
            return this.value == other.value
        }
    }

    /**
     * Rescales through double math, e.g. 12345 at 2 places to 3 places gives 123450. A smaller
     * target truncates toward zero, so 12345 to 0 places gives 123.
     */
    private fun padDecimalPlaces(actualDecimalPlaces: Int): Long {
        return (value * 10.0.pow((actualDecimalPlaces - decimalPlaces).toDouble())).toLong()
    }

    /**
     * Case-insensitive, so "eur" also counts as euro.
     */
    val isEuro = EUR.equals(currency, true)

    /** See [format] */
    fun toDisplayAmount(): String = format(showSymbol = true, forceDecimalPlaces = DEFAULT_DECIMAL_PLACES)

    /**
     * @param showSymbol whether to show the currency symbol, for example € and $ instead of EUR and USD
     * @param forceDecimalPlaces optional forced number of decimal places for display, default is the object's [decimalPlaces]
     */
    fun format(
        showSymbol: Boolean = false,
        forceDecimalPlaces: Int? = null,
        useIsoInsteadOfSymbolIfNotEuro: Boolean = false
    ): String {
        // The forced places only affect display, e.g. 12345 at 2 places with forceDecimalPlaces 3
        // is formatted from 123450.
        val fmtDecimalPlaces = forceDecimalPlaces ?: decimalPlaces
        val paddedValueToMatchFmtDecimalPlaces = padDecimalPlaces(fmtDecimalPlaces)

        return when {
          showSymbol -> {
            // The ISO code is used only when requested and the currency is not EUR; EUR always
            // takes the symbol path.
            if (useIsoInsteadOfSymbolIfNotEuro && currency != EUR) {
                paddedValueToMatchFmtDecimalPlaces.toBigDecimal(fmtDecimalPlaces)
                .toStringWithIsoCurrency(fmtDecimalPlaces, currency)
            } else {
                paddedValueToMatchFmtDecimalPlaces
                .formatAmountAsString(fmtDecimalPlaces, currency)
            }
          }
          else -> {
              paddedValueToMatchFmtDecimalPlaces.formatAmountAsString(fmtDecimalPlaces)
          }
        }
    }

    fun toBigDecimal(): BigDecimal = value.toBigDecimal(decimalPlaces)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
        out.writeString(currency)
        out.writeInt(decimalPlaces)
    }

    class Creator : Parcelable.Creator<Amount> {
        /**
         * Fields are read in the order writeToParcel writes them: value, currency, decimalPlaces.
         * Changing one order without the other corrupts the amount.
         */
        override fun createFromParcel(parcel: Parcel) = Amount(parcel.readLong(), parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
    }

    companion object {

        const val DEFAULT_DECIMAL_PLACES = 2

        const val EUR = "EUR"

        private val commaRegex = Regex(O.a(5882))

        /**
         * converts a string such as "123.45" to an [Amount], takes currency as additional parameter
         *
         * create an [Amount] in euro from the string "-123.456", and the same amount in USD:
         * Amount.fromString("-123.456", "EUR")
         * Amount.fromString("-123.456", "USD")
         *
         * @return [Amount] if parsing was successful, null otherwise
         * */
        fun fromString(amount: String, currency: String): Amount? {
            // Matches of commaRegex become dots before the decimal places are counted.
            val amt = commaRegex.replace(amount, ".")
            // Decimal places are the characters after the first dot: "-123.456" gives 3 and "12"
            // gives 0.
            val decimalPlaces = amt.indexOf(".").let { if (it >= 0) amt.length - (it + 1) else 0 }

            return try {
                // Moving the point by the counted places yields the integer value, e.g. -123.456
                // becomes -123456. Unparseable text throws NumberFormatException, which returns
                // null.
                Amount(
                    BigDecimal(amt).movePointRight(decimalPlaces).toLong(),
                    currency,
                    decimalPlaces
                )
            } catch (e: NumberFormatException) {
                null
            }
        }

        /**
         * Returns both amounts scaled to the larger decimalPlaces, each keeping its own currency.
         * For example, (5, 0 places) and (25, 2 places) give (500, 2) and (25, 2). Scaling uses
         * longValueExact, so a value that no longer fits a Long throws ArithmeticException.
         */
        fun withSameDecimalPlaces(amount1: Amount, amount2: Amount): Pair<Amount, Amount> {
            val differenceOfDecimalPlaces = abs(amount1.decimalPlaces - amount2.decimalPlaces)
            val leftAmount: Amount
            val rightAmount: Amount
            when {
                amount1.decimalPlaces < amount2.decimalPlaces -> {
                    leftAmount = amount1.incrementDecimalPlacesBy(differenceOfDecimalPlaces)
                    rightAmount = amount2
                }
                amount1.decimalPlaces > amount2.decimalPlaces -> {
                    leftAmount = amount1
                    rightAmount = amount2.incrementDecimalPlacesBy(differenceOfDecimalPlaces)
                }
                else -> {
                    leftAmount = amount1
                    rightAmount = amount2
                }
            }
            val maxDecimalPlaces = amount1.decimalPlaces.coerceAtLeast(amount2.decimalPlaces)

            return Pair(
              amount1.copy(value = leftAmount.value, decimalPlaces = maxDecimalPlaces),
              amount2.copy(value = rightAmount.value, decimalPlaces = maxDecimalPlaces)
            )
        }

        /**
         * Zero euro at the default two decimal places.
         */
        val ZERO = Amount(0, EUR, DEFAULT_DECIMAL_PLACES)

        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = Creator()
    }
}
