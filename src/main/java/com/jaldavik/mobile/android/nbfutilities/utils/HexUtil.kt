package com.jaldavik.mobile.android.nbfutilities.utils

/**
 * Bytes as lower-case hex characters and back.
 */
object HexUtil {

    private val DIGITS = "0123456789abcdef".toCharArray()

    @JvmStatic
    fun encodeHex(data: ByteArray): CharArray {
        val out = CharArray(data.size * 2)
        data.forEachIndexed { i, b ->
            out[2 * i] = DIGITS[(b.toInt() shr 4) and 0x0F]
            out[2 * i + 1] = DIGITS[b.toInt() and 0x0F]
        }
        return out
    }

    /** Throws IllegalArgumentException for an odd length or a character that is no hex digit. */
    @JvmStatic
    fun decodeHex(data: CharArray): ByteArray {
        require(data.size % 2 == 0) { "odd number of characters" }
        return ByteArray(data.size / 2) { i ->
            val high = Character.digit(data[2 * i], 16)
            val low = Character.digit(data[2 * i + 1], 16)
            require(high >= 0 && low >= 0) { "illegal hex character" }
            ((high shl 4) or low).toByte()
        }
    }
}
