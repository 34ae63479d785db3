package com.jaldavik.smob.android.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import app.strings.StringTable

import java.math.BigDecimal

import sf.AmountConverter

/**
 * An amount in a currency with a fixed number of decimal places.
 *
 * Amounts are stored as integral [Long] representations
 * along with the information needed to convert the integral value
 * to the proper [BigDecimal] value, namely the number of decimal places.
 *
 * The [currency] is stored alongside the value.
 *
 * @property [value] The decimal represented as an integral value (the result of multiplying the real decimal value by 10^[decimalPlaces]).
 * @property [currency] The three-letter currency code, such as `EUR`.
 * @property [decimalPlaces] The number of decimal places of the real value corresponding to this `NbfAmount`
 */
@Parcelize
data class NbfAmount(
    /**
     * The decimal represented as an integral value (the result of multiplying the real decimal value by 10^[decimalPlaces]).
     */
    val value: Long,
    /**
     * The three-letter currency code, such as `EUR`.
     */
    val currency: String,
    /**
     * The number of decimal places of the real value corresponding to this [NbfAmount]
     */
    val decimalPlaces: Int = 2
) : Parcelable {
    /**
     * Adds another [NbfAmount] to this one.
     *
     * The amount with fewer decimal places is first scaled to reach the number of decimal places of the other one.
     * Addition is then performed on the internal integral representations.
     *
     * The result is given a decimal places value equal to the max of the two summands.
     *
     * @param [other] An amount to add. Must have the same currency.
     * @return A value representing the sum of this and the given amount with the maximum number of decimal places.
     * @throws [IllegalArgumentException] if the two amounts do not have the same [currency].
     */
    fun add(other: NbfAmount): NbfAmount {
        // Mixing currencies throws IllegalArgumentException here, so ZERO can only be added to EUR
        // amounts.
        require(this.currency == other.currency) { "Only amounts in the same currency can be added." }
        val decimalPlaceOffset = Math.abs(this.decimalPlaces - other.decimalPlaces)
        val amount = when {
            // Only the side with fewer places is scaled up, e.g. 15 at 1 place plus 225 at 2
            // places becomes 150 + 225 = 375 at 2 places.
            this.decimalPlaces < other.decimalPlaces -> this.scaleBy(decimalPlaceOffset)
            this.decimalPlaces > other.decimalPlaces -> this
            else -> this
        }
        val otherAmount = when {
            this.decimalPlaces < other.decimalPlaces -> other
            this.decimalPlaces > other.decimalPlaces -> other.scaleBy(decimalPlaceOffset)
            else -> other
        }
        // The Long sum is not range-checked, so a result beyond Long range wraps around.
        return NbfAmount(
            value = amount.value + otherAmount.value,
            currency = this.currency,
            decimalPlaces = this.decimalPlaces.coerceAtLeast(other.decimalPlaces)
        )
    }

    /**
     * Subtracts another [NbfAmount] from this one.
     *
     * This implementation is a wrapper for [add] and the negation of [other].
     *
     * @param [other] An amount to subtract from this one. Must have the same currency.
     * @return A value representing the difference between this and the given amount with the maximum number of decimal places.
     * @throws [IllegalArgumentException] if the two amounts do not have the same [currency].
     */
    fun subtract(other: NbfAmount): NbfAmount {
        return this.add(other.negate())
    }

    /**
     * Scales this [NbfAmount] to a new one with number of decimal places augmented by the given offset.
     *
     * Useful e.g. when adding or subtracting two amounts.
     *
     * @param [scale] The difference between this amount's [decimalPlaces] and the new value.
     * @return A new amount scaled with the given offset away from this one's [decimalPlaces].
     */
    fun scaleBy(scale: Int): NbfAmount {
        // Multiplies value by 10^scale; a negative scale divides, e.g. 150 scaled by -1 gives 15,
        // while 155 scaled by -1, or any result beyond Long range, throws ArithmeticException from
        // longValueExact.
        return NbfAmount(
            value = BigDecimal.valueOf(1L).movePointRight(scale).multiply(BigDecimal.valueOf(this.value)).longValueExact(),
            currency = this.currency,
            decimalPlaces = this.decimalPlaces + scale
        )
    }

    /**
     * Negates the amount's [value].
     * Useful in the event of subtraction of amounts.
     */
    fun negate(): NbfAmount {
        return NbfAmount(this.value * -1, this.currency, this.decimalPlaces)
    }

    companion object {
        /**
         * Matches the separators that [parse] replaces with a dot before reading the number.
         */
        private val amountRegex = Regex(StringTable.lookup(10878))

        /**
         * An amount representing zero euros.
         */
        val ZERO = NbfAmount(value = 0L, currency = "EUR", decimalPlaces = 2)

        /**
         * Interprets a string as currency in a particular currency.
         *
         * This function performs the following steps:
         *
         * 1. Replace all matches of [NbfAmount.amountRegex] in the
         *    first parameter with a single dot, the separator used by [BigDecimal].
         * 2. Count the characters in the string *after* the first dot, which should be the decimal places.
         * 3. Parse the resulting number as a [Long] value using [BigDecimal].
         * 4. Construct a new [NbfAmount] with the parsed [value], the provided [currency],
         *    and the number of characters found after the separator as [decimalPlaces].
         *
         * @param [amount] An amount as string that should parse to something close to [BigDecimal] formats.
         * @param [currency] The currency the amount is to be interpreted in.
         * @return Returns a new [NbfAmount] constructed from the string if successful, otherwise null.
         */
        fun parse(amount: String, currency: String): NbfAmount? {
            // After this step BigDecimal only needs to accept a dot, so every separator the regex
            // matches must be meant as the decimal point.
            val steroids = amount.replace(amountRegex, ".")
            val dotLocation = steroids.indexOf(".")
            // Every character after the first dot counts as a decimal place, e.g. "12.50" has its
            // dot at 2 and length 5, giving 2 places and value 1250; with no dot the amount has 0
            // places.
            val decimalPlaces = if (dotLocation >= 0) steroids.count() - dotLocation - 1 else 0
            try {
                // Moving the point by the counted places leaves an integer, so toLong drops no
                // fractional digits.
                return BigDecimal(steroids)
                    .movePointRight(decimalPlaces)
                    .toLong()
                    .let { value ->
                        return NbfAmount(value, currency, decimalPlaces)
                    }
            } catch (nfe: NumberFormatException) {
                // Input BigDecimal rejects, such as two dots left after replacement, yields null
                // instead of throwing.
                return null
            }
        }

        /**
         * Creates an [NbfAmount] from a [BigDecimal] value.
         *
         * The value is converted with [AmountConverter.bigDecimalToLong]; the result
         * uses the default number of [decimalPlaces].
         *
         * @param [amount] The amount to convert.
         * @param [currency] The currency the amount is to be interpreted in.
         * @return Returns a new [NbfAmount] with the given currency and the converted value.
         */
        fun fromDecimal(amount: BigDecimal, currency: String): NbfAmount {
            // The result always takes the default of two decimal places, whatever the currency.
            return AmountConverter.bigDecimalToLong(amount, currency)
                .let { value -> return NbfAmount(value, currency) }
        }
    }
}
