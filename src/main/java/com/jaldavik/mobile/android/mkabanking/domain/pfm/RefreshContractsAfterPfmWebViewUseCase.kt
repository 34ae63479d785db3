/*
 * Sends a PFM_SETTINGS_UPDATED event notification and then refreshes contracts and deeplinks,
 * returning the refresh result; runCatching turns an exception from either step into a failed
 * Result.
 */
package com.jaldavik.mobile.android.mkabanking.domain.pfm

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.contract.ContractData
import com.jaldavik.mobile.android.mka.domain.model.event.EventType
import com.jaldavik.mobile.android.mka.domain.usecase.event.SendEventNotificationUseCase
import com.jaldavik.mobile.android.mkabanking.domain.contract.RefreshContractsAndDeeplinksUseCase

class RefreshContractsAfterPfmWebViewUseCase(
    private val sendEventNotificationUseCase: SendEventNotificationUseCase,
    private val refreshContractsAndDeeplinksUseCase: RefreshContractsAndDeeplinksUseCase,
) {

    suspend fun execute(): Result<DataResponse<ContractData>> = runCatching {
        // getOrThrow makes a failed notification abort here, so the refresh below runs only after
        // the event was sent.
        sendEventNotificationUseCase.execute(EventType.PFM_SETTINGS_UPDATED).getOrThrow()
        refreshContractsAndDeeplinksUseCase.execute().getOrThrow()
    }
}
