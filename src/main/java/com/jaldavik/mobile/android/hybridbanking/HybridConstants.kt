package com.jaldavik.mobile.android.hybridbanking

import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType

/**
 * listOf gives a read-only list, so the supported turnover features cannot change at runtime.
 */
object HybridConstants {
    /**
     * key to request a refresh of the local turnovers
     */
    const val REFRESH_LOCAL_TURNOVERS = "key_refresh_local_turnovers"

    /**
     * this are our supported turnover features
     */
    val supportedMkaTurnoverAccountFeatures = listOf(
        AccountFeatureType.GIRO_TURNOVER,
        AccountFeatureType.CC_TURNOVER,
        AccountFeatureType.PAYMENT_TURNOVER
    )
}
