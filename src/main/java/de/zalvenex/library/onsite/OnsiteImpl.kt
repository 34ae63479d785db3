/*
 * Runs an onsite identity-authentication session. startAuthentication wraps the caller's callback
 * for the main thread and starts a backend mobile session. The flow then goes either to a document
 * upload or to a CAN-based eID card read, and it ends by closing the session with the backend.
 * Each resumable step is stored in resumeOnceNfcOn, whose setter makes the step run only while NFC
 * is on. Card, network and NFC handlers re-enter the flow through that property or through retry
 * blocks handed to processInterrupted. sessionState and sessionConfig are shared by all steps and
 * replaced with fresh instances at start and at cleanup.
 */
package de.zalvenex.library.onsite

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.AndroidNFCCardProvider
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.passwords.CardAccessNumber
import de.zalvenex.iddocument.IdDocument
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.ReturnUrlCallback
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.DefectFieldsFeatureMode
import de.zalvenex.library.api.network.UserInputFeatureMode
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.onsite.defectfields.DefectFieldsFeature
import de.zalvenex.library.onsite.document.DocumentCallback
import de.zalvenex.library.onsite.documents.DocumentBuilderImpl
import de.zalvenex.library.onsite.documents.DocumentUploaderImpl
import de.zalvenex.library.onsite.eid.CanConsumerImpl
import de.zalvenex.library.onsite.eid.CanRequiredReason
import de.zalvenex.library.onsite.eid.EidCallback
import de.zalvenex.library.onsite.util.FeatureImplementationValidator
import de.zalvenex.library.onsite.util.NfcBroadcastReceiver
import de.zalvenex.library.onsite.util.NfcBroadcastReceiverImpl
import de.zalvenex.library.onsite.util.OnsiteKodeinSetup
import de.zalvenex.library.onsite.util.OnsiteMainThreadSwitcher
import java.util.HashMap
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.slf4j.Logger
import app.strings.StringTable

/**
 * Serves as the Onsite entry point, as the core communicator's callback for card-reading events
 * and as the NFC state listener. Its dependencies come from a Kodein container that is built
 * lazily from the config and this instance.
 */
internal class OnsiteImpl(
    private val aalConfig: ZalvenexAuthenticationLibraryConfig
) : Onsite, CoreCommunicator.CoreCommunicatorCallback, KodeinAware,
    NfcBroadcastReceiverImpl.NfcStateListener {

    private val logger: Logger = LogUtil.getLogger(javaClass)
    /**
     * Built on first access, with the config and this instance passed to the setup. The by
     * instance() delegates below resolve through this container.
     */
    override val kodein: Kodein by lazy { OnsiteKodeinSetup.setup(aalConfig, this) }
    private val callbackDispatcher: CallbackDispatcher by instance()
    /**
     * Resolved eagerly through direct during construction, unlike the lazy delegates around it, so
     * this line triggers the container setup. It is a var, so it can be replaced.
     */
    internal var backendCommunicator: BackendCommunicator = direct.instance()
    internal val coreCommunicator: CoreCommunicator<CardAccessNumber> by instance()
    private val cardProviderFactory: CardProviderFactory by instance()

    /**
     * Created once per run by the factory inside the first step of startAuthentication.
     * cleanUpSessionData sets it back to null, so a new startAuthentication after stop builds a
     * fresh one.
     */
    private var cardProvider: CardProvider? = null

    /**
     * Each of these callbacks is a main-thread wrapper around the caller's AuthenticationCallback.
     * They are null before startAuthentication and after cleanup, so every use goes through ?. and
     * does nothing while unset.
     */
    private var eidCallback: EidCallback? = null
    internal var analyticsCallback: AnalyticsCallback? = null
    private var customerAuthCallback: AuthenticationCallback? = null
    private var returnUrlCallback: ReturnUrlCallback? = null

    /**
     * Other classes in the module can read it, but only startAuthentication and cleanUpSessionData
     * assign it.
     */
    internal var documentCallback: DocumentCallback? = null
        private set

    /**
     * Created per session from the caller's unwrapped callback. It is invoked after a successful
     * eID completion unless the defect-fields mode is DISABLED.
     */
    private var defectFieldsFeature: DefectFieldsFeature? = null

    /**
     * Per-run mutable state: the entered CAN, tcTokenTriesLeft, coreWasStarted,
     * inLongCardLostRecovery, the document builder and uploader, the ID document kept for later
     * OCR and the document type from the eID read. It is swapped for a new instance rather than
     * cleared field by field.
     */
    internal var sessionState = SessionState()
        private set
    /**
     * Until the backend answers, backendSessionConfig is read only through ?. chains, so every
     * lookup yields null.
     */
    internal var sessionConfig = SessionConfig()
        private set

    /**
     * Assigned once by initializeNfcBroadcastReceiverIfRequired and kept across sessions. Reading
     * it before startAuthentication, for example through canAuthentication, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nfcBroadcastReceiver: NfcBroadcastReceiver

    // the assigned block only runs once NFC is on, otherwise the process is interrupted until it is
    private var resumeOnceNfcOn: () -> Unit = {}
        set(runnable) {
            // The setter stores a wrapper rather than the block itself. Each later
            // resumeOnceNfcOn() call checks NFC first; when NFC is off, it registers the observer
            // and offers a retry. The initial {} bypasses the setter and is not wrapped.
            field = {
                if (!nfcBroadcastReceiver.isNfcStateOn(aalConfig.activity)) {
                    nfcBroadcastReceiver.registerObserver()
                    processInterrupted(InterruptReason.NFC_NOT_ACTIVE) {
                        nfcBroadcastReceiver.pauseObserver()
                        // The property is read at retry time, so if another step has been assigned
                        // in the meantime, that newer step runs instead of this block.
                        resumeOnceNfcOn()
                    }
                } else {
                    runnable()
                }
            }
        }

    /**
     * Callbacks and the defect-fields feature are set before the first run so that NFC and backend
     * failures can already be reported. The mobile token is captured by the closures and reused on
     * every retry.
     */
    override fun startAuthentication(
        mobileToken: String,
        authenticationCallback: AuthenticationCallback,
        analyticsCallback: AnalyticsCallback?
    ) {
        // When null is passed, no assignment happens, so any analytics callback stored from before
        // stays in place.
        if (analyticsCallback != null) {
            this.analyticsCallback = OnsiteMainThreadSwitcher.wrapAnalyticsCallbackCallsInMainThread(
                callbackDispatcher,
                analyticsCallback
            )
        }
        customerAuthCallback =
            OnsiteMainThreadSwitcher.wrapAuthenticationCallbackCallsInMainThread(
                callbackDispatcher,
                authenticationCallback
            )

        // The one callback object may also implement EidCallback, DocumentCallback or
        // ReturnUrlCallback. When it lacks an interface, the matching field stays null and those
        // events are dropped.
        eidCallback = (authenticationCallback as? EidCallback)?.let {
            OnsiteMainThreadSwitcher.wrapEidCallbackCallsInMainThread(
                callbackDispatcher,
                it
            )
        }

        documentCallback = (authenticationCallback as? DocumentCallback)?.let {
            OnsiteMainThreadSwitcher.wrapDocumentCallbackCallsInMainThread(
                callbackDispatcher,
                it
            )
        }

        returnUrlCallback = (authenticationCallback as? ReturnUrlCallback)?.let {
            OnsiteMainThreadSwitcher.wrapReturnUrlCallbackCallsInMainThread(
                callbackDispatcher,
                it
            )
        }
        defectFieldsFeature =
            DefectFieldsFeature(authenticationCallback, callbackDispatcher, this)

        // The receiver must exist before the first resumeOnceNfcOn(), because the setter's wrapper
        // reads it to check the NFC state.
        initializeNfcBroadcastReceiverIfRequired()

        // First step: fresh config and state, a card provider, NFC start, then the backend
        // session. Rerunning it after an NFC interrupt resets the state again.
        resumeOnceNfcOn = {
            // reset backend session config and session state
            sessionConfig = SessionConfig()
            sessionState = SessionState()

            if (cardProvider == null) {
                // The lambda given to the factory registers the observer and reports
                // NFC_NOT_ACTIVE. Its retry pauses the observer and resumes the current step.
                cardProvider = cardProviderFactory.create(aalConfig.activity) {
                    nfcBroadcastReceiver.registerObserver()

                    processInterrupted(InterruptReason.NFC_NOT_ACTIVE) {
                        nfcBroadcastReceiver.pauseObserver()
                        resumeOnceNfcOn()
                    }
                }
            }
            cardProvider?.let {
                (it as? AndroidNFCCardProvider)?.startNFC()
                startBackendMobileSession(mobileToken)
            }
        }
        // start initial run
        resumeOnceNfcOn()
    }

    /**
     * The isInitialized check keeps a single receiver for the lifetime of this object, so repeated
     * startAuthentication calls reuse it.
     */
    private fun initializeNfcBroadcastReceiverIfRequired() = if (!::nfcBroadcastReceiver.isInitialized) {
        logger.info("initialized NFC Broadcast receiver")
        nfcBroadcastReceiver = NfcBroadcastReceiverImpl(aalConfig.activity, this)
    } else {
        logger.info("skipped initializing NFC Broadcast receiver")
    }

    /**
     * Installs the backend start call as the current step and runs it. Timeout and HTTP-error
     * retries call this method again, which repeats the same request with the same token.
     */
    private fun startBackendMobileSession(mobileTokenString: String) {
        resumeOnceNfcOn = {
            backendCommunicator.startNewAuthentication(mobileTokenString, object : BackendCommunicator.StartAuthenticationCallback {
                override fun onSuccess(sessionConfiguration: BackendCommunicator.BackendSessionConfig) {
                    logger.info(
                        "Successfully started new mobile session with backend. tcTokenUrl: ${sessionConfiguration.eidFeatureInfo?.tcTokenUrl?.toExternalForm()}"
                    )
                    // Stored before validation, because later steps read the document config,
                    // tcTokenUrl, consent flag and return URL from sessionConfig.
                    sessionConfig = SessionConfig(sessionConfiguration)
                    val featureRequirementValidator = FeatureImplementationValidator(
                        sessionConfiguration,
                        eidCallback,
                        documentCallback,
                        defectFieldsFeature
                    )
                    // On a false result the helper has already terminated the process, so none of
                    // the steps below is installed.
                    if (checkAllRequiredFeaturesImplementedCorrectlyAndReportOtherwise(featureRequirementValidator)) {
                        // A missing eID section gives 0 tries, and with 0 tries
                        // performCanAuthentication ends the process with NEW_MOBILE_TOKEN_NEEDED.
                        // For example, 3 tries allow three counted core attempts, since each
                        // recordCoreFinishedAttempt subtracts one.
                        sessionState.tcTokenTriesLeft =
                            sessionConfiguration.eidFeatureInfo?.tcTokenTriesLeft ?: 0

                        // The document flow wins when it is required and set up, even if eID is
                        // too. eID alone leads to a CAN request, and neither ends the session.
                        val continueWithSelectedProcessRequirements = {
                            if (featureRequirementValidator.isDocumentFeatureRequiredAndSetUp()) {
                                reportDocumentFeatureIsSupportedSessionStart()
                            } else if (featureRequirementValidator.isEidFeatureRequiredAndSetUp()) {
                                reportOnlyEidIsSupportedSessionStart()
                            } else {
                                logger.error(StringTable.get(1342))
                                terminateProcess(TerminationReason.INVALID_PROCESS_REQUIREMENTS)
                            }
                        }

                        // Installed as the resumable step, so an NFC interruption after this point
                        // resumes here instead of repeating the backend call.
                        resumeOnceNfcOn = {
                            if (sessionConfig.backendSessionConfig?.requiresUserConsent == true) {
                                // Asking for consent is a separate step: the caller receives a
                                // UserConsentImpl holding the continuation. If NFC goes off
                                // meanwhile, resuming asks for consent again.
                                resumeOnceNfcOn = {
                                    customerAuthCallback?.onAskForUserConsent(UserConsentImpl(continueWithSelectedProcessRequirements))
                                }
                                resumeOnceNfcOn()
                            } else {
                                continueWithSelectedProcessRequirements()
                            }
                        }
                        resumeOnceNfcOn()
                    }
                }

                // A timeout or a retryable HTTP error restarts the session call. The exhausted
                // HTTP, certificate, token, client-version and process-requirement cases end the
                // process instead.
                override fun onConnectionTimeout() {
                    logger.error(StringTable.get(6430))
                    processInterrupted(InterruptReason.CONNECTION_TIMEOUT) { startBackendMobileSession(mobileTokenString) }
                }

                override fun onGeneralHttpError() {
                    logger.error("onGeneralHttpError during session start")
                    processInterrupted(InterruptReason.GENERAL_HTTP_ERROR) { startBackendMobileSession(mobileTokenString) }
                }

                override fun onExhaustedGeneralHttpError() {
                    logger.error("onExhaustedGeneralHttpError during session start")
                    terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                }

                override fun onWrongCertificateHash() {
                    logger.error("onWrongCertificateHash during session start")
                    terminateProcess(TerminationReason.CERTIFICATE_PINNING_FAILED)
                }

                override fun onNewMobileTokenNeeded() {
                    logger.error("onNewMobileTokenNeeded during session start")
                    terminateProcess(TerminationReason.NEW_MOBILE_TOKEN_NEEDED)
                }

                override fun onInvalidMobileToken() {
                    logger.error("onInvalidMobileToken during session start")
                    terminateProcess(TerminationReason.INVALID_MOBILE_TOKEN)
                }

                override fun onIncompatibleClientVersion() {
                    logger.error("onIncompatibleClientVersion during session start")
                    terminateProcess(TerminationReason.INCOMPATIBLE_CLIENT_VERSION)
                }

                override fun onInvalidProcessRequirements() {
                    logger.error("onInvalidProcessRequirements during session start")
                    terminateProcess(TerminationReason.INVALID_PROCESS_REQUIREMENTS)
                }
            }, false)
        }
        resumeOnceNfcOn()
    }

    /**
     * The CAN consumer is built with this instance; the reason INITIAL marks the first CAN request
     * of the session.
     */
    private fun reportOnlyEidIsSupportedSessionStart() {
        eidCallback?.onCanRequired(CanRequiredReason.INITIAL, CanConsumerImpl(this))
    }

    /**
     * When the document config is missing, the builder gets empty lists and
     * UserInputFeatureMode.ForbiddenForAllDocuments.
     */
    private fun reportDocumentFeatureIsSupportedSessionStart() {
        val featureConfig = sessionConfig.backendSessionConfig?.documentFeatureInfo
        val documentBuilder = DocumentBuilderImpl(
            featureConfig?.allowedDocumentIdentifiers
                ?: emptyList(),
            featureConfig?.forbiddenDocumentIdentifiers
                ?: emptyList(),
            featureConfig?.requiredFields
                ?: emptyList(),
            featureConfig?.userEntry
                ?: UserInputFeatureMode.ForbiddenForAllDocuments,
            featureConfig?.allowedImageIdentifiers
                ?: emptyList()
        )
        // With no allowed group identifier, no document can be offered, so the session ends with
        // INVALID_PROCESS_REQUIREMENTS.
        if (documentBuilder.getAllowedGroupIdentifiers().isEmpty()) {
            logger.error(
                "The session configuration does not contain " +
                    "any of the supported document identifiers. " +
                    "Please check that the document identifiers configured for the session are valid."
            )
            terminateProcess(TerminationReason.INVALID_PROCESS_REQUIREMENTS)
        } else {
            // Both objects are stored before the callback, so the !! reads below get the values
            // just set. The uploader is constructed with this instance.
            sessionState.documentBuilderImpl = documentBuilder
            sessionState.documentUploaderImpl = DocumentUploaderImpl(this)
            documentCallback?.onDocumentRequired(
                sessionState.documentBuilderImpl!!,
                sessionState.documentUploaderImpl!!
            )
        }
    }

    /**
     * Returns the validator's verdict and terminates the process on false, so the caller only
     * needs to stop.
     */
    private fun checkAllRequiredFeaturesImplementedCorrectlyAndReportOtherwise(
        featureRequirementValidator: FeatureImplementationValidator
    ): Boolean {
        val checkedSuccessfully = featureRequirementValidator.areAllProcessRequirementsImplementedCorrectly()
        if (!checkedSuccessfully) {
            terminateProcess(TerminationReason.INVALID_PROCESS_REQUIREMENTS)
        }
        return checkedSuccessfully
    }

    /**
     * Saves the CAN so the timeout, PAOS-error and session-expiry retries can rerun this method
     * with it. It then installs the card read behind the NFC check. A running core only gets the
     * new password and the app is told to scan; otherwise the core is started.
     */
    fun canAuthentication(can: Can) {
        sessionState.can = can
        logger.info("tcTokenTriesLeft=${sessionState.tcTokenTriesLeft}")
        resumeOnceNfcOn = {
            performCanAuthentication({
                nfcBroadcastReceiver.registerObserver()
                // wait for NFC card attachment
                eidCallback?.onReadyToScan()
            }, {
                // Without a tcTokenUrl the core is not started and coreWasStarted stays false.
                sessionConfig.backendSessionConfig?.eidFeatureInfo?.tcTokenUrl?.let { tcTokenUrl ->
                    sessionState.inLongCardLostRecovery = false
                    sessionState.coreWasStarted = true
                    // The !! relies on the first step of startAuthentication having created the
                    // card provider.
                    coreCommunicator.startCanAuthenticate(tcTokenUrl, cardProvider!!, callbackDispatcher)
                }
            })
        }
        resumeOnceNfcOn()
    }

    /**
     * Needs tries left above 0 and a CAN. For example, tcTokenTriesLeft of 0 with a valid CAN
     * still ends with NEW_MOBILE_TOKEN_NEEDED. ifCoreStarted runs before the password is handed
     * over and ifCoreIsNotStarted after it, so a newly started core already has the password.
     */
    private fun performCanAuthentication(ifCoreStarted: () -> Unit, ifCoreIsNotStarted: () -> Unit) {
        val can = sessionState.can
        val canArray = can?.can
        if (sessionState.tcTokenTriesLeft > 0 && canArray != null) {
            ensureNfcIsCaptured()
            // The wrong-CAN hook is set on every attempt and routes to canWasWrong.
            coreCommunicator.setOnCanWrongForOnsiteCallback { canWasWrong() }
            if (sessionState.coreWasStarted) {
                ifCoreStarted()
            }
            coreCommunicator.setPasswordAndProceedIfPossible(SecretGenerator.canFromIntArray(canArray))

            if (!sessionState.coreWasStarted) {
                ifCoreIsNotStarted()
            }
        } else {
            logger.error("TcTokenTriesLeft=${sessionState.tcTokenTriesLeft}, therefore send NEW_MOBILE_TOKEN_NEEDED")
            terminateProcess(TerminationReason.NEW_MOBILE_TOKEN_NEEDED)
        }
    }

    /**
     * Used after the card is lost for good. recordCoreFinishedAttempt has already cleared
     * coreWasStarted, so normally the core restarts with the stored CAN in recovery mode. If the
     * core still counts as started, the process ends with GENERAL_HTTP_ERROR.
     */
    private fun recoverFromLongCardLost() {
        performCanAuthentication({
            logger.error(StringTable.get(14176))
            terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
        }, {
            logger.info(StringTable.get(14183))
            sessionConfig.backendSessionConfig?.eidFeatureInfo?.tcTokenUrl?.let {
                // The recovery flag makes onReadyToScan report card-lost to the app instead of
                // ready-to-scan.
                sessionState.inLongCardLostRecovery = true
                sessionState.coreWasStarted = true
                coreCommunicator.startCanAuthenticate(it, cardProvider!!, callbackDispatcher)
            }
        })
    }

    /**
     * Only logs; nothing in this flow uses the certificate or the list of data to be read.
     */
    override fun onChatAndCertAvailable(certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        logger.info("onsite onChatAndCertAvailable $certificateInfo :: $dataToBeRead")
    }

    /**
     * The retry reruns canAuthentication with the stored CAN, or terminates when none exists. The
     * attempt is counted right after the interrupt is reported, so the retry sees coreWasStarted
     * false and one try fewer.
     */
    override fun onConnectionTimeout() {
        processInterrupted(InterruptReason.CONNECTION_TIMEOUT) {
            sessionState.can.let {
                if (it == null) {
                    logger.error(StringTable.get(8359))
                    terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                } else {
                    canAuthentication(it)
                }
            }
        }
        recordCoreFinishedAttempt()
    }

    override fun onEidCardFound() {
        eidCallback?.onEidCardFound()
    }

    override fun onEidCardLost() {
        eidCallback?.onEidCardLost()
    }

    /**
     * The attempt is counted first, so performCanAuthentication sees coreWasStarted false and
     * takes the restart branch.
     */
    override fun onEidCardPermanentlyLostError() {
        recordCoreFinishedAttempt()
        recoverFromLongCardLost()
    }

    /**
     * Same retry and counting pattern as onConnectionTimeout, reported as EID_AUTHENTICATE_ERROR.
     */
    override fun onCorePaosError() {
        processInterrupted(InterruptReason.EID_AUTHENTICATE_ERROR) {
            sessionState.can.let {
                if (it == null) {
                    logger.error(StringTable.get(10195))
                    terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                } else {
                    canAuthentication(it)
                }
            }
        }
        recordCoreFinishedAttempt()
    }

    /**
     * Only logged: the attempt is neither counted nor interrupted.
     */
    override fun onWrongCard() {
        logger.warn("Non-eid card was attached")
    }

    override fun onElNotSupportedError() {
        terminateProcess(TerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
        recordCoreFinishedAttempt()
    }

    override fun onCardBlockedError() {
    }

    override fun onCardDeactivated() {
    }

    /**
     * Forwarded only when the caller implements EidCallback.
     */
    override fun onProgressChanged(newProgress: Int) {
        eidCallback?.onScanningProgress(newProgress)
    }

    /**
     * Forwarded only when the caller implements DocumentCallback.
     */
    fun onUploadProgressChanged(newProgress: Int) {
        documentCallback?.onUploadProgress(newProgress)
    }

    /**
     * The count can drop below zero; for example, stop() after a successful eID completion turns 0
     * into -1. Any value of 0 or less blocks further CAN attempts.
     */
    private fun recordCoreFinishedAttempt() {
        sessionState.coreWasStarted = false
        sessionState.tcTokenTriesLeft -= 1
    }

    /**
     * Stops and restarts NFC on an AndroidNFCCardProvider; other provider types are left
     * untouched.
     */
    private fun ensureNfcIsCaptured() {
        (cardProvider as? AndroidNFCCardProvider)?.stopNFC()
        (cardProvider as? AndroidNFCCardProvider)?.startNFC()
    }

    /**
     * Reached after the core has read the card. The observer is paused so NFC changes no longer
     * interrupt, and the backend is told the eID part is complete. Timeout and HTTP-error retries
     * call this method again with the same arguments.
     */
    override fun onRefreshAddressDetermined(refreshAddress: RefreshAddress, certificateSerialNumber: Int?) {
        nfcBroadcastReceiver.pauseObserver()
        backendCommunicator.sendEidCompleteCall(
            refreshAddress,
            object : BackendCommunicator.EidCompleteCallback {
                override fun onSuccess(documentType: String?) {
                    sessionState.coreWasStarted = false
                    // Setting the tries to 0 prevents any further CAN attempt in this session.
                    sessionState.tcTokenTriesLeft = 0
                    sessionState.determinedDocumentTypeFromEid = documentType
                    val uploadDefectFieldsFeatureMode =
                        sessionConfig.backendSessionConfig?.eidFeatureInfo?.uploadDefectFieldsFeatureEnabled

                    // A null mode, as when the eID config is absent, counts as enabled, because
                    // only DISABLED skips the defect-fields step.
                    if (uploadDefectFieldsFeatureMode != DefectFieldsFeatureMode.DISABLED) {
                        // Needs the document saved by documentUploadingSuccessful; without it the
                        // session ends.
                        val idDocument = sessionState.idDocForLaterOcr
                        if (idDocument == null) {
                            logger.error(StringTable.get(12781))
                            terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                        } else {
                            // True only for WITHOUT_USER_ENTRY; every other non-disabled mode
                            // passes false.
                            val documentTypeWithoutUserInput = uploadDefectFieldsFeatureMode == DefectFieldsFeatureMode.WITHOUT_USER_ENTRY
                            defectFieldsFeature?.performFeatureOrImmediatelyMoveOn(
                                certificateSerialNumber,
                                documentType,
                                idDocument,
                                documentTypeWithoutUserInput
                            ) {
                                eidReadingSuccessful()
                            }
                        }
                    } else {
                        eidReadingSuccessful()
                    }
                }

                override fun onConnectionTimeout() {
                    processInterrupted(InterruptReason.CONNECTION_TIMEOUT) {
                        onRefreshAddressDetermined(refreshAddress, certificateSerialNumber)
                    }
                }

                override fun onWrongCertificateHash() {
                    terminateProcess(TerminationReason.CERTIFICATE_PINNING_FAILED)
                }

                override fun onGeneralHttpError() {
                    processInterrupted(InterruptReason.GENERAL_HTTP_ERROR) {
                        onRefreshAddressDetermined(refreshAddress, certificateSerialNumber)
                    }
                }

                override fun onExhaustedGeneralHttpError() {
                    terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                }

                // The attempt is counted before the interrupt is reported. The retry reruns
                // canAuthentication with the stored CAN, or terminates when none exists.
                override fun onEidAuthenticateError() {
                    recordCoreFinishedAttempt()
                    processInterrupted(InterruptReason.EID_AUTHENTICATE_ERROR) {
                        sessionState.can.let {
                            if (it == null) {
                                logger.error(StringTable.get(12286))
                                terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                            } else {
                                canAuthentication(it)
                            }
                        }
                    }
                }

                override fun onInvalidDocument() {
                    terminateProcess(TerminationReason.EID_INVALID)
                }

                // Same as onEidAuthenticateError, but reported as EID_SESSION_EXPIRED.
                override fun onEidSessionExpired() {
                    recordCoreFinishedAttempt()
                    processInterrupted(InterruptReason.EID_SESSION_EXPIRED) {
                        sessionState.can.let {
                            if (it == null) {
                                logger.error(StringTable.get(9213))
                                terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
                            } else {
                                canAuthentication(it)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Stops the core, counts an attempt, then clears all session data and callbacks.
     * terminateProcess uses it, so later events find null callbacks.
     */
    override fun stop() {
        coreCommunicator.stop()
        recordCoreFinishedAttempt()
        cleanUpSessionData()
    }

    /**
     * Keeps kodein and nfcBroadcastReceiver; everything per-session is replaced or nulled.
     */
    private fun cleanUpSessionData() {
        backendCommunicator.cleanUpSessionData()
        sessionConfig = SessionConfig()
        sessionState = SessionState()
        cardProvider = null
        customerAuthCallback = null
        analyticsCallback = null
        eidCallback = null
        documentCallback = null
        returnUrlCallback = null
        defectFieldsFeature = null
    }

    /**
     * The reason reaches the caller before stop() nulls customerAuthCallback. Swapping the two
     * calls would drop the notification.
     */
    fun terminateProcess(terminationReason: TerminationReason) {
        logger.error(terminationReason.toString())
        customerAuthCallback?.onProcessTerminated(terminationReason)
        stop()
    }

    /**
     * Only an EidCallback receives interruptions; without one, the retry block is never handed out
     * and the flow waits.
     */
    fun processInterrupted(interruptReason: InterruptReason, retryBlock: () -> Unit) {
        eidCallback?.onProcessInterrupted(interruptReason, retryBlock)
    }

    /**
     * eID success leads straight to closing the backend session.
     */
    private fun eidReadingSuccessful() {
        closeSession()
    }

    /**
     * Final backend call: on success the return URL is reported first, then completion, then
     * cleanup. Timeout and HTTP-error retries rerun closeSession itself.
     */
    private fun closeSession() {
        nfcBroadcastReceiver.pauseObserver()
        backendCommunicator.finishAuthentication(object : BackendCommunicator.FinishAuthenticationCallback {
            override fun onSuccess(resultToken: String?) {
                sessionConfig.backendSessionConfig?.returnUrl?.let {
                    returnUrlCallback?.onReturnUrl(it)
                }
                customerAuthCallback?.onAuthenticationCompleted()
                cleanUpSessionData()
            }

            override fun onConnectionTimeout() {
                processInterrupted(InterruptReason.CONNECTION_TIMEOUT) { closeSession() }
            }

            override fun onWrongCertificateHash() {
                logger.error("wrong cert hash during session close")
                terminateProcess(TerminationReason.CERTIFICATE_PINNING_FAILED)
            }

            override fun onGeneralHttpError() {
                logger.error(StringTable.get(17237))
                processInterrupted(InterruptReason.GENERAL_HTTP_ERROR) { closeSession() }
            }

            override fun onExhaustedGeneralHttpError() {
                terminateProcess(TerminationReason.GENERAL_HTTP_ERROR)
            }
        })
    }

    /**
     * Installed as the core's wrong-CAN hook in performCanAuthentication. It pauses NFC
     * observation while the caller asks for a new CAN.
     */
    fun canWasWrong() {
        nfcBroadcastReceiver.pauseObserver()
        eidCallback?.onCanRequired(CanRequiredReason.CAN_WAS_WRONG, CanConsumerImpl(this))
    }

    /**
     * A document with eID support is saved for the defect-fields step. A supplied CAN starts NFC
     * communication at once; otherwise the CAN is requested. Without eID support the session
     * closes and no card is read.
     */
    fun documentUploadingSuccessful(
        docSupportsEidReadout: Boolean,
        can: Can?,
        idDocument: IdDocument?
    ) {
        if (docSupportsEidReadout) {
            sessionState.idDocForLaterOcr = idDocument
            if (can != null) {
                CanConsumerImpl(this).startNfcCommunication(can)
            } else {
                eidCallback?.onCanRequired(CanRequiredReason.INITIAL, CanConsumerImpl(this))
            }
        } else {
            closeSession()
        }
    }

    /**
     * During long card-lost recovery the app keeps seeing card-lost. Otherwise the observer is
     * registered and the app is told to scan.
     */
    override fun onReadyToScan() {
        if (sessionState.inLongCardLostRecovery) {
            eidCallback?.onEidCardLost()
        } else {
            nfcBroadcastReceiver.registerObserver()
            eidCallback?.onReadyToScan()
        }
    }

    /**
     * The retry reruns whatever step is stored now. The setter's wrapper checks NFC again, so it
     * interrupts again if NFC is still off.
     */
    override fun onStateIsOff() {
        logger.info("NFC was turned off")
        processInterrupted(InterruptReason.NFC_NOT_ACTIVE) {
            resumeOnceNfcOn()
        }
    }

    /**
     * Only notifies the caller; no stored step is resumed here.
     */
    override fun onStateIsOn() {
        logger.info("NFC was turned on")
        eidCallback?.onNfcWasTurnedOn()
    }
}
