/*
 * Base callback that the authentication, additional-data and document callbacks extend; onSuccess
 * delivers the result token.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback
import de.zalvenex.library.api.ReturnUrlCallback

interface SessionFinishedCallback : ConnectionTimeoutCallback, ReturnUrlCallback {
    /**
     * Invoked when authentication has finished successfully.
     */
    fun onSuccess(resultToken: String)
}
