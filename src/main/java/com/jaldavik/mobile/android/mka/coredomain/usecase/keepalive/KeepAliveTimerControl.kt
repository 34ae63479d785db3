package com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive

/**
 * Allows to control the keep alive timer
 */
interface KeepAliveTimerControl {

    /**
     * Restarts the keep alive timer.
     *
     * @param cancelOnly Whether the timer should only be cancelled. Defaults to false.
     */
    fun restart(cancelOnly: Boolean = false)
}
