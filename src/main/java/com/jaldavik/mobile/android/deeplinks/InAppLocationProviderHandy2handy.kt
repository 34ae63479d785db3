/*
 * Declares a single deep link that opens KwittActivity, gated by the Koin-resolved
 * IDeeplinkConditions.
 */
package com.jaldavik.mobile.android.deeplinks

import com.jaldavik.mobile.android.handy2handy.KwittActivity
import com.jaldavik.mobile.lib.DeepLinkEntry
import com.jaldavik.mobile.lib.IDeeplinkConditions
import com.jaldavik.mobile.lib.InAppLocationProvider
import org.koin.java.KoinJavaComponent
import app.strings.O

class InAppLocationProviderHandy2handy : InAppLocationProvider {
    val deeplinkConditions: IDeeplinkConditions = KoinJavaComponent.get(IDeeplinkConditions::class.java)

    /**
     * The lambda calls isKwittEnabled() each time the condition is evaluated, not once at
     * construction, so a change in its answer takes effect.
     */
    override val entries: ArrayList<DeepLinkEntry> = arrayListOf(
        DeepLinkEntry(
            DeepLinkEntry.Type.ACTIVITY,
            KwittActivity::class.java,
            O.a(1333),
            { deeplinkConditions.isKwittEnabled() }
        )
    )
}
