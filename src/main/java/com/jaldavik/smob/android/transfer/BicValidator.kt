package com.jaldavik.smob.android.transfer

import app.strings.StringTable

/**
 * The checks run in order, and the first one that applies decides the result, so a bad character
 * gives ZERO at any length.
 */
object BicValidator {
    enum class BicProbability {
        /**
         * not a BIC
         */
        ZERO,

        /**
         * not yet a BIC but
         * improving with every added character
         */
        LOW,

        /**
         * could be a BIC, but not a valid one so far
         */
        HIGH,

        /**
         * confirmed valid BIC
         */
        CONFIRMED
    }

    private val BIC_REGEX_INVALID_CHARACTERS = StringTable.lookup(7880).toRegex()
    /**
     * matches() must cover the whole string: 4 letters or digits, 2 letters, 2 letters or digits,
     * e.g. "ABCDDEFF".
     */
    private val BIC_REGEX_SHORT = "[0-9A-Za-z]{4}[A-Za-z]{2}[0-9A-Za-z]{2}".toRegex() // 8 characters (long BICs have 11)
    private val BIC_REGEX_LONG = "[0-9A-Za-z]{4}[A-Za-z]{2}[0-9A-Za-z]{2}[0-9A-Za-z]{3}".toRegex() // 11 characters (short BICs have 8)

    const val VALID_CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    const val BIC_MAX_LENGTH = 11

    /**
     * Validate a BIC string, returning a probability between ZERO and CONFIRMED.
     *
     * All whitespace is removed first.
     *
     * Validation includes a check of allowed characters in the BIC,
     * its length and the value of the characters in certain positions.
     * Invalid BICs will be rejected.
     */
    fun validate(bicCandidate: String?): BicProbability {
        // Remove whitespace
        val bic = bicCandidate?.filterNot { Character.isWhitespace(it) } ?: ""

        // A null input and a whitespace-only input both end up here as an empty string.
        if (bic.isEmpty()) {
            // BIC is empty, but when entered by user may not be finished yet
            return BicProbability.LOW
        }

        if (bic.contains(BIC_REGEX_INVALID_CHARACTERS)) {
            // invalid characters => not a BIC
            return BicProbability.ZERO
        }

        // Any length of 6 or more that fails both patterns is HIGH, including 9, 10 or more than
        // 11 characters; "ABCD12XY" is HIGH because positions 5 and 6 are digits.
        if (!(bic.matches(BIC_REGEX_SHORT) || bic.matches(BIC_REGEX_LONG))) {
            // BIC: positions 5 and 6 (country code) must be letters
            return if (bic.length >= 6) {
                // at least 6 characters, but not a complete valid BIC
                BicProbability.HIGH
            } else {
                // does not look like BIC so far, but improving with every character
                BicProbability.LOW
            }
        }

        return BicProbability.CONFIRMED
    }
}
