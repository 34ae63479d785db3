package de.zalvenex.library.api.pinChanger

import de.zalvenex.library.api.SharedCardStatusCallback
import de.zalvenex.library.api.SharedPasswordHandlingCallback

/**
 * The outcome of a PIN change, and the wrong secrets on the way.
 */
interface PinChangerCallback : SharedPasswordHandlingCallback, SharedCardStatusCallback {
    fun onSuccess()
    fun onProcessTerminated(terminationReason: TerminationReason)
}
