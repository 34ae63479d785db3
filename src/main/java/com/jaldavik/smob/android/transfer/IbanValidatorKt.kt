@file:JvmName("IbanValidatorKt")

package com.jaldavik.smob.android.transfer

/**
 * Calculate the checksum in the following way:
 * 1. move the first four characters to the end
 * 2. calculate the value of each character (A...Z -> 10...35; 0...9 -> 0...9)
 * 3. concatenate the values into one number
 * 4. calculate (easy part!) modulo 97
 * The result must be 1. If not, the IBAN is incorrect.
 */
internal fun validateIbanChecksum(iban: String): Boolean {
    // 34 is the maximum IBAN length. Anything of 4 characters or fewer leaves nothing to move.
    if (iban.length <= 4 || iban.length > IbanValidator.IBAN_MAX_LENGTH) return false // prevent out of range errors when trying to remove the first four characters from a short string

    val rearranged = (
        iban.substring(4)
        + iban.substring(0, 4)
        )

    val result = rearranged.mod97()
    return result == 1
}

/**
 * calculate modulo 97 on an alphanumeric string
 */
private fun String.mod97(): Int {
    var total = 0
    for (digit in this) {
        val value = digit.digitToInt(36)
        // A letter becomes two digits (A=10 to Z=35), so the total shifts by 100 and a digit by
        // 10. Reducing at each step keeps the total below 97, so it can't overflow, e.g. "A1": 10,
        // then 101 % 97 = 4.
        total = (total * (if (value >= 10) 100 else 10) + value) % 97
    }
    return total
}

/**
 * Strip any illegal characters and whitespace from this string, convert it to upper case
 * and cut it to the maximum IBAN length.
 */
fun String.stripToValidIban(): String {
    return this.filter { char -> IbanValidator.VALID_CHARACTERS.contains(char) && !char.isWhitespace()}
        .uppercase()
        .take(IbanValidator.IBAN_MAX_LENGTH)
}
