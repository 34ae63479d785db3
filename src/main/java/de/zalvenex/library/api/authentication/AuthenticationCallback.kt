package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.SharedAuthenticationCallback
import de.zalvenex.library.api.SharedCardStatusCallback
import de.zalvenex.library.api.SharedPasswordHandlingCallback

/**
 * The callback for handling events emitted during PIN authentication of the authentication library.
 * */
interface AuthenticationCallback : SessionFinishedCallback, SharedPasswordHandlingCallback,
    SharedCardStatusCallback, SharedAuthenticationCallback, ImagesRequiredCallback {
    /**
     * Invoked when the process is terminated.
     *
     * @param terminationReason the reason of the termination
     */
    fun onProcessTerminated(terminationReason: PinTerminationReason)
}
