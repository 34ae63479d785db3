/*
 * Allows giropay payment only when the giropay URL for the branding BLZ is neither null nor blank.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.banking.giropay.GiroPayUrlProvider

class IsGiropayPaymentAllowedUseCase(
    private val giropayUrlProvider: GiroPayUrlProvider,
) {
    fun execute(): Boolean {
        val version = GiroPayUrlProvider.getGiroPayUrlForBrandingBlz()
        return !version.isNullOrBlank()
    }
}
