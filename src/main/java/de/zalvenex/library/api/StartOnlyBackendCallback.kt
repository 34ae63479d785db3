package de.zalvenex.library.api

/**
 * Implementers must also handle the timeout methods inherited from ConnectionTimeoutCallback,
 * besides success and termination.
 */
interface StartOnlyBackendCallback : ConnectionTimeoutCallback {

    /**
     * Method called when authentication process finishes successfully.
     */
    fun onSuccess()

    /**
     * Method called when authentication process is terminated.
     *
     * [terminationReason] provides information about reason of process termination.
     */
    fun onProcessTerminated(terminationReason: StartOnlyBackendTerminationReason)
}
