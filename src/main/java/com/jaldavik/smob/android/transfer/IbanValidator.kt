package com.jaldavik.smob.android.transfer

import app.strings.StringTable

object IbanValidator {
    enum class IbanProbability {
        /**
         * not an IBAN
         */
        ZERO,

        /**
         * not yet an IBAN
         * but improving with every added character
         */
        LOW,

        /**
         * looks like an IBAN, but checksum not confirmed
         */
        HIGH,

        /**
         * confirmed valid IBAN
         */
        CONFIRMED
    }

    private val IBAN_REGEX_COUNTRY_CODE_ONE_DIGIT = StringTable.lookup(7014).toRegex()
    /**
     * DE, 2 check digits and 18 digits make exactly 22 characters.
     */
    private val IBAN_REGEX_GERMANY = "DE\\d{2}\\d{8}\\d{10}".toRegex()
    /**
     * Any number of characters may follow the check digits, including none; lengths above 34 fail
     * the checksum and give HIGH.
     */
    private val IBAN_REGEX_INTERNATIONAL = "[A-Z]{2}\\d{2}[A-Z0-9]*".toRegex()

    /**
     * The space is listed here, but stripToValidIban drops whitespace anyway.
     */
    const val VALID_CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 "
    const val IBAN_MAX_LENGTH = 34

    /**
     * Validate an IBAN string, returning a probability between ZERO and CONFIRMED.
     *
     * All whitespace is removed first.
     *
     * Validation includes a check of allowed characters in the IBAN,
     * its length and the value of the characters in certain positions.
     * Invalid IBANs will be rejected.
     */
    fun validate(ibanCandidate: String?): IbanProbability {
        // Remove whitespace, which is not part of an IBAN.
        val iban = ibanCandidate?.filterNot { it.isWhitespace() }?.uppercase()

        // This is null only when ibanCandidate was null.
        if (iban == null) {
            // no IBAN given, but when entered by user may not be finished yet
            return IbanProbability.LOW
        }

        // Whitespace has already been removed, so this holds only for an empty string.
        if (iban.isBlank()) {
            // IBAN is empty, but when entered by user may not be finished yet
            return IbanProbability.LOW
        }

        // A match returns LOW before either format check below can run.
        if (iban.matches(IBAN_REGEX_COUNTRY_CODE_ONE_DIGIT)) {
            // not HIGH yet (still LOW)
            return IbanProbability.LOW
        }

        // Upper-casing came first, so lowercase input matches too. A DE input without the
        // 22-character shape still goes on to the international check.
        if (iban.matches(IBAN_REGEX_GERMANY)) {
            // evaluate characters in Germany-specific positions

            if (validateIbanChecksum(iban)) {
                return IbanProbability.CONFIRMED
            }

            return IbanProbability.HIGH
        }

        if (iban.matches(IBAN_REGEX_INTERNATIONAL)) {
            // general country code positions

            if (validateIbanChecksum(iban)) {
                return IbanProbability.CONFIRMED
            }

            return IbanProbability.HIGH
        }

        // does not match the IBAN format
        return IbanProbability.ZERO
    }
}
