/*
 * Checks a beneficiary name. A null value fails. After trimming, the name must be 1 to 70
 * characters long, and each character must appear in the string returned by StringTable.a(13383).
 */
package com.jaldavik.smob.android.transfer

import app.strings.StringTable

object ReceiverValidator {
    const val BENEFICIARY_MAX_LENGTH = 70
    const val VALID_CHARACTERS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc .,':?-+()/\u00df&*\$%"

    fun validate(beneficiaryCandidate: String?): Boolean {
        if (beneficiaryCandidate == null) {
            return false
        }
        val trimmedBeneficiary = beneficiaryCandidate.trim()
        val length = trimmedBeneficiary.length

        // Example: "   " trims to length 0 and fails, and a 71-character name fails before any
        // character is checked.
        return if (length in 1..BENEFICIARY_MAX_LENGTH) {
            trimmedBeneficiary.all { StringTable.a(13383).contains(it) }
        } else {
            false
        }
    }
}
