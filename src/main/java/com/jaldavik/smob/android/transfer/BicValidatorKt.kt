@file:JvmName("BicValidatorKt")

package com.jaldavik.smob.android.transfer

/**
 * Strip any illegal characters from this string, convert it to upper case
 * and cut it to the maximum BIC length.
 */
fun String.stripToValidBic(): String {
    // The limit applies after filtering, so only kept characters count, e.g. "ab-cd" becomes
    // "ABCD".
    return this.filter { char -> BicValidator.VALID_CHARACTERS.contains(char) }
        .uppercase().take(BicValidator.BIC_MAX_LENGTH)
}
