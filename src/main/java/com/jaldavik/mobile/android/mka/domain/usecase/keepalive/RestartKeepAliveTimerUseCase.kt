/*
 * Passes a keep-alive timer restart on to KeepAliveTimerControl; with the default cancelOnly of
 * false, the timer is restarted.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.keepalive

import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.KeepAliveTimerControl

class RestartKeepAliveTimerUseCase(
    private val keepAliveTimerControl: KeepAliveTimerControl,
) {
    fun execute(cancelOnly: Boolean = false) {
        keepAliveTimerControl.restart(cancelOnly)
    }
}
