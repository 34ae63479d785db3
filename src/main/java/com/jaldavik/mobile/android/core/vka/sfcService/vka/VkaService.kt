/*
 * Wraps one request for service key "IF": the setup given at construction becomes the single
 * request item, and outcomes passed to addResponseData accumulate for later reads.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import com.jaldavik.mobile.android.core.sfc.service.SfcService
import com.jaldavik.mobile.android.core.sfc.service.SfcServiceOutcome

class VkaService(private val requestSetup: VkaRequestSetup): SfcService {

    /**
     * Only appended to, never cleared, so each addResponseData call adds to earlier outcomes.
     */
    private val data = mutableListOf<SfcServiceOutcome>()

    override val serviceResponseClass = VkaDto::class

    override fun getServiceKey() = "IF"

    /**
     * Converts setup object to request data.
     * */
    private fun toRequestData(requestSetup: VkaRequestSetup) = VkaServiceRequestData(
        service = getServiceKey(),
        id = requestSetup.id,
        version = requestSetup.version
    )

    override fun getRequestData() = listOf(toRequestData(requestSetup))

    /**
     * toList returns a copy, so callers cannot alter the stored outcomes.
     */
    override fun getResponseData() = data.toList()

    override fun addResponseData(sfcServiceOutcome: List<SfcServiceOutcome>) {
        data.addAll(sfcServiceOutcome)
    }
}
