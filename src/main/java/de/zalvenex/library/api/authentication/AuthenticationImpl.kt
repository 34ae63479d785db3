/*
 * Runs an identity authentication session in stages: it opens a backend session from a mobile
 * token, runs the card-based PIN authentication in the core, and may then collect additional data
 * or document images before it finishes with the backend. Core events arrive through the
 * CoreCommunicatorCallback overrides and are forwarded to the customer callbacks held in
 * customerCallbacksWrapper, which are wrapped to run through callbackDispatcher. Per-session
 * values live in sessionData, and the private currentState decides which public call is accepted.
 * start must lead to onChatAndCertAvailable before pinAuthentication, and uploadAdditionalData or
 * uploadDocuments are accepted only in their matching incomplete state. A successful
 * finishAuthentication returns the state to NOT_STARTED, and stop tears everything down.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.eid.card.api.CardProvider
import de.zalvenex.eid.core.api.passwords.PersonalIdentificationNumber
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.IdentKodeinSetup
import de.zalvenex.library.api.SharedPasswordHandlingCallback
import de.zalvenex.library.api.StartOnlyBackendCallback
import de.zalvenex.library.api.StartOnlyBackendTerminationReason
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.WrongAdditionalDataProvidedException
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.authentication.document.IdDocument
import de.zalvenex.library.api.core.CardProviderFactory
import de.zalvenex.library.api.core.CoreCommunicator
import de.zalvenex.library.api.core.SecretGenerator
import de.zalvenex.library.api.defectfields.DefectFields
import de.zalvenex.library.api.document.FieldId
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.documents.UploadableIdDocumentWithImages
import de.zalvenex.library.api.ident.DocumentBuilderIdentImpl
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.network.BackendCommunicator
import de.zalvenex.library.api.network.DefectFieldsFeatureMode
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.api.util.LogUtil
import de.zalvenex.library.api.util.MainThreadSwitcher
import de.zalvenex.library.identphoto.IdentPhotoConfigValidator
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import app.strings.O

/**
 * Dependencies come from a Kodein container that is built lazily from aalConfig, with this
 * instance passed twice. backendCommunicator is resolved through direct in a property initializer,
 * so the container is built during construction. The other injected members resolve on their first
 * access.
 */
open class AuthenticationImpl(private val aalConfig: ZalvenexAuthenticationLibraryConfig) : Authentication,
    CoreCommunicator.CoreCommunicatorCallback,
    KodeinAware {

    /**
     * Assigned only in startOnlyBackendSession. uploadDocuments reads it, so reading it before a
     * start has reached that point throws UninitializedPropertyAccessException.
     */
    private lateinit var analytics: Analytics

    /**
     * Set only when a non-null analytics callback is passed to start, and stored wrapped for
     * main-thread delivery. A later start with null keeps the previous value. Only clearVariables
     * resets it to null.
     */
    internal var analyticsCallback: AnalyticsCallback? = null

    override val kodein by lazy { IdentKodeinSetup.setup(aalConfig, this, this) }

    /**
     * Created on the first start and reused by later starts. It is rebuilt only after stop has
     * cleared it.
     */
    private var cardProvider: CardProvider? = null

    /**
     * Holds the current start and authentication callbacks. Several core handlers choose between
     * them by checking whether authenticationCallback is null, so replacing the wrapper also
     * changes where those events go.
     */
    internal var customerCallbacksWrapper = CustomerCallbacksWrapper()
    private val logger = LogUtil.getLogger(javaClass)
    private val cardProviderFactory: CardProviderFactory by instance()
    var backendCommunicator: BackendCommunicator = direct.instance()
    val coreCommunicator: CoreCommunicator<PersonalIdentificationNumber> by instance()
    private val callbackDispatcher: CallbackDispatcher by instance()

    /**
     * Backend session config, the document type reported after the eID step, and the detected
     * defect fields. It is replaced with a fresh instance on each start and on stop.
     */
    private var sessionData = SessionData()

    private val coroutineScope: CoroutineScope by instance()

    /**
     * Gate for the public methods. It moves NOT_STARTED → STARTED → one of the two incomplete
     * states, and goes back to NOT_STARTED after a successful finish or stop.
     */
    private var currentState = State.NOT_STARTED

    @SuppressWarnings("LongMethod")
    override fun start(
        mobileTokenString: String,
        startCallback: StartCallback,
        analyticsCallback: AnalyticsCallback?
    ) {
        // A fresh wrapper drops any authenticationCallback left from an earlier session. Timeout
        // and PAOS errors then go to the new start callback rather than an old authentication
        // callback.
        customerCallbacksWrapper = CustomerCallbacksWrapper()

        customerCallbacksWrapper.startCallback = MainThreadSwitcher.wrapStartCallsInMainThread(callbackDispatcher, startCallback)

        // Reset before the backend call, because the start success handler writes the new backend
        // config into this object.
        sessionData = SessionData()

        // The factory lambda reads customerCallbacksWrapper when it runs, not when it is created.
        // NFC_NOT_ACTIVE therefore reaches whichever start callback is current at that moment,
        // even on a reused provider.
        if (cardProvider == null) {
            cardProvider = cardProviderFactory.create(aalConfig.activity) {
                customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.NFC_NOT_ACTIVE)
            }
        }
        // The backend session is opened only when a card provider exists. If there is none, start
        // returns without invoking any callback.
        cardProvider?.let {
            startOnlyBackendSession(mobileTokenString, object : StartOnlyBackendCallback {
                override fun onSuccess() {
                    logger.info("Opened ZALVENEX backend session successfully")
                    // Reached only after the backend config is stored and the ident photo config
                    // check has passed.
                    startCoreForAuthentication()
                }

                override fun onProcessTerminated(terminationReason: StartOnlyBackendTerminationReason) {
                    // Each backend-only termination reason maps one to one onto the
                    // StartTerminationReason constant of the same name.
                    customerCallbacksWrapper.startCallback?.onProcessTerminated(
                        when (terminationReason) {
                            StartOnlyBackendTerminationReason.NEW_MOBILE_TOKEN_NEEDED -> StartTerminationReason.NEW_MOBILE_TOKEN_NEEDED
                            StartOnlyBackendTerminationReason.INVALID_MOBILE_TOKEN -> StartTerminationReason.INVALID_MOBILE_TOKEN
                            StartOnlyBackendTerminationReason.GENERAL_HTTP_ERROR -> StartTerminationReason.GENERAL_HTTP_ERROR
                            StartOnlyBackendTerminationReason.CERTIFICATE_PINNING_FAILED -> StartTerminationReason.CERTIFICATE_PINNING_FAILED
                            StartOnlyBackendTerminationReason.INCOMPATIBLE_CLIENT_VERSION -> StartTerminationReason.INCOMPATIBLE_CLIENT_VERSION
                            StartOnlyBackendTerminationReason.INVALID_PROCESS_REQUIREMENTS -> StartTerminationReason.INVALID_PROCESS_REQUIREMENTS
                            // no default for exhaustive when
                        }
                    )
                }

                override fun onConnectionTimeout() {
                    customerCallbacksWrapper.startCallback?.onConnectionTimeout()
                }

            }, analyticsCallback)
        }
    }

    /**
     * Open hook that returns the document type the backend reported after the eID step. It is null
     * until onRefreshAddressDetermined succeeds, or when the backend sent none.
     */
    protected open fun getDetectedDocumentTypeDetectedDuringNfc(): String? {
        return sessionData.determinedDocumentTypeFromEid
    }

    /**
     * Open hook that wraps the analytics callback, creates the Analytics tracker, and opens a new
     * backend authentication for the mobile token, translating each backend outcome into a
     * StartOnlyBackendCallback call.
     */
    protected open fun startOnlyBackendSession(
        mobileTokenString: String,
        startOnlyBackendCallback: StartOnlyBackendCallback,
        analyticsCallback: AnalyticsCallback?
    ) {
        if (analyticsCallback != null) {
            this.analyticsCallback = MainThreadSwitcher.wrapAnalyticsCallbackCallsInMainThread(callbackDispatcher, analyticsCallback)
        }

        // Built on every start, also from a previously stored callback, so tracking continues
        // across sessions until stop.
        analytics = Analytics(this.analyticsCallback)

        backendCommunicator.startNewAuthentication(mobileTokenString, object : BackendCommunicator.StartAuthenticationCallback {
            override fun onSuccess(sessionConfiguration: BackendCommunicator.BackendSessionConfig) {
                val eidFeatureInfo = sessionConfiguration.eidFeatureInfo
                logger.info("Successfully started new mobile session with backend. tcTokenUrl: ${eidFeatureInfo?.tcTokenUrl?.toExternalForm()}")
                // Stored before the ident photo check, because that check and every later stage
                // read the config from sessionData.
                sessionData.backendSessionConfig = sessionConfiguration

                logger.info("defect fields feature on? ${eidFeatureInfo?.uploadDefectFieldsFeatureEnabled}")

                logger.info("document feature restrictions: ${sessionConfiguration.documentFeatureInfo}")

                // On a failed check the helper has already reported INVALID_PROCESS_REQUIREMENTS,
                // so onSuccess must not be called as well.
                if (isConfigOkforIdentPhotoAndTerminateIfNecessary(startOnlyBackendCallback)) {
                    startOnlyBackendCallback.onSuccess()
                }
            }

            override fun onConnectionTimeout() {
                startOnlyBackendCallback.onConnectionTimeout()
            }

            override fun onGeneralHttpError() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.GENERAL_HTTP_ERROR)
            }

            // A plain HTTP error and an exhausted-retries HTTP error both end as
            // GENERAL_HTTP_ERROR.
            override fun onExhaustedGeneralHttpError() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onWrongCertificateHash() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.CERTIFICATE_PINNING_FAILED)
            }

            override fun onNewMobileTokenNeeded() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
            }

            override fun onInvalidMobileToken() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.INVALID_MOBILE_TOKEN)
            }

            override fun onIncompatibleClientVersion() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.INCOMPATIBLE_CLIENT_VERSION)
            }

            override fun onInvalidProcessRequirements() {
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.INVALID_PROCESS_REQUIREMENTS)
            }

        }, true)
    }

    /**
     * Marks the TC token as used with the backend, then starts PIN authentication in the core
     * against the TC token URL. The non-null assertions throw NullPointerException if the backend
     * config has no eID feature info.
     */
    private fun startCoreForAuthentication() {
        logger.info("Will now start eIDCore")
        backendCommunicator.tcTokenUsed()
        cardProvider?.let { cardProvider ->
            coreCommunicator.startPinAuthenticate(
                sessionData.backendSessionConfig!!.eidFeatureInfo!!.tcTokenUrl,
                cardProvider,
                callbackDispatcher
            )
        }
    }

    /**
     * The only place that sets STARTED, which pinAuthentication requires. A missing business use
     * case is passed on as an empty string.
     */
    override fun onChatAndCertAvailable(certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        currentState = State.STARTED
        customerCallbacksWrapper.startCallback?.onSuccess(
            sessionData.backendSessionConfig?.businessUseCase.orEmpty(),
            certificateInfo,
            dataToBeRead
        )
    }

    /**
     * Goes to the authentication callback once pinAuthentication has set one, otherwise to the
     * start callback.
     */
    override fun onConnectionTimeout() {
        (customerCallbacksWrapper.authenticationCallback ?: customerCallbacksWrapper.startCallback)?.onConnectionTimeout()
    }

    override fun onEidCardFound() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardFound()
    }

    override fun onEidCardLost() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardLost()
    }

    /**
     * A lost card that is not recovered ends the process. onEidCardLost only informs the customer.
     */
    override fun onEidCardPermanentlyLostError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CARD_LOST)
    }

    override fun onCardBlockedError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CARD_BLOCKED)
    }

    /**
     * A wrong card does not end the process; it is reported as a failed card check.
     */
    override fun onWrongCard() {
        customerCallbacksWrapper.authenticationCallback?.onEidCardCheckFailed(CheckFailedReason.NO_EID_CARD)
    }

    override fun onCardDeactivated() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CARD_DEACTIVATED)
    }

    /**
     * Requires STARTED. The state is not changed here; it moves on only in
     * onRefreshAddressDetermined, so further calls are accepted while the state stays STARTED.
     */
    @Throws(StartNotSucceededException::class)
    override fun pinAuthentication(pin: Pin, authenticationCallback: AuthenticationCallback) {
        if (currentState != State.STARTED) {
            throw StartNotSucceededException("Authentication not yet started. You need to call start() before you can call pinAuthentication()")
        }

        customerCallbacksWrapper.authenticationCallback =
            MainThreadSwitcher.wrapAuthenticationCallsInMainThread(callbackDispatcher, authenticationCallback)

        // The given callback is cast as passed in, not in its wrapped form. A callback that does
        // not implement SharedPasswordHandlingCallback throws ClassCastException here, after the
        // wrapper was already stored.
        coreCommunicator.setPasswordHandlingCallback(authenticationCallback as SharedPasswordHandlingCallback)
        // The PIN digit array is turned into a core secret, and the core proceeds only if it is
        // waiting for a password.
        coreCommunicator.setPasswordAndProceedIfPossible(SecretGenerator.pinFromIntArray(pin.pin))
    }

    /**
     * No state check here; the CAN is handed straight to the core for remote ident.
     */
    override fun setCan(can: Can) {
        coreCommunicator.setCanForRemoteIdent(SecretGenerator.canFromIntArray(can.can))
    }

    /**
     * Called by the core after the eID read. It reports completion to the backend and then picks
     * the next stage. For example, if the defect mode is not DISABLED and getDefectFields returns
     * NONE while documentFeatureInfo is set, the state becomes DOCUMENTS_REQUIRED and
     * onImagesRequired is called. Without documentFeatureInfo the session finishes directly.
     */
    override fun onRefreshAddressDetermined(refreshAddress: RefreshAddress, certificateSerialNumber: Int?) {
        backendCommunicator.sendEidCompleteCall(refreshAddress, object : BackendCommunicator.EidCompleteCallback {
            override fun onSuccess(documentType: String?) {
                sessionData.determinedDocumentTypeFromEid = documentType
                // A null mode, for instance when eidFeatureInfo is missing, is also not equal to
                // DISABLED, so the defect field check runs in that case too.
                if (sessionData.backendSessionConfig?.eidFeatureInfo?.uploadDefectFieldsFeatureEnabled !=
                    DefectFieldsFeatureMode.DISABLED
                ) {
                    // Stored because uploadAdditionalData later checks the user input against
                    // these detected fields.
                    sessionData.defectFieldsDetected = DefectFields.getDefectFields(certificateSerialNumber, documentType)
                    if (sessionData.defectFieldsDetected != DefectFields.Companion.RequiredFields.NONE) {
                        currentState = State.AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED
                        customerCallbacksWrapper.authenticationCallback?.onAdditionalDataRequired(
                            DefectFields.convertRequiredFieldEnum(sessionData.defectFieldsDetected)
                        )
                    } else {
                        // This branch and the disabled-mode branch below lead to the same next
                        // step once no additional data is needed.
                        if (areImagesRequired()) {
                            continueSessionAsIdentPhoto()
                        } else {
                            finishSessionDirectlyAfterEid()
                        }
                    }
                } else {
                    if (areImagesRequired()) {
                        continueSessionAsIdentPhoto()
                    } else {
                        finishSessionDirectlyAfterEid()
                    }
                }
            }

            override fun onConnectionTimeout() {
                customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
            }

            override fun onInvalidDocument() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.EID_INVALID)
            }

            override fun onEidSessionExpired() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.EID_SESSION_EXPIRED)
            }

            override fun onEidAuthenticateError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.EID_AUTHENTICATE_ERROR)
            }

            override fun onGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onExhaustedGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onWrongCertificateHash() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CERTIFICATE_PINNING_FAILED)
            }
        })
    }

    /**
     * Asks for images only if the eID document type passes the session's allowed and forbidden
     * lists. Otherwise it logs both lists and ends the process with DOCUMENT_NOT_ALLOWED. Missing
     * lists are checked as empty lists.
     */
    private fun continueSessionAsIdentPhoto() {
        if (IdentPhotoConfigValidator.isEidDocTypeAllowedForIdentPhoto(
                sessionData.backendSessionConfig?.documentFeatureInfo?.allowedDocumentIdentifiers ?: emptyList(),
                sessionData.backendSessionConfig?.documentFeatureInfo?.forbiddenDocumentIdentifiers ?: emptyList(),
                getDetectedDocumentTypeDetectedDuringNfc()
            )
        ) {
            currentState = State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED
            customerCallbacksWrapper.authenticationCallback?.onImagesRequired(createDocumentBuilderImpl())
        } else {
            logger.warn(
                "Card with eid result type ${getDetectedDocumentTypeDetectedDuringNfc()} was used, but no " +
                        "suitable whitelisted ident photo document type was found. Double check your session config. List of accepted ident photo documents " +
                        "is: ${sessionData.backendSessionConfig?.documentFeatureInfo?.allowedDocumentIdentifiers} list of forbidden documents: ${sessionData.backendSessionConfig?.documentFeatureInfo?.forbiddenDocumentIdentifiers}"
            )
            logger.warn(
                "Terminating with DOCUMENT_NOT_ALLOWED as this document cannot be used according to session config."
            )
            customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.DOCUMENT_NOT_ALLOWED)
        }
    }

    /**
     * Returns true when no images are required or when the ident photo lists are valid. Otherwise
     * it reports INVALID_PROCESS_REQUIREMENTS itself and returns false, so the caller only needs
     * to act on true.
     */
    private fun isConfigOkforIdentPhotoAndTerminateIfNecessary(startOnlyBackendCallback: StartOnlyBackendCallback): Boolean {
        if (areImagesRequired()) {
            logger.info("Ident Photo feature is turned on in session config")
            try {
                if (!IdentPhotoConfigValidator.isSessionConfigValid(
                        sessionData.backendSessionConfig?.documentFeatureInfo?.allowedDocumentIdentifiers
                            ?: emptyList(),
                        sessionData.backendSessionConfig?.documentFeatureInfo?.forbiddenDocumentIdentifiers
                            ?: emptyList(),
                    )
                ) {
                    logger.warn("Session Configuration for Ident Photo not correct, will terminate with INVALID_PROCESS_REQUIREMENTS")
                    startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.INVALID_PROCESS_REQUIREMENTS)
                    return false
                }
            } catch (error: NoClassDefFoundError) {
                logger.warn("Your session configuration requires Images (Ident Photo feature). You need to include the aal-photo package " +
                        "in your build. Refer to the documentation. Session will be terminated with INVALID_PROCESS_REQUIREMENTS as without this module the" +
                        "process cannot be completed.")
                startOnlyBackendCallback.onProcessTerminated(StartOnlyBackendTerminationReason.INVALID_PROCESS_REQUIREMENTS)
                return false
            }
        }
        return true
    }

    /**
     * Images count as required whenever the backend sent any document feature info, whatever its
     * contents.
     */
    internal fun areImagesRequired() = sessionData.backendSessionConfig?.documentFeatureInfo != null

    /**
     * Collects the document type, the allowed and forbidden document lists, the required fields
     * and the allowed image identifiers for the customer's document builder. Each missing list
     * becomes empty.
     */
    internal fun createDocumentBuilderImpl(): DocumentBuilderIdentImpl {
        return DocumentBuilderIdentImpl(
            sessionData.determinedDocumentTypeFromEid,
            sessionData.backendSessionConfig?.documentFeatureInfo?.allowedDocumentIdentifiers
                ?: emptyList(),
            sessionData.backendSessionConfig?.documentFeatureInfo?.forbiddenDocumentIdentifiers
                ?: emptyList(),
            sessionData.backendSessionConfig?.documentFeatureInfo?.requiredFields
                ?.mapNotNull {
                    // Names that are not FieldId constants are dropped silently. For example,
                    // required names A and Q, where only A is a constant, yield just A.
                    try {
                        FieldId.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: emptyList(),
            sessionData.backendSessionConfig?.documentFeatureInfo?.allowedImageIdentifiers
                ?: emptyList(),
            aalConfig.activity
        )
    }

    /**
     * Used when neither additional data nor images are needed. On success the state returns to
     * NOT_STARTED, and any return URL is delivered before onSuccess.
     */
    private fun finishSessionDirectlyAfterEid() {
        backendCommunicator.finishAuthentication(object : BackendCommunicator.FinishAuthenticationCallback {
            override fun onSuccess(resultToken: String?) {
                currentState = State.NOT_STARTED
                // The return URL is reported first, so the customer has it by the time onSuccess
                // arrives.
                sessionData.backendSessionConfig?.returnUrl?.let {
                    customerCallbacksWrapper.authenticationCallback?.onReturnUrl(it)
                }
                customerCallbacksWrapper.authenticationCallback?.onSuccess(resultToken ?: O.a(9492))
            }

            override fun onConnectionTimeout() {
                customerCallbacksWrapper.authenticationCallback?.onConnectionTimeout()
            }

            override fun onGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onExhaustedGeneralHttpError() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.GENERAL_HTTP_ERROR)
            }

            override fun onWrongCertificateHash() {
                customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.CERTIFICATE_PINNING_FAILED)
            }
        })
    }

    /**
     * A PAOS error before pinAuthentication is reported as a start failure, and after it as a PIN
     * failure.
     */
    override fun onCorePaosError() {
        if (customerCallbacksWrapper.authenticationCallback == null) {
            customerCallbacksWrapper.startCallback?.onProcessTerminated(StartTerminationReason.EID_AUTHENTICATE_ERROR)
        } else {
            customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.EID_AUTHENTICATE_ERROR)
        }
    }

    override fun onElNotSupportedError() {
        customerCallbacksWrapper.authenticationCallback?.onProcessTerminated(PinTerminationReason.EXTENDED_LENGTH_UNSUPPORTED)
    }

    @Suppress("LongMethod")
    @Throws(
        WrongAdditionalDataProvidedException::class,
        PinAuthenticationNotSucceededException::class,
        StartNotSucceededException::class
    )
    /**
     * Only allowed in the ADDITIONAL_DATA_REQUIRED state. NOT_STARTED throws
     * StartNotSucceededException, while STARTED or DOCUMENTS_REQUIRED throws
     * PinAuthenticationNotSucceededException.
     */
    override fun uploadAdditionalData(birthName: String?, nationality: String?, additionalDataCallback: AdditionalDataCallback) {
        if (currentState != State.AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED) {
            if (currentState == State.NOT_STARTED) {
                throw StartNotSucceededException("Authentication not yet started or already completed. You need to call " +
                        "start() before you can use other methods")
            } else {
                throw PinAuthenticationNotSucceededException("Authentication not yet completed. You need to call pinAuthentication() before you " +
                        "can use this method")
            }
        }
        // Null inputs stay null, so a field that was not supplied is passed on as absent rather
        // than empty.
        val birthNameIdDocumentFieldContent: IdDocumentFieldContent? = birthName?.let {
            IdDocumentFieldContent(it, FieldSource.USER_INPUT)
        }
        val nationalityIdDocumentFieldContent: IdDocumentFieldContent? = nationality?.let {
            IdDocumentFieldContent(it, FieldSource.USER_INPUT)
        }
        // Runs before anything is sent, so any exception it throws leaves the state unchanged and
        // contacts no backend.
        DefectFields.verifyCorrectAdditionalDataProvided(
            birthNameIdDocumentFieldContent,
            nationalityIdDocumentFieldContent,
            sessionData.defectFieldsDetected
        )
        val callback = MainThreadSwitcher.wrapAdditionalDataCallsInMainThread(callbackDispatcher, additionalDataCallback)
        // The argument order here is nationality first, then birth name, which is the reverse of
        // this method's own parameters.
        backendCommunicator.sendDefectFields(
            nationalityIdDocumentFieldContent,
            birthNameIdDocumentFieldContent,
            object : BackendCommunicator.UploadDataCallback {
                override fun onSuccess() {
                    // After the defect fields are accepted, the same choice as after the eID step
                    // applies: ask for images if document feature info exists, otherwise finish.
                    if (areImagesRequired()) {
                        currentState = State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED
                        callback.onImagesRequired(createDocumentBuilderImpl())
                    } else {
                        backendCommunicator.finishAuthentication(object :
                            BackendCommunicator.FinishAuthenticationCallback {
                            override fun onSuccess(resultToken: String?) {
                                currentState = State.NOT_STARTED
                                sessionData.backendSessionConfig?.returnUrl?.let {
                                    callback.onReturnUrl(it)
                                }
                                callback.onSuccess(resultToken ?: O.a(13422))
                            }

                            override fun onConnectionTimeout() {
                                callback.onConnectionTimeout()
                            }

                            override fun onGeneralHttpError() {
                                callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
                            }

                            override fun onExhaustedGeneralHttpError() {
                                callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
                            }

                            override fun onWrongCertificateHash() {
                                callback.onProcessTerminated(
                                    UploadAdditionalDataTerminationReason.CERTIFICATE_PINNING_FAILED
                                )
                            }
                        })
                    }
                }

                override fun onConnectionTimeout() {
                    callback.onConnectionTimeout()
                }

                override fun onGeneralHttpError() {
                    callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
                }

                override fun onExhaustedGeneralHttpError() {
                    callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
                }

                override fun onWrongCertificateHash() {
                    callback.onProcessTerminated(UploadAdditionalDataTerminationReason.CERTIFICATE_PINNING_FAILED)
                }

                // Running out of tries is reported as GENERAL_HTTP_ERROR on this path, unlike
                // uploadDocuments, which reports NEW_MOBILE_TOKEN_NEEDED.
                override fun onNoTriesLeft() {
                    callback.onProcessTerminated(UploadAdditionalDataTerminationReason.GENERAL_HTTP_ERROR)
                }
            }
        )
    }

    /**
     * Core progress goes only to the authentication callback, so progress before pinAuthentication
     * is dropped.
     */
    override fun onProgressChanged(newProgress: Int) {
        customerCallbacksWrapper.authenticationCallback?.onAuthenticationProgress(newProgress)
    }

    /**
     * The checks throw synchronously on the caller's thread. The upload itself runs in a coroutine
     * on the injected scope, with the results delivered through a main-thread wrapper.
     */
    override fun uploadDocuments(document: IdDocument, uploadDocumentsCallback: DocumentsCallback) {
        // The filtered image list is built before the feature and state checks below.
        val idImages: List<IdImage> = getImagesForTheUpload(document)

        if (sessionData.backendSessionConfig?.documentFeatureInfo == null) {
            throw UploadDocumentFeatureNotEnabledException("Uploading images is not supported for this MobileToken.")
        }
        // Only accepted after onImagesRequired, meaning the state is DOCUMENTS_REQUIRED.
        if (currentState != State.AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED) {
            throw DocumentUploadNotYetEnabledException("Authentication not yet completed. Complete the " +
                    "authentication first and wait for the onImagesRequired() callback.")
        }
        coroutineScope.launch {
            // A document without fields gives null here, which is passed to both the analytics
            // call and the upload.
            val ocrResults = document as? UploadableIdDocumentWithFields
            analytics.trackIfOcrResultsContainValues(ocrResults)
            val callback = MainThreadSwitcher.wrapUploadDocumentsCallsInMainThread(callbackDispatcher, uploadDocumentsCallback)
            backendCommunicator.uploadDocuments(
                ocrResults,
                idImages,
                object : BackendCommunicator.UploadDataProgressCallback {
                    // For example, backend progress 55 gives 49.5, which roundToInt turns into 50,
                    // and 100 gives 90.
                    override fun onProgressChanged(newProgress: Int) {
                        // the upload reports at most 90% of the overall progress
                        callback.onUploadProgress((newProgress * 0.9).roundToInt())
                    }

                    // Running out of upload tries asks the customer for a new mobile token.
                    override fun onNoTriesLeft() {
                        callback.onProcessTerminated(UploadTerminationReason.NEW_MOBILE_TOKEN_NEEDED)
                    }

                    // The upload alone does not end the session; only a successful
                    // finishAuthentication afterwards resets the state and delivers the result.
                    override fun onSuccess() {
                        backendCommunicator.finishAuthentication(object :
                            BackendCommunicator.FinishAuthenticationCallback {
                            override fun onSuccess(resultToken: String?) {
                                currentState = State.NOT_STARTED
                                sessionData.backendSessionConfig?.returnUrl?.let {
                                    callback.onReturnUrl(it)
                                }
                                callback.onSuccess(resultToken ?: O.a(6922))
                            }

                            override fun onConnectionTimeout() {
                                callback.onConnectionTimeout()
                            }

                            override fun onGeneralHttpError() {
                                callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
                            }

                            override fun onExhaustedGeneralHttpError() {
                                callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
                            }

                            override fun onWrongCertificateHash() {
                                callback.onError(UploadDocumentsError.CERTIFICATE_PINNING_FAILED)
                            }
                        })
                    }

                    override fun onConnectionTimeout() {
                        callback.onConnectionTimeout()
                    }

                    override fun onGeneralHttpError() {
                        callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
                    }

                    override fun onExhaustedGeneralHttpError() {
                        callback.onError(UploadDocumentsError.GENERAL_HTTP_ERROR)
                    }

                    override fun onWrongCertificateHash() {
                        callback.onError(UploadDocumentsError.CERTIFICATE_PINNING_FAILED)
                    }
                }
            )
        }
    }

    /**
     * Keeps only the images whose photoIdentifier is in the session's allowed list. For example,
     * with allowed identifiers A and images A and B, only A is uploaded. An empty allowed list
     * sends no images, and a document without images gives an empty list.
     */
    private fun getImagesForTheUpload(document: IdDocument): List<IdImage> {
        val allowedImageIdentifiers = sessionData.backendSessionConfig?.documentFeatureInfo?.allowedImageIdentifiers
            ?: emptyList<String>()
        if (allowedImageIdentifiers.isEmpty()) {
            return emptyList()
        } else {
            val images = (document as? UploadableIdDocumentWithImages)?.images ?: emptyList()
            return images.filter { allowedImageIdentifiers.contains(it.photoIdentifier) }
        }
    }

    /**
     * The core is stopped before the session data is cleared, and the state is reset last so any
     * call after stop needs a new start.
     */
    override fun stop() {
        coreCommunicator.stop()
        clearVariables()
        this.currentState = State.NOT_STARTED
    }

    /**
     * Clears the backend session data and drops the card provider, callbacks, analytics callback
     * and session data. The next start therefore creates a fresh card provider and needs a fresh
     * analytics callback.
     */
    private fun clearVariables() {
        backendCommunicator.cleanUpSessionData()
        cardProvider = null
        customerCallbacksWrapper = CustomerCallbacksWrapper()
        analyticsCallback = null
        sessionData = SessionData()
    }

    /**
     * Session stages that gate the public methods. The two incomplete states tell which upload
     * method is currently accepted.
     */
    private enum class State {
        NOT_STARTED,
        STARTED,
        AUTHENTICATION_INCOMPLETE_ADDITIONAL_DATA_REQUIRED,
        AUTHENTICATION_INCOMPLETE_DOCUMENTS_REQUIRED
    }
}
