package de.zalvenex.library.api

/**
 * Told when the backend did not answer in time.
 */
interface ConnectionTimeoutCallback {
    fun onConnectionTimeout()
}
