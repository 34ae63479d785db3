/*
 * Runs one eID authentication from the caller's side. It builds a core process for PIN or CAN
 * authentication and starts it, then turns the core's card, state, progress and result callbacks
 * into calls on a CoreCommunicatorCallback. The three callback implementations created here send
 * events back into this instance's methods. Those methods share the cardWasAlreadyFound and
 * waitingForCardAlreadySent flags, the current coreProcess and the refresh address learned during
 * the run. Starting while a process still runs stops it first, and the new start waits for
 * onStopped.
 */
package de.zalvenex.library.api.core

import app.strings.StringTable
import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.AndroidNFCCardProvider
import de.zalvenex.eid.card.DefaultCardConnectionVerifier
import de.zalvenex.eid.card.api.CardConnectionVerifierCallback
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.ProcessFactory
import de.zalvenex.eid.core.api.callbacks.AuthenticationCallback
import de.zalvenex.eid.core.api.callbacks.AuthenticationResultCallback
import de.zalvenex.eid.core.api.callbacks.CertificateDescription
import de.zalvenex.eid.core.api.chat.CHAT
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.eid.core.api.passwords.Password
import de.zalvenex.eid.core.api.process.Config
import de.zalvenex.eid.core.api.process.ConfigBuilder
import de.zalvenex.eid.core.api.process.CoreProcess
import de.zalvenex.eid.core.support.Optional
import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.network.RefreshAddressWithErrorCaller
import de.zalvenex.library.api.util.LogUtil
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import org.slf4j.Logger
import java.net.URL
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the core's final result, as the AuthenticationResultCallback, and the
 * ProgressCalculator's output. PasswordT fixes which password type setPasswordAndProceedIfPossible
 * accepts.
 */
class CoreCommunicator<PasswordT : Password>(private val coreCommunicatorCallback: CoreCommunicatorCallback) :
    AuthenticationResultCallback, ProgressCalculator.ProgressReceiver, KodeinAware {
    /**
     * Resolved lazily, so the instance-delegated dependencies below come from GlobalKodein on
     * first use.
     */
    override val kodein: Kodein by lazy {
        GlobalKodein.kodein
    }

    companion object {
        /**
         * Passed to DefaultCardConnectionVerifier together with the interval below; 12 iterations
         * times 125 ms comes to 1500 ms.
         */
        private const val CARD_STABILITY_CHECK_ITERATIONS = 12
        private const val CARD_STABILITY_CHECK_INTERVAL_MS = 125L
        private const val ISO_DEP_TIMEOUT_AFTER_PINGING =
            5_000 // value to set as default after pinging was successful
        private const val ISO_DEP_TIMEOUT_DURING_PINGING =
            300 //  value to use during pinging
        /**
         * onStateChanged uses this state to send a card-found event that the card status callback
         * never delivered.
         */
        private val FIRST_NEW_STATE_AFTER_ACTUAL_CARD_COMMUNICATION_STARTED =
            AuthenticationCallback.State.PACE_COMPLETED

        /**
         * Builds a Config with a card connection verifier. Its callback lowers the ISO-DEP timeout
         * to 300 ms before pinging and raises it to 5000 ms afterwards. The safe cast skips both
         * timeout changes for any provider that is not an AndroidNFCCardProvider.
         */
        internal fun getCoreConfig(
            cardProvider: CardProvider,
            pingingCompletedCallback: (() -> Unit)? = null,
        ): Config {
            val cardConnectionVerifierCallback = object : CardConnectionVerifierCallback {
                override fun onBefore() {
                    (cardProvider as? AndroidNFCCardProvider)?.setTimeout(
                        ISO_DEP_TIMEOUT_DURING_PINGING,
                    )
                }

                override fun onAfter() {
                    // Runs the caller's hook before the timeout is raised, so progress learns
                    // pinging finished even for non-NFC providers.
                    pingingCompletedCallback?.invoke()
                    (cardProvider as? AndroidNFCCardProvider)?.setTimeout(ISO_DEP_TIMEOUT_AFTER_PINGING)
                }
            }
            return ConfigBuilder()
                .cardConnectionVerifier(
                    Optional.of(
                        DefaultCardConnectionVerifier(
                            CARD_STABILITY_CHECK_INTERVAL_MS,
                            CARD_STABILITY_CHECK_ITERATIONS,
                            true,
                            Optional.of(cardConnectionVerifierCallback),
                        ),
                    ),
                )
                .build()
        }
    }

    /**
     * Set by onCardFound and cleared by setPasswordAndProceedIfPossible. It suppresses early
     * card-lost events and decides whether onStateChanged must send card-found itself.
     */
    private var cardWasAlreadyFound = false

    private val refreshAddressWithErrorCaller by instance<RefreshAddressWithErrorCaller>()
    private val progressCalculator by instance<ProgressCalculator>()
    private val coreProcessFactory by instance<ProcessFactory>()
    /**
     * Filled by the authentication callback and passed as is to onRefreshAddressDetermined; it
     * stays null if the core never reports a serial number.
     */
    private var certificateSerialNumber: Int? = null

    /**
     * Replaced by stop() with a fresh instance, so the onsite callback, password handling callback
     * and CAN must be set again afterwards. A process already built keeps the instance it was
     * given.
     */
    var passwordCallbackImpl = ExtendedPasswordCallbackImpl<PasswordT>()
    /**
     * A blocked card is reported to the caller first, and then the running process is stopped.
     */
    var cardStatusCallbackImpl = CardStatusCallbackImpl(::onCardLost, ::onCardFound, ::onWrongCard,
                                                        cardBlockedCallback = {
                                                            coreCommunicatorCallback.onCardBlockedError()
                                                            coreProcess?.stop()
                                                        },
                                                        cardDeactivatedCallback = ::onCardDeactivated,
                                                        waitingForCardCallback = ::onWaitingForCard)
    /**
     * The third lambda stores the refresh address that onSuccess and the error handlers depend on.
     * The fourth stores the certificate serial number.
     */
    var coreAuthenticationCallbackImpl = CoreAuthenticationCallbackImpl(::onStateChanged, ::onCertificateAndChatObtained,
                                                                        {
                                                                            refreshAddress = it
                                                                            logger.info(
                                                                                "RefreshAddress determined",
                                                                            )
                                                                        }, { serialNumber -> this.certificateSerialNumber = serialNumber })

    internal fun onStateChanged(newState: AuthenticationCallback.State) {
        logger.info("onStateChanged() ${newState.name} cardWasAlreadyFound = $cardWasAlreadyFound")
        // For example, if PACE_COMPLETED arrives while the flag is still false, onCardFound runs
        // first and starts the progress calculator. Only then is the state fed in below.
        if (newState == FIRST_NEW_STATE_AFTER_ACTUAL_CARD_COMMUNICATION_STARTED && !cardWasAlreadyFound) {
            // Make sure the card-found callback is dispatched before progress is reported
            logger.info("Dispatch onEidCardFound() cb because was not sent before")
            onCardFound()
        }
        progressCalculator.calculateNewProgressBasedOnState(newState)
    }

    /**
     * Converts the core objects into a plain map and a string array before handing them to the
     * caller.
     */
    fun onCertificateAndChatObtained(certificateDescription: CertificateDescription, chat: CHAT) {
        val certHM: HashMap<String, String> =
            CertificateDescriptionTranslator(certificateDescription).certificateMap
        val chats: Array<String> =
            ChatDataTranslator(chat).translatedChat
        coreCommunicatorCallback.onChatAndCertAvailable(certHM, chats)
    }

    /**
     * The flag is set before notifying, and progress starts only after the caller hears about the
     * card.
     */
    fun onCardFound() {
        cardWasAlreadyFound = true
        coreCommunicatorCallback.onEidCardFound()
        progressCalculator.start()
    }

    /**
     * A loss reported before any card-found event is only logged, so the caller never sees lost
     * without found.
     */
    fun onCardLost() {
        if (cardWasAlreadyFound) {
            coreCommunicatorCallback.onEidCardLost()
        } else {
            logger.info("Do not dispatch onCardLost() event from core as card was not yet found")
        }
    }

    fun onWrongCard() {
        coreCommunicatorCallback.onWrongCard()
    }

    /**
     * Notifies first and then stops the process, which leads to onStopped.
     */
    internal fun onCardDeactivated() {
        coreCommunicatorCallback.onCardDeactivated()
        coreProcess?.stop()
    }

    /**
     * Keeps the last process even after it ends; startAuthenticate checks isRunning on it to
     * decide whether to stop before restarting.
     */
    private var coreProcess: CoreProcess? = null

    /**
     * Pending start action. It clears itself after running, so any later onStopped does not start
     * the same process a second time.
     */
    private var startCoreTask: (() -> Unit)? = null

    private var refreshAddress: RefreshAddress? = null

    private val logger: Logger = LogUtil.getLogger(this::class.java)

    /**
     * compareAndSet lets only the first waiting-for-card event per run reach onReadyToScan. Only
     * startCanAuthenticate resets it.
     */
    private var waitingForCardAlreadySent = AtomicBoolean(false)

    fun startPinAuthenticate(
        tcTokenUrl: URL,
        cardProvider: CardProvider,
        callbackDispatcher: CallbackDispatcher,
    ) {
        // The builder runs inside the deferred start task, so the process is created only when the
        // start actually happens.
        startAuthenticate {
            coreProcessFactory.pinAuthentication()
                .config(
                    getCoreConfig(cardProvider) {
                        progressCalculator.pingingCompleted()
                    },
                )
                .tcTokenUrl(tcTokenUrl)
                .authenticationCallback(coreAuthenticationCallbackImpl)
                .cardProvider(cardProvider)
                .callbackDispatcher(callbackDispatcher)
                .cardStatusCallback(cardStatusCallbackImpl)
                .resultCallback(this@CoreCommunicator)
                .passwordCallback(passwordCallbackImpl)
                .build()
        }
    }

    fun startCanAuthenticate(
        tcTokenUrl: URL,
        cardProvider: CardProvider,
        callbackDispatcher: CallbackDispatcher,
    ) {
        waitingForCardAlreadySent = AtomicBoolean(false)
        startAuthenticate {
            coreProcessFactory.canAuthentication()
                .config(
                    getCoreConfig(cardProvider) {
                        progressCalculator.pingingCompleted()
                    },
                )
                .tcTokenUrl(tcTokenUrl)
                .authenticationCallback(coreAuthenticationCallbackImpl)
                .cardProvider(cardProvider)
                .callbackDispatcher(callbackDispatcher)
                .cardStatusCallback(cardStatusCallbackImpl)
                .resultCallback(this@CoreCommunicator)
                .passwordCallback(passwordCallbackImpl)
                .build()
        }
    }

    /**
     * Stores the start as a task. If a process is still running, it stops that process and lets
     * onStopped run the task. Otherwise it runs the task at once. The task clears refreshAddress,
     * so errors in the new run do not reuse the previous run's address.
     */
    private fun startAuthenticate(coreProcessCreator: () -> (CoreProcess)) {
        startCoreTask =
            {
                logger.info(StringTable.a(4673))
                refreshAddress = null
                coreProcess = coreProcessCreator()
                coreProcess?.start()
                startCoreTask = null
            }
        if (coreProcess?.isRunning() == true) {
            logger.info("Old core instance is still running, will stop it first")
            coreProcess?.stop()
        } else {
            startCoreTask?.invoke()
        }
    }

    fun setOnCanWrongForOnsiteCallback(callback: () -> (Unit)) {
        passwordCallbackImpl.onsiteCanWrongCallback = callback
    }

    /**
     * Clears cardWasAlreadyFound before passing the password on. Card-lost events are then
     * suppressed, and card-found is sent again at PACE_COMPLETED, until the card is found anew.
     */
    fun setPasswordAndProceedIfPossible(password: PasswordT) {
        cardWasAlreadyFound = false
        passwordCallbackImpl.setPasswordAndProceedIfPossible(password)
    }

    fun setPasswordHandlingCallback(passwordHandlingCallback: SharedPasswordHandlingCallback) {
        passwordCallbackImpl.passwordHandlingCallback = passwordHandlingCallback
    }

    fun setCanForRemoteIdent(can: CardAccessNumber) {
        passwordCallbackImpl.can = can
    }

    /**
     * Success reaches the caller only when a refresh address was determined; otherwise it is just
     * logged.
     */
    override fun onSuccess() {
        logger.info("onSuccess")
        refreshAddress?.let {
            coreCommunicatorCallback.onRefreshAddressDetermined(
                it,
                certificateSerialNumber,
            )
        }
    }

    /**
     * Each error handler follows the same order: notify the caller, then report the known refresh
     * address as failed.
     */
    override fun onELNotSupported() {
        logger.warn("onELNotSupported")
        coreCommunicatorCallback.onElNotSupportedError()
        callRefreshAddressWithErrorIfAvailable()
    }

    override fun onConnectionError() {
        logger.warn("onConnectionError")
        coreCommunicatorCallback.onConnectionTimeout()
        callRefreshAddressWithErrorIfAvailable()
    }

    override fun onCardUnrecoverablyLost() {
        logger.warn("onCardUnrecoverablyLost")
        coreCommunicatorCallback.onEidCardPermanentlyLostError()
        callRefreshAddressWithErrorIfAvailable()
    }

    override fun onError() {
        logger.warn("onError")
        coreCommunicatorCallback.onCorePaosError()
        callRefreshAddressWithErrorIfAvailable()
    }

    /**
     * Reports a known refresh address as failed, then runs any start waiting in startCoreTask. On
     * a restart the address still belongs to the old run here, because only the task clears it.
     */
    override fun onStopped() {
        logger.warn("onStopped")
        callRefreshAddressWithErrorIfAvailable()
        startCoreTask?.invoke()
    }

    /**
     * May be called repeatedly while the core waits. The atomic flag sends one onReadyToScan per
     * run.
     */
    private fun onWaitingForCard() {
        if (waitingForCardAlreadySent.compareAndSet(false, true)) {
            coreCommunicatorCallback.onReadyToScan()
        }
    }

    /**
     * Does nothing when no refresh address was determined in this run.
     */
    private fun callRefreshAddressWithErrorIfAvailable() {
        refreshAddress?.let {
            refreshAddressWithErrorCaller.callRefreshAddressWithErrorExpected(
                it,
            )
        }
    }

    /**
     * Forwards the calculator's value unchanged.
     */
    override fun onNewProgress(newProgress: Int) {
        coreCommunicatorCallback.onProgressChanged(newProgress)
    }

    /**
     * Stops the current process, which leads to onStopped, and swaps in a new password callback so
     * later builds do not see the old password state.
     */
    fun stop() {
        coreProcess?.stop()
        passwordCallbackImpl = ExtendedPasswordCallbackImpl()
    }

    /**
     * Implemented by the caller. onReadyToScan has an empty default body, so it is the only method
     * an implementer may leave out.
     */
    interface CoreCommunicatorCallback {

        fun onRefreshAddressDetermined(
            refreshAddress: RefreshAddress,
            certificateSerialNumber: Int?,
        )

        fun onElNotSupportedError()

        fun onConnectionTimeout()

        fun onEidCardPermanentlyLostError()

        fun onEidCardLost()

        fun onEidCardFound()

        fun onCorePaosError()

        fun onChatAndCertAvailable(
            certificateInfo: HashMap<String, String>,
            dataToBeRead: Array<String>,
        )

        fun onCardBlockedError()

        fun onCardDeactivated()

        fun onReadyToScan() {}

        fun onProgressChanged(newProgress: Int)

        fun onWrongCard()
    }
}
