/*
 * Checks German bank codes: a format check for exactly eight digits, and two separate Sparkasse
 * tests, one by a digit inside the code and one by an institution id plus a list of excluded
 * codes.
 */
package com.jaldavik.mobile.android.mka.presentation.utils

import app.strings.O

class BankUtils {

    companion object {

        private const val RZ_FI = 8
        private const val LENGTH_BLZ_DE = 8
        private const val INDICATOR_SPK_LB = "5"
        private const val SUBSTRING_SPK_ID_START = 3
        private const val SUBSTRING_SPK_ID_END = 4

        // bank codes that are not treated as Sparkasse
        private val EXCLUDED_SPARKASSE_BLZ = listOf(O.a(16275), "60050101")

        /**
         *  Validation of bank code / as BLZ - Bankleitzahl
         */
        fun isValidBankCodeFormat(blz: String?): Boolean {
            return !blz.isNullOrEmpty() && "[0-9]{8}".toRegex().matches(blz)
        }


        fun isSparkassenBlz(blz: String?): Boolean {
            if (blz != null && blz.length == LENGTH_BLZ_DE) {
                // E.g. "12350000" has "5" as its fourth digit, so it counts, and any length other
                // than eight gives false.
                return blz.substring(SUBSTRING_SPK_ID_START, SUBSTRING_SPK_ID_END) == INDICATOR_SPK_LB
            }
            return false
        }

        fun isSparkasse(rzId: Int?, blz: String) = rzId != null && rzId == BankUtils.RZ_FI && BankUtils.EXCLUDED_SPARKASSE_BLZ.none { it == blz}
    }

}
