package de.zalvenex.library.api

/**
 * The state of the ID card at the reader.
 */
interface SharedCardStatusCallback {
    fun onEidCardFound()
    fun onEidCardLost()
    fun onEidCardCheckFailed(failedReason: CheckFailedReason)
}
