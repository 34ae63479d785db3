/*
 * Blocks the calling thread while an MFMT request is running and not yet successful. It polls
 * every 100 ms for at most 3000 ms in total.
 */
package com.jaldavik.smob.android.communication

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class WaitForFusionRequestUseCase(private val requestManager: RequestManager) {

    fun execute() {
        runBlocking {
            var timeout = 0L
            while (
                requestManager.isMfmtRequestRunning
                && timeout < MFMTRequestWaitingTimeout
                && !requestManager.isMfmtRequestSuccessful
            ) {
                delay(PollingDelay)
                // The counter adds up the nominal delays, giving at most 30 polls; real elapsed
                // time may be longer.
                timeout += PollingDelay
            }
        }
    }

    companion object {
        const val PollingDelay = 100L
        const val MFMTRequestWaitingTimeout = 3000L
    }
}
