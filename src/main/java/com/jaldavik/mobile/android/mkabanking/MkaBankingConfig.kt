/*
 * Holds the banking module's settings as read-only properties, grouped into nested data classes
 * for endpoint URLs, app identifiers, key aliases and id/key login pairs, next to flat flags,
 * product ids, a pin map and size limits.
 */
package com.jaldavik.mobile.android.mkabanking

/**
 * This outer class is not a data class, so two instances compare by identity, while its nested
 * types compare by value.
 */
class MkaBankingConfig(

    val urls: Urls,
    val identifiers: Identifiers,
    val keys: Keys,

    val pinningEnabled: Boolean,
    val includeDeviceParamForSfm: Boolean,
    val hbciPhoneProductId: String,
    val hbciTabletProductId: String,
    val hpkp: Map<String, List<String>>,
    val silentLoginIdAndKey: SilentLogin,
    val testSilentLoginIdAndKey: SilentLogin,
    val iconCacheSize: Int,
    val protocolSessionsToKeep: Int,
    val mkgApp: String
) {
    data class Urls(
        val ikea: String,
        val sfm: String,
        val sfc: String,
        val serverRouting: String,
        val serverRoutingTestInstitute: String
    )

    data class Identifiers(
        val productId: String,
        val defaultVersion: String,
        val platformId: Int,
        val protocolVersion: String,
        val appTag: String,
        val packageName: String
    )

    data class Keys(
        val pushNotificationRsaKeyAlias: String,
    )

    /**
     * One id/key pair type serves both silentLoginIdAndKey and testSilentLoginIdAndKey.
     */
    data class SilentLogin(
        val id: String,
        val key: String
    )
}
