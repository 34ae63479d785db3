/*
 * Keeps in memory the old and new bank codes and the login name for a fusion. saveFusion replaces
 * any earlier data and clear drops it. restartFusion is a SingleLiveEvent that observers use for
 * restart signals.
 */
package com.jaldavik.mobile.android.hybridbanking.setup.shared

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent

class FusionRepository {
    var fusionData: FusionData? = null
    val restartFusion = SingleLiveEvent<Unit>()

    fun saveFusion(oldBankCode: String, newBankCode: String, loginName: String) {
        fusionData = FusionData(
            oldBankCode = oldBankCode,
            newBankCode = newBankCode,
            loginName = loginName
        )
    }

    fun clear() {
        fusionData = null
    }

    data class FusionData(
        val oldBankCode: String,
        val newBankCode: String,
        val loginName: String
    )
}
