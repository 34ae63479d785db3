/*
 * Tracks the release state of a decoupled HBCI dialog and decides when the blocked dialog may go
 * on. init resets all shared state and arms a one-shot latch. awaitDialogContinuation blocks on
 * that latch until a completed or unsupported state, an error, a failed response or a cancellation
 * counts it down. It then rethrows any stored error or returns the last message. Status is polled
 * through requestState, either directly or from a background loop that follows the bank's delay
 * and maximum-count parameters. Each response is mapped to a state first by its return codes and
 * then by the process value of its HITAN segment.
 */
package com.jaldavik.smob.decoupled

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError
import com.jaldavik.hbci.RueckmeldungUtils
import com.jaldavik.hbci.model.Transaction
import com.jaldavik.smob.connector.HBCIMessage
import com.jaldavik.smob.connector.HBCIPTConnector
import com.jaldavik.smob.connector.TanProzess
import com.jaldavik.smob.decoupled.DecoupledState.*
import com.jaldavik.smob.hbci.exception.HbciException
import com.jaldavik.smob.hbci.exception.UserAbortException
import hbci.parser.groups.Rueckmeldung1
import hbci.parser.groups.VerfahrensparameterZweiSchrittVerfahren7
import hbci.parser.segments.HITAN7
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

internal object DecoupledStateHandlerImpl : DecoupledStateHandler {

    /**
     * A single permit lets only one requestState call at a time use the connector, whether it
     * comes from the polling loop or from a direct caller.
     */
    private val semaphore = Semaphore(permits=1)
    /**
     * shouldWaitForRelease is true only while the current state is one of these.
     */
    private val waitingStates = listOf(ClearancePending, WaitingForPushMessage, ReleasePending)

    override var currentState: DecoupledState = NotInitialized
    override var continueHbciDialogCallback: (() -> Unit)? = null
    override var showViewCallback: ((DecoupledStateHandler.ViewArgs) -> Unit)? = null
    override var stateChangedCallback: ((state: DecoupledState) -> Unit)? = null
    override var errorCallback: ((exception: Exception) -> Unit)? = null
    override var finishAutomaticRequestsCallback: ((wasAllowed: Boolean) -> Unit)? = null

    override fun shouldWaitForRelease() = waitingStates.contains(currentState)

    internal lateinit var connector: HBCIPTConnector

    /**
     * Created fresh in init, so init must run before awaitDialogContinuation or
     * continueHbciDialog; otherwise the lateinit access throws.
     */
    private lateinit var latch: CountDownLatch
    private var lastMessage: HBCIMessage? = null

    /**
     * When the bank forbids automated status queries, the finish callback gets false at once and
     * no loop starts. Otherwise any earlier loop is cancelled, so at most one loop is started from
     * here.
     */
    override fun requestStateUntilAutmaticRequestCountExceeded() {
        val verfahrensparameter = getVerfahrensparameter()
        if(!verfahrensparameter.automatisierteStatusabfragenErlaubt) {
            finishAutomaticRequestsCallback?.invoke(verfahrensparameter.automatisierteStatusabfragenErlaubt)
            return
        }

        requestJob?.cancel()
        requestJob = GlobalScope.launch { doRequestInLoop() }
    }

    private var requestJob: Job? = null

    /**
     * Example: with a first wait of 5, a next wait of 2 and a maximum of 3, requests go out at
     * about 5, 7 and 9 seconds. The loop stops earlier if requestState returns false or the state
     * leaves the waiting set.
     */
    private suspend fun doRequestInLoop() {
        val verfahren = getVerfahrensparameter()
        try {
            delay(verfahren.wartezeitVorErsterStatusabfrage * 1000L)
            if(shouldWaitForRelease() && sentRequests < verfahren.maximaleAnzahlStatusabfragenDecoupled) {
                var shouldRequestAgain = requestState()
                while(shouldRequestAgain) {
                    delay(verfahren.wartezeitVorNaechsterStatusabfrage * 1000L)
                    if (!shouldWaitForRelease() || sentRequests >= verfahren.maximaleAnzahlStatusabfragenDecoupled) {
                        break
                    }
                    shouldRequestAgain = requestState()
                }
            }
        } finally {
            // Also runs when the coroutine is cancelled
            if(sentRequests >= verfahren.maximaleAnzahlStatusabfragenDecoupled) {
                // Fires only when the maximum count was reached; a loop that ends because the
                // state changed does not call it.
                finishAutomaticRequestsCallback?.invoke(verfahren.automatisierteStatusabfragenErlaubt)
            }
        }
    }

    /**
     * sentRequests is incremented only after a successful call. On an exception responseMessage
     * stays null, so the result is false.
     */
    override suspend fun requestState(): Boolean = withContext(Dispatchers.IO) {
        var responseMessage: HBCIMessage? = null
        semaphore.acquire()
        try {
            try {
                responseMessage = connector.requestDecoupledState()
                sentRequests++
            } catch (e: UserAbortException) {
                callOnErrorAndContinue(e)
            } catch (e: HbciException) {
                callOnErrorAndContinue(e)
            } catch (e: HTTPError) {
                // Resets the counter and launches a new polling loop, replacing the current job.
                restartAutomaticRequests()
            }
        } finally {
            semaphore.release()
        }
        // true means the response mapped to a state or to a completed HITAN.
        return@withContext responseMessage?.let { updateStateFromResponse(it) } ?: false
    }

    private fun getVerfahrensparameter() = connector.benutzer.verfahrensparameterForAktuellesVerfahren as VerfahrensparameterZweiSchrittVerfahren7
    private fun changeVerfahren() {
        // Switches the user to a fixed procedure key when the bank reports the current procedure
        // as unsupported.
        connector.benutzer.setAktuellesVerfahren("921")
    }

    /**
     * Blocks the calling thread rather than suspending, so it must not run on a thread needed to
     * count the latch down.
     */
    override fun awaitDialogContinuation(): HBCIMessage? {
        latch.await()
        error?.let { throw it }
        return lastMessage
    }

    /**
     * Exactly one state must match. If codes of two states appear, the result is reset to null,
     * nothing changes and false is returned. Example: codes for ClearancePending and
     * TransactionCompleted together give false.
     */
    override fun updateStateFromRueckmeldungen(rueckmeldungen: List<Rueckmeldung1>): Boolean {
        var findDecoupledState: DecoupledState? = null
        var alreadyFoundStateInOtherResponse: Boolean = false

        val foundRueckmeldungen = rueckmeldungen.map { it.rueckmeldungscode }
        for (state in DecoupledState.values()) {
            if (foundRueckmeldungen.contains(state.hbciCode)) {
                if (alreadyFoundStateInOtherResponse)
                    findDecoupledState = null
                else {
                    alreadyFoundStateInOtherResponse = true
                    findDecoupledState = state
                }
            }
        }

        findDecoupledState?.let { setDecoupledState(it) }
        return findDecoupledState != null
    }

    /**
     * Repeated reports of the same state do not fire the callbacks again.
     */
    private fun setDecoupledState(newState: DecoupledState) {
        if(currentState != newState) {
            currentState = newState
            onStateChanged(newState)
        }
    }

    private fun onStateChanged(newState: DecoupledState) {
        stateChangedCallback?.invoke(newState)
        if (TransactionCompleted == newState) {
            continueHbciDialog()
        }

        if (VerfahrenNotSupportedWarning == newState || VerfahrenNotSupportedError == newState) {
            // Change VerfahrenKey
            changeVerfahren()

            continueHbciDialog()
        }
    }

    private fun updateStateFromResponse(responseMessage: HBCIMessage): Boolean {
        val responseRueckmeldungen = RueckmeldungUtils.extractRueckmeldungen(responseMessage.messageList)
        // The unsupported-error code is exempt from the generic error check, so it reaches the
        // state mapping and triggers the procedure switch.
        var aborted = responseRueckmeldungen.any{it.rueckmeldungscode == VerfahrenNotSupportedError.hbciCode}
        if (!aborted && Transaction.hasFehlerRueckmeldungen(responseRueckmeldungen)) {
            setDecoupledState(HBCIError)
            continueHbciDialog()
            return false
        }

        return if (!updateStateFromRueckmeldungen(responseRueckmeldungen)) {
            updateStateFromHitan(responseMessage)
        } else true
    }

    private fun updateStateFromHitan(hbciMessage: HBCIMessage): Boolean {
        val hitan = hbciMessage.messageList.filterIsInstance<HITAN7>().firstOrNull()
        // Process S or 4 counts as completed. The message is kept so awaitDialogContinuation
        // returns it.
        if (hitan != null && (hitan.tanProzess == TanProzess.TAN_PROZESS_S || hitan.tanProzess == TanProzess.TAN_PROZESS_4)) {
            lastMessage = hbciMessage
            setDecoupledState(TransactionCompleted)
            return true
        }
        return false
    }

    private var error: Exception? = null

    internal fun callOnErrorAndContinue(error: Exception) {
        // Stored before the latch is counted down, so the waiting thread sees it and throws.
        this.error = error
        errorCallback?.invoke(error)
        continueHbciDialog()
    }

    private fun continueHbciDialog() {
        latch.countDown()
        // The callback is cleared after its first call, so it fires at most once per assignment.
        continueHbciDialogCallback?.invoke()
        continueHbciDialogCallback = null
    }

    /**
     * Callbacks are cleared here, so callers must set them after init. showViewCallback and
     * requestJob are left unchanged.
     */
    override fun init(connector: HBCIPTConnector) {
        this.connector = connector
        latch = CountDownLatch(1)

        currentState = NotInitialized
        sentRequests = 0
        error = null
        stateChangedCallback = null
        errorCallback = null
        finishAutomaticRequestsCallback = null
        continueHbciDialogCallback = null
        lastMessage = null
    }

    override suspend fun cancelPendingRequests() {
        // Waits until the loop has ended, including its finally block, and then releases the
        // waiting dialog.
        requestJob?.cancelAndJoin()
        requestJob = null
        continueHbciDialog()
    }

    /**
     * Counts successful status requests and is compared with the bank's maximum.
     */
    internal var sentRequests = 0

    override fun restartAutomaticRequests() {
        sentRequests = 0
        requestStateUntilAutmaticRequestCountExceeded()
    }
}
