/*
 * Answers deeplink availability checks from use cases and feature and data managers, so callers
 * can tell whether banking, Kwitt or account alarm targets can currently be opened.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsBankingAllowedUseCase
import com.jaldavik.mobile.android.injectIsKwittAllowedUseCase
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.lib.IDeeplinkConditions
import kotlinx.coroutines.runBlocking

class DeeplinkConditions(
    private val isBankingAllowedUseCase: IsBankingAllowedUseCase,
) : IDeeplinkConditions {
    /**
     * runBlocking blocks the calling thread until execute() finishes, so this synchronous
     * interface method can return its result directly.
     */
    override fun isBankingPossible(): Boolean = runBlocking { isBankingAllowedUseCase.execute() }

    override fun isKwittEnabled(): Boolean = injectIsKwittAllowedUseCase().execute()

    /**
     * Both conditions must hold, and because && short-circuits, checkBankSupportAlarm() is not
     * called when the feature flag is off.
     */
    override fun isAccountAlarmAvailable(): Boolean =
        injectFeatureManager().isAccountAlarmEnabled &&
            injectDataManager().checkBankSupportAlarm()
}
