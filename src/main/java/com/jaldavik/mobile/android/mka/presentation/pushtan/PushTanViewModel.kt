/*
 * Lets a screen start the external TAN app with an order and later poll the bridge for the
 * returned TAN.
 */
package com.jaldavik.mobile.android.mka.presentation.pushtan

import android.content.Context

import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel

class PushTanViewModel(
    private val pushTanAppHelper: PushTanAppHelper,
    private val pushTanProviderBridge: PushTanProviderBridge
) : BaseViewModel() {

    /**
     * Does nothing unless the package is installed; auto-send is off and the launch result is not
     * used.
     */
    fun startPushTanAppForResult(ctx: Context, orderId: String, callingTaskId: Int) {
        if (pushTanAppHelper.isPushTanAppInstalled(ctx)) {
            pushTanProviderBridge.setTanProviderBridge(orderId, callingTaskId, false)
            pushTanAppHelper.startPushTanApp(ctx, false)
        }
    }

    /**
     * Null while the bridge holds no TAN input or that input has no TAN.
     */
    fun checkForPushTanResult() = pushTanProviderBridge.getTan()

    fun resetBridge() = pushTanProviderBridge.reset()
}
