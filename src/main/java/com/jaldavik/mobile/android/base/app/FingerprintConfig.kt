/*
 * Serializable lists of Base64 strings keyed by string, plus a string list, with a way to convert
 * every entry to hex.
 */
package com.jaldavik.mobile.android.base.app

import android.util.Base64
import kotlinx.serialization.Serializable

@Serializable
data class FingerprintConfig(
    val hpkp: Map<String, List<String>>,
    val internalServerWhitelist: ArrayList<String>
) {

    @OptIn(ExperimentalStdlibApi::class)
    fun asHexList(): List<String> = hpkp.values.flatten().map {
        // Malformed Base64 makes decode throw IllegalArgumentException.
        Base64.decode(it, Base64.NO_WRAP).toHexString()
    }
}
