/*
 * Turns typed amount text into a Long, giving 0 for empty input and null when the parsed value is
 * above the limit.
 */
package com.jaldavik.mobile.android.nbfcomponents.amount

import com.jaldavik.mobile.android.nbfutilities.extensions.toCleanedLong

object NbfAmountInputValidator {

    private const val MAX_AMOUNT: Long = 99999999999
    private const val ZERO_AMOUNT: Long = 0

    @Suppress("ReturnCount")
    fun validate(input: String): Long? {
        if (input.isEmpty()) {
            return ZERO_AMOUNT
        }

        val longValue = input.toCleanedLong()
        // A value equal to the limit passes; 100000000000 is one above it and yields null.
        return if (longValue <= MAX_AMOUNT) longValue else null
    }
}
