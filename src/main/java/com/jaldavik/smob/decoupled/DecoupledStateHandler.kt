package com.jaldavik.smob.decoupled

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError
import com.jaldavik.hbci.model.Challenge
import com.jaldavik.smob.connector.HBCIMessage
import com.jaldavik.smob.connector.HBCIPTConnector
import com.jaldavik.smob.hbci.exception.HbciException
import com.jaldavik.smob.hbci.exception.UserAbortException
import hbci.parser.groups.Rueckmeldung1
import java.io.Serializable

/**
 * The handler reports its results through assignable callback properties rather than return
 * values, so callers should set the callbacks before calling init or starting any polling.
 * awaitDialogContinuation blocks its calling thread and may throw InterruptedException.
 * requestState and cancelPendingRequests suspend instead, so they must be called from a coroutine.
 */
interface DecoupledStateHandler {

    /**
     * Current state of the decoupled dialog.
     */
    var currentState: DecoupledState

    /**
     * Callback that is invoked whenever the [currentState] changes.
     */
    var stateChangedCallback: ((state: DecoupledState) -> Unit)?

    /**
     * Callback that is triggered when the user shall be prompted to release the transaction
     * themselves. The callback's argument contains the necessary information to show a graphical
     * representation of the challenge.
     */
    var showViewCallback: ((ViewArgs) -> Unit)?

    /**
     * Callback that is triggered when an error has occurred.
     */
    var errorCallback: ((exception: Exception) -> Unit)?

    /**
     * Callback that is triggered once the automatic state requests have finished.
     */
    var finishAutomaticRequestsCallback: ((wasAllowed: Boolean) -> Unit)?

    /**
     * Callback for continuing an HBCI dialog after interruption when decoupled processing is
     * detected.
     */
    var continueHbciDialogCallback: (() -> Unit)?

    /**
     * Setup for the data needed to run the decoupled process.
     */
    fun init(connector: HBCIPTConnector)

    /**
     * Waits until an HBCI dialog that has been interrupted can be continued and returns the
     * [HBCIMessage] to continue it with.
     */
    @Throws(InterruptedException::class, HTTPError::class, UserAbortException::class, HbciException::class)
    fun awaitDialogContinuation(): HBCIMessage?

    /**
     * Requests the current state of the decoupled process once.
     */
    suspend fun requestState(): Boolean

    /**
     * Checks whether currently an automatic request for polling the state of the decoupled
     * process is necessary.
     */
    fun shouldWaitForRelease(): Boolean

    /**
     * Polls the state of the decoupled process until the automatic request count is exceeded.
     */
    fun requestStateUntilAutmaticRequestCountExceeded()

    /**
     * Parameters needed to display a challenge to the user if he/she is requested to release the
     * transaction themselves.
     */
    data class ViewArgs(
        val viewMode: ViewMode,
        val verfahrenName: String,
        val tanMediumName: String,
        val bankCodeNumber: String,
        val rechenZentrumId: Int,
        /**
         * Human readable name of the account the transaction pertains to.
         */
        val accountName: String,
        /**
         * Human readable name of the bank the transaction pertains to.
         */
        val bankName: String,
        /**
         * Whether real-time information is unavailable.
         */
        val isRealTimeUnavailable: Boolean,
        val challenge: Challenge,
    ) : Serializable

    /**
     * ViewArgs is Serializable and holds a ViewMode, so the mode has to serialize along with it.
     */
    enum class ViewMode : Serializable {
        Default,
        Sca
    }

    /**
     * Restarts the cycle of polling state changes.
     */
    fun restartAutomaticRequests()

    /**
     * Cancels pending requests.
     */
    suspend fun cancelPendingRequests()

    /**
     * Update the inner state of the handler using the information from the given list of
     * [Rueckmeldung1].
     */
    fun updateStateFromRueckmeldungen(rueckmeldungen: List<Rueckmeldung1>): Boolean
}
