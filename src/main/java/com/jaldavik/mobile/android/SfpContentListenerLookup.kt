/*
 * Fetches the SFP content listener from the BankingApplication singleton each time it is invoked
 * and returns it as an SfpContentInterface.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.interfaces.SfpContentInterface
import com.jaldavik.smob.android.data.BankingApplication

internal object SfpContentListenerLookup : () -> SfpContentInterface {
    override fun invoke(): SfpContentInterface =
        BankingApplication.getInstance().sfpContentListener
}
