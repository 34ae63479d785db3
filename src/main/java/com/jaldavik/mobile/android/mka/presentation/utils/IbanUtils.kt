package com.jaldavik.mobile.android.mka.presentation.utils

import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator
import app.strings.O

import kotlin.text.Regex

class IbanUtils(private val transferValidator: TransferValidator) {

    companion object {
        /**
         * WHITE_SPACE_REGEX & BLOCK_OF_4_REGEX used for formatting IBAN
         */
        private val WHITE_SPACE_REGEX = Regex(O.a(17948))
        /**
         * Adds a space after each full block of four; trim removes the one left after the last
         * block.
         */
        private val BLOCK_OF_4_REGEX = Regex("(.{4})")

        /**
         * A German IBAN has the following structure:
         * - 2 chars for country code (ISO_3166 - DE)
         * - 2 chars for check digits
         * - 8 chars for the BLZ (bank code)
         * - the remaining chars for the bank account number
         */
        // <editor-fold desc="IBAN national sections">
        private const val IBAN_SUBSTRING_SPK_ID_START = 7
        private const val IBAN_SUBSTRING_SPK_ID_END = 8


        private const val INDICATOR_SPK = "5"
        private const val INDICATOR_SPK_LB = "5"
        private const val LENGHT_BLZ_DE = 8

        private const val BLZ_BW_BANK = "60050101"
        /**
         * A shape check only; the check digits are not verified here.
         */
        private val NATIONAL_REGEX = Regex("DE\\d{2}[A-Z0-9]{11,30}")
        // </editor-fold>

        /**
         * Formats given IBAN with spaces after 4 chars
         */
        fun format(iban: String): String = iban
            .replace(WHITE_SPACE_REGEX, "")
            .replace(BLOCK_OF_4_REGEX, "$1 ")
            .uppercase()
            .trim()

        /**
         * On-GUI checking - whether the input is potentially NATIONAL IBAN
         */
        fun isNationalIban(iban: String): Boolean {
            return if (iban.isNotEmpty()) {
                return iban.matches(NATIONAL_REGEX)
            } else {
                false
            }
        }
    }

    fun getBlzFromIban(iban: String): String {

        return if (transferValidator.validateIban(iban) == TransferValidator.ErrorType.NO_ERROR) {
            // Chars 4 to 11 hold the BLZ, after country code and check digits; an invalid IBAN
            // gives "".
            iban.substring( 4, 4 + LENGHT_BLZ_DE)
        } else {
            ""
        }
    }

    fun isSparkassenBlz(iban: String): Boolean {
        val blz = getBlzFromIban(iban)
        if (blz.length == LENGHT_BLZ_DE) {
            // Same indicator position as BankUtils: index 3 of the BLZ.
            return blz.substring(3, 4) == INDICATOR_SPK_LB
        }
        return false
    }

    fun isSparkassenIban(iban: String): Boolean {
        // Whitespace is removed first, so IBANs formatted in blocks of four also match.
        val cleanIban = iban.filterNot { it.isWhitespace() }
        // IBAN index 7 is BLZ index 3; non-German or too-short input gives false.
        if (cleanIban.startsWith("DE", true) && cleanIban.length >= IBAN_SUBSTRING_SPK_ID_END) {
            if (cleanIban.substring(IBAN_SUBSTRING_SPK_ID_START, IBAN_SUBSTRING_SPK_ID_END) ==
                INDICATOR_SPK
            ) {
                /**
                 * DE-prefixed IBAN with the Sparkasse indicator in the BLZ at the expected position
                 */
                val blz =
                    cleanIban.substring(4)  // everything after country code and check digits
                // BLZ_BW_BANK carries the indicator but is not treated as a Sparkasse.
                return !blz.startsWith(BLZ_BW_BANK)
            }
        }
        return false
    }
}
