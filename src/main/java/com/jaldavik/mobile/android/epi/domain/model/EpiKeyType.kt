/*
 * Describes a key by alias, biometry and password flags, and algorithm, and builds a device-scoped
 * key id; the companion entries are shared instances, so their mutable signature is visible to
 * every caller.
 */
package com.jaldavik.mobile.android.epi.domain.model

import java.security.Signature

import app.strings.O

class EpiKeyType(
    val alias: String,
    private val keyIdSuffix: String,
    val biometry: Boolean,
    val password: Boolean,
    val algorithm: CryptoAlgorithm,
    var signature: Signature? = null
) {
    /**
     * For deviceId "abc" this yields "abc.WalletSigEc.00".
     */
    fun toKeyId(deviceId: String) = "$deviceId.$keyIdSuffix"

    companion object {
        val WALLET_SIG_EC_KEY: EpiKeyType = EpiKeyType(
            alias = O.a(12513),
            keyIdSuffix = "WalletSigEc.00",
            biometry = false,
            password = true,
            algorithm = CryptoAlgorithm.EC
        )
        /**
         * Uses the same suffix as WALLET_SIG_EC_KEY, so both produce identical key ids for a
         * device.
         */
        val DEV_WALLET_SIG_EC_KEY: EpiKeyType = EpiKeyType(
            alias = "WALLET_SIG_EC_KEY",
            keyIdSuffix = "WalletSigEc.00",
            biometry = true,
            password = true,
            algorithm = CryptoAlgorithm.EC
        )
    }
}
