/*
 * Groups the app's settings into one immutable data class with nested value classes for URLs, keys
 * and identifiers; it holds no logic, so callers read its properties directly.
 */
package com.jaldavik.mobile.android.mka

import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig

/**
 * Because sessionIdProvider and routingProvider are functions, each caller that invokes them gets
 * a value computed at that moment rather than one fixed at construction; data class equality
 * compares these lambdas by reference.
 */
data class MkaConfig(
    val urls: MkgUrls,
    val identifiers: Identifiers,
    val keys: MkgKeys,
    val pinningEnabled: Boolean,
    val includeDeviceParamForSfm: Boolean,
    val hbciPhoneProductId: String,
    val hbciTabletProductId: String,
    val hpkp: Map<String, List<String>>,
    val unsupportedTypes: List<AccountType>,
    val necessaryAccountFeaturePerAccountType: Map<AccountType, List<AccountFeatureType>>,
    val hbciProductVersion: String,
    val sessionIdProvider: () -> String,
    val protocolSessionsToKeep: Int,
    val mkgApp: String,
    val routingProvider: () -> AppConfig.RoutingConfig,
    val componentFlags: Set<ComponentFlag>
) {

    /**
     * Holds three endpoint values as plain strings, with no URL parsing or validation.
     */
    data class MkgUrls(
        val sfm: String,
        val serverRouting: String,
        val serverRoutingTestInstitute: String
    )

    data class MkgKeys(
        val pushNotificationRsaKeyAlias: String
    )

    data class Identifiers(
        val productId: String,
        val defaultVersion: String,
        val platformId: Int,
        val protocolVersion: String,
        val appTag: String,
        val isReleaseBuild: Boolean,
        val packageName: String,
        val userAgent: String
    )

}
