package de.zalvenex.library.api.unblock

/**
 * The card's state and the outcome of an unblocking.
 */
interface UnblockerCallback {
    fun onSuccess()
    fun onProcessTerminated(terminationReason: UnblockerTerminationReason)
    fun onPukWrong()
    fun onEidCardNotBlocked()
    fun onEidCardFound()
    fun onEidCardLost()
    fun onEidCardCheckFailed(failedReason: UnblockerCheckFailedReason)
}
