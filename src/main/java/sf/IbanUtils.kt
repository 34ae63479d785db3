package sf

import java.math.BigInteger

/**
 * IBAN helpers of the account list's entry view: the ISO 13616 check (country letters, check
 * digits, length and the mod-97 checksum) and the blocks of four it is shown in.
 */
object IbanUtils {
    private val SHAPE = Regex("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")

    @JvmStatic
    fun unformat(iban: String): String = iban.replace(Regex("\\s"), "")

    @JvmStatic
    fun format(iban: String): String = unformat(iban).chunked(4).joinToString(" ")

    @JvmStatic
    fun isValid(iban: String): Boolean {
        val plain = unformat(iban).uppercase()
        if (!plain.matches(SHAPE)) return false
        val digits = (plain.substring(4) + plain.substring(0, 4))
            .map { if (it.isDigit()) it.toString() else (it - 'A' + 10).toString() }
            .joinToString("")
        return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }
}
