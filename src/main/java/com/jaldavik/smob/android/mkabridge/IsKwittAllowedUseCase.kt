/*
 * Decides whether Kwitt is allowed. In both branches, PromonManager must not report the device as
 * rooted.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.security.PromonManager
import com.jaldavik.mobile.android.handy2handy.GiroPayManager

class IsKwittAllowedUseCase(
    private val featureManager: FeatureManager,
    private val giroPayManager: GiroPayManager,
    private val promonManager: PromonManager,
) {
    /**
     * With an account number, GiroPayManager must know that account. Without one, the
     * FeatureManager giropay flag decides.
     */
    fun execute(accountNumber: String? = null): Boolean = if (accountNumber != null) {
        giroPayManager.getBankAccountByAccountNumber(accountNumber) != null && !promonManager.isRooted()
    } else {
        featureManager.isGiroPayAllowed && !promonManager.isRooted()
    }
}
