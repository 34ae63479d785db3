/*
 * Holds the character sets, patterns and length limits for SEPA transfer fields (beneficiary,
 * IBAN, BIC, reference, amount), with companion constants as defaults that any instance may
 * override per field.
 */
package com.jaldavik.mobile.android.mka.domain.utils

import kotlin.text.Regex
import app.strings.O

data class SepaConfig(
    val allowedBeneficiaryCharacters: String = "$BASIC_SEPA_CHARACTERS$EXTENDED_SEPA_CHARACTERS",
    val beneficiaryCharacterSetRegex: Regex = ALL_SEPA_CHARACTERS_REGEX,
    val beneficiaryMaxLength: Int = BENEFICIARY_MAX_LENGTH,

    val allowedIbanCharacters: String = IBAN_ALLOWED_CHARACTERS,
    val ibanCharacterSetRegex: Regex = IBAN_CHARACTERS_REGEX,
    val ibanRegex: Regex = IBAN_REGEX,
    val ibanMaxLength: Int = IBAN_MAX_LENGTH,

    val allowedBicCharacters: String = BIC_ALLOWED_CHARACTERS,
    val bicMinLength: Int = BIC_MIN_LENGTH,
    val bicMaxLength: Int = BIC_MAX_LENGTH,


    val allowedReferenceCharacters: String = "$BASIC_SEPA_CHARACTERS$EXTENDED_SEPA_CHARACTERS",
    val referenceCharacterSetRegex: Regex = ALL_SEPA_CHARACTERS_REGEX,
    val referenceMaxLength: Int = REFERENCE_MAX_LENGTH,

    val amountRegex: Regex = AMOUNT_REGEX
) {
    companion object {
        private const val BASIC_SEPA_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private const val EXTENDED_SEPA_CHARACTERS = "ÄÖÜäöü .,\':?-+()/ß&*\$%"

        private val ALL_SEPA_CHARACTERS_REGEX = Regex(O.a(9255))



        /**
         * IBAN typing allows a space besides letters and digits, while IBAN_CHARACTERS_REGEX
         * accepts letters and digits only.
         */
        private const val IBAN_ALLOWED_CHARACTERS = "$BASIC_SEPA_CHARACTERS "
        private val IBAN_CHARACTERS_REGEX = Regex("[A-Za-z0-9]+")
        /**
         * Two uppercase letters, two digits, then uppercase letters or digits, with no length
         * bound of its own.
         */
        private val IBAN_REGEX = Regex("[A-Z]{2}\\d{2}[A-Z0-9]+")

        private const val BIC_ALLOWED_CHARACTERS = BASIC_SEPA_CHARACTERS

        private const val BENEFICIARY_MAX_LENGTH = 70
        private const val IBAN_MAX_LENGTH = 34
        private const val BIC_MIN_LENGTH = 8
        private const val BIC_MAX_LENGTH = 11
        private const val REFERENCE_MAX_LENGTH = 140

        /**
         * Up to nine integer digits with no leading zero, then a comma and exactly two decimals,
         * e.g. 1234,50 or 0,99 but not 01,00.
         */
        private val AMOUNT_REGEX = Regex("^(0|[1-9][0-9]{0,8}),[0-9]{2}\$")
    }
}
