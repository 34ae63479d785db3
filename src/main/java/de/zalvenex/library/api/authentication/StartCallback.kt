package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.ConnectionTimeoutCallback

/**
 * Answer to starting an authentication: what the service provider asks to read, or why it ended.
 */
interface StartCallback : ConnectionTimeoutCallback {
    fun onSuccess(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>)
    fun onProcessTerminated(terminationReason: StartTerminationReason)
}
