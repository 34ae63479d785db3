/*
 * Wraps a PushTanBridge instance to hand this app's identity and an order to the TAN app, then
 * read the result back. The setters write app and TAN outputs into the bridge. The getters read
 * whatever the bridge currently holds until reset is called.
 */
package com.jaldavik.mobile.android.mka.presentation.pushtan

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput
import com.jaldavik.mobile.android.pushtaninterface.dto.TanOutput

class PushTanProviderBridge(
    private val appName: String,
    private val appVersion: String,
    private val packageName: String,
    private val pushTanBridge: PushTanBridge
) {
    /**
     * Fills the order id slot of TanOutput and leaves the hash slot null; the hash variant below
     * does the reverse.
     */
    fun setTanProviderBridge(orderId: String, callingTaskId: Int, autoSendTan: Boolean) {
        setOutputs(
            AppOutput(appName, packageName, appVersion, callingTaskId),
            TanOutput(orderId, null, autoSendTan)
        )
    }

    fun setTanProviderBridgeWithHash(orderHash: String, callingTaskId: Int, autoSendTan: Boolean) {
        setOutputs(
            AppOutput(appName, packageName, appVersion, callingTaskId),
            TanOutput(null, orderHash, autoSendTan)
        )
    }

    private fun setOutputs(appOutput: AppOutput, tanOutput: TanOutput) {
        pushTanBridge.apply {
            setAppOutput(appOutput)
            setTanOutput(tanOutput)
        }
    }

    fun reset() {
        pushTanBridge.reset()
    }

    fun getTan(): String? = pushTanBridge.tanInput?.tan

    fun getOrderId(): String? = pushTanBridge.tanOutput?.orderIdHash

    fun getOrderIdSha256Base64(): String? = pushTanBridge.tanOutput?.orderIdHash

    /**
     * Also false when no TAN output is set, since null never equals true.
     */
    fun isAutoSendTan(): Boolean = pushTanBridge.tanOutput?.isAutoSendTan == true
}
