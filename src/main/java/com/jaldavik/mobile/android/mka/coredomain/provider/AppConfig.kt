/*
 * Describes the settings each app build supplies, with defaults for account ordering, turnover
 * days and timeout; an implementation is handed to AppConfigProvider.init.
 */
package com.jaldavik.mobile.android.mka.coredomain.provider

import com.jaldavik.mobile.android.mka.coredomain.model.ComponentFlag
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType

interface AppConfig {
    fun defaultAccountOrderPosition(): Int = -1
    fun unsupportedTypes(): List<AccountType> = listOf()
    fun defaultTurnoverDays(): Int = 90
    /**
     * Defaults to 5 minutes; implementations may override it, as with the default functions above.
     */
    val timeoutDefaultInMinutes: Long
        get() = 5
    val pinningEnabled: Boolean
    val hpkp: Map<String, List<String>>
    val pushNotificationKeyAlias: String
    val includeDeviceParamForSfm: Boolean
    /**
     * This is a function rather than a value, so the routing choice is computed each time it is
     * invoked.
     */
    val routingProvider: () -> RoutingConfig
    val componentFlags: Set<ComponentFlag>
    val supportCredentials: String
    val appIds: AppIds
    val hbciProductId: String
    val hbciProductVersion: String
    val necessaryAccountFeaturePerAccountType: Map<AccountType, List<AccountFeatureType>>

    /**
     * There are two cases: DoRouting, which carries no data, and SpecificHost, which carries one
     * fixed host string.
     */
    sealed class RoutingConfig {
        object DoRouting : RoutingConfig()
        class SpecificHost(val host: String) : RoutingConfig()
    }

    data class AppIds(val productId: String, val build: String, val platformId: Int)
}
