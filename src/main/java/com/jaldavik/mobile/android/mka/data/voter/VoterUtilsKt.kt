/*
 * Encodes bytes as lowercase hex, two digits each, for comparing certificate fingerprints.
 */
@file:JvmName("VoterUtilsKt")

package com.jaldavik.mobile.android.mka.data.voter

fun ByteArray.toHPKPHexString(): String {
    val hexString = StringBuffer()

    for (aHashInBytes in this) {
        val singleHex = (aHashInBytes.toInt() and 0xff)
        // Byte 0x0a gives "a" from toHexString, so the leading "0" makes "0a".
        hexString.append(if (singleHex < 16.toByte()) "0" else "").append(Integer.toHexString(singleHex))
    }
    return hexString.toString()
}
