/*
 * Runs one identity-check session against the backend through a RestCaller, turning each REST
 * answer or failure into calls on a callback interface. A session starts with
 * startNewAuthentication, which maps a mobile token to a session config, caches it and keeps the
 * mobile session token. That token then builds the paths for the later upload, defect-field and
 * result calls. One error counter is shared by every operation. Any success resets it, and each
 * general failure raises it until callers are told the errors are exhausted. A background
 * collector forwards tracking ids from RestCallerImpl to analytics.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.GlobalKodein
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.documents.FieldSource
import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.model.RefreshAddress
import de.zalvenex.library.api.model.RestDataValues
import de.zalvenex.library.api.model.RestDefectFields
import de.zalvenex.library.api.model.RestDocumentData
import de.zalvenex.library.api.model.RestEidMobileCompleteContext
import de.zalvenex.library.api.model.RestFeatureContexts
import de.zalvenex.library.api.model.RestMobileContext
import de.zalvenex.library.api.model.RestMobileContextResult
import de.zalvenex.library.api.model.RestServerResponseError
import de.zalvenex.library.api.util.Analytics
import de.zalvenex.library.api.util.JsonAdapterBuilder
import de.zalvenex.library.api.util.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import app.strings.O
import java.net.URI
import java.net.URL

/**
 * The endpoint is the base for relative paths and the fallback eService URL; certHashes only reach
 * the RestCallerImpl built here. eidAccessType picks both the accessType the backend must report
 * and which completion-condition check applies.
 */
class BackendCommunicatorImpl(
    private val endpoint: URL,
    certHashes: List<String>,
    private val eidAccessType: Companion.EidAccessType,
    userAgentInfo: UserAgentInfo,
) : BackendCommunicator {
    /**
     * This is a public var, so it can be swapped. Tracking-id collection and reset only happen
     * when it is a RestCallerImpl. The collector reads this field when it is launched, so a swap
     * after that is not seen until the next network start.
     */
    var restCaller: RestCaller = RestCallerImpl(endpoint, certHashes, userAgentInfo)
    private val analytics: Analytics by GlobalKodein.kodein.instance()
    private val logger = LogUtil.getLogger(this::class.java)
    /**
     * The empty string means nothing is cached. It is set only after a suitable start answer, so
     * the cache check in startNewAuthentication can only match a token that succeeded.
     */
    private var lastQueriedMobileToken: String = ""
    private var lastReturnedBusinessUseCase: String = ""
    private var lastReturnedDocumentFeatureInfo: DocumentFeatureInfo? = null
    private var lastReturnedEidFeatureInfo: EidFeatureInfo? = null
    /**
     * clearCacheOfLastCall does not reset this or the completion conditions. They keep their
     * values until the next suitable start answer overwrites them.
     */
    private var lastIsOcrFeatureEnabled = false
    private var lastReturnedCompletionConditions: List<List<String>>? = null
    private var lastReturnedReturnUri: URI? = null
    /**
     * Defaults to true and is set back to true on every cache clear.
     */
    private var lastReturnedRequiresUserConsent: Boolean = true
    /**
     * Set only by a suitable start answer and never cleared here, so later calls keep using the
     * last session token even after cleanUpSessionData.
     */
    private var mobileSessionToken: String? = null
    /**
     * Counts general HTTP failures in a row across all operations, not per operation.
     */
    private var generalHttpErrorCounter = 0
    private var trackingIdJob: Job? = null


    /**
     * Every success handler that reports to a caller calls this, so one good call anywhere
     * restarts the retry budget.
     */
    private fun callWasSuccessfulResetHttpErrorCounter() {
        generalHttpErrorCounter = 0
    }

    /**
     * Example with the limit of 4: failures one to four call onGeneralHttpError, and the fifth and
     * every later one call onExhaustedGeneralHttpError until a success resets the count. Timeouts
     * and certificate errors never go through here, so they neither raise nor reset the count.
     */
    private fun performOnGeneralHttpErrorAndIncrementCounter(basicHttpErrorsCallback: BackendCommunicator.BasicHttpErrorsCallback){
        generalHttpErrorCounter += 1
        if(generalHttpErrorCounter <= HTTP_GENERAL_ERROR_MAX_RETRY_TIMES)
            basicHttpErrorsCallback.onGeneralHttpError()
        else
            basicHttpErrorsCallback.onExhaustedGeneralHttpError()
    }

    /**
     * Only a RestCallerImpl exposes the tracking-id flow. With any other RestCaller nothing is
     * tracked. Null ids are skipped. The scope is not tied to this object's lifetime; a previous
     * collector is cancelled before a new one starts.
     */
    private fun startConsumingTrackingIdUpdates() {
        // Cancelling first keeps repeated starts from stacking collectors that would each send the
        // same tracking event.
        trackingIdJob?.cancel()
        trackingIdJob = CoroutineScope(Dispatchers.Default).launch {
            (restCaller as? RestCallerImpl)?.lastTrackingIdFromBackendResponse?.collect {id ->
                if(id != null) {
                    analytics.track(EventData(O.a(187), "TRACKING-ID", id))
                }
            }
        }
    }

    /**
     * Reuses the cached config only when the same token was already accepted, tc-token tries
     * remain, and the caller allows reuse. Example: a start returning tcTokenTriesLeft 2 followed
     * by two tcTokenUsed calls leaves 0, so the next call with the same token goes to the network.
     * A cache hit counts as a success and resets the error counter.
     */
    override fun startNewAuthentication(
        mobileToken: String,
        startAuthenticationCallback: BackendCommunicator.StartAuthenticationCallback,
        reuseExistingSession: Boolean
    ) {
        // With no cached eid info, the tries count as 0, which forces a network call.
        val tcTokenTriesLeft = lastReturnedEidFeatureInfo?.tcTokenTriesLeft ?: 0
        if (mobileToken == lastQueriedMobileToken && tcTokenTriesLeft > 0 && reuseExistingSession) {
            logger.info("Gave MobileContext from local cache without network call")
            callWasSuccessfulResetHttpErrorCounter()
            startAuthenticationCallback.onSuccess(
                BackendCommunicator.BackendSessionConfig(
                    lastReturnedBusinessUseCase,
                    lastReturnedDocumentFeatureInfo,
                    lastReturnedEidFeatureInfo,
                    lastIsOcrFeatureEnabled,
                    lastReturnedCompletionConditions,
                    lastReturnedReturnUri,
                    lastReturnedRequiresUserConsent,
                )
            )
        } else {
            logger.info("Will issue network call for MobileContext")
            // The collector starts and the cache is cleared before the request. A failed or
            // unsuitable answer therefore leaves an empty cache, and the next call always goes to
            // the network.
            startConsumingTrackingIdUpdates()
            clearCacheOfLastCall()
            restCaller.get(
                RestMobileContext::class.java,
                MOBILE_START_PATH + mobileToken,
                object : RestCaller.AnswerCallback<RestMobileContext> {
                    override fun onSuccess(answer: RestMobileContext) {
                        callWasSuccessfulResetHttpErrorCounter()
                        // On an unsuitable answer nothing is stored and the caller gets
                        // onInvalidProcessRequirements. The error counter has already been reset
                        // because the HTTP call itself worked.
                        if (isMobileContextSuitableForRightEidAccessType(answer)) {
                            lastQueriedMobileToken = mobileToken
                            mobileSessionToken = answer.mobileSessionToken
                            val featureContexts: RestFeatureContexts? = answer.featureContexts
                            // Uses the eService URL from the eid context, or else the endpoint.
                            // The tc-token URL is plain string concatenation with no separator
                            // added. Example: base "B/" and token "t" give
                            // "B/feature/eid/tctoken/t", so the base is expected to end in a
                            // slash.
                            val serverURL = featureContexts?.eid?.eserviceURL ?: endpoint.toExternalForm()
                            lastReturnedBusinessUseCase = answer.featureContexts?.transactionInfo?.businessUseCase ?: ""
                            lastReturnedDocumentFeatureInfo = answer.featureContexts?.document?.let {
                                DocumentFeatureInfo.newInstance(it)
                            }

                            lastReturnedEidFeatureInfo = EidFeatureInfo.newInstance(URL(serverURL + TC_TOKEN_PATH + answer.mobileSessionToken), featureContexts?.eid)

                            // The return URI is set only for a non-blank returnURL. Otherwise it
                            // stays null from the earlier cache clear. A returnURL that fails to
                            // parse is logged and also leaves it null.
                            if (answer.deeplink?.returnURL?.isNotBlank() == true) {
                                lastReturnedReturnUri = try {
                                    URI(answer.deeplink!!.returnURL)
                                } catch (e: Exception) {
                                    logger.warn("Problems parsing deeplink returnUrl", e)
                                    null
                                }
                            }
                            lastReturnedRequiresUserConsent = answer.requiresUserConsent
                            // OCR counts as enabled whenever the answer has any OCR context,
                            // whatever it contains.
                            lastIsOcrFeatureEnabled = featureContexts?.ocr != null
                            lastReturnedCompletionConditions = answer.completionConditions
                            startAuthenticationCallback.onSuccess(
                                BackendCommunicator.BackendSessionConfig(
                                    lastReturnedBusinessUseCase,
                                    lastReturnedDocumentFeatureInfo,
                                    lastReturnedEidFeatureInfo,
                                    lastIsOcrFeatureEnabled,
                                    lastReturnedCompletionConditions,
                                    lastReturnedReturnUri,
                                    lastReturnedRequiresUserConsent,
                                )
                            )
                        } else
                            startAuthenticationCallback.onInvalidProcessRequirements()
                    }

                    // Timeout, certificate and specific backend codes go to dedicated callbacks.
                    // Unexpected responses, other backend codes and unknown exceptions all go
                    // through the shared error counter.
                    override fun onError(exception: Exception) {
                        logger.error("Exception during RestCall to start new authentication session", exception)
                        when (exception) {
                            is NetworkTimeoutException -> {
                                startAuthenticationCallback.onConnectionTimeout()
                            }
                            is UnexpectedBackendResponseException -> {
                                performOnGeneralHttpErrorAndIncrementCounter(startAuthenticationCallback)
                            }
                            is CertificatePinningException -> {
                                startAuthenticationCallback.onWrongCertificateHash()
                            }
                            is RestServerResponseError -> {
                                // 40001 means a new mobile token is needed, 20002 an invalid
                                // token, and 9999 an incompatible client version.
                                when (exception.code) {
                                    BackendError.NO_TRIES_LEFT.code -> {
                                        startAuthenticationCallback.onNewMobileTokenNeeded()
                                    }
                                    BackendError.INVALID_MOBILE_TOKEN.code -> {
                                        startAuthenticationCallback.onInvalidMobileToken()
                                    }
                                    BackendError.INCOMPATIBLE_CLIENT_VERSION.code -> {
                                        startAuthenticationCallback.onIncompatibleClientVersion()
                                    }
                                    else -> {
                                        performOnGeneralHttpErrorAndIncrementCounter(startAuthenticationCallback)
                                    }
                                }
                            }
                            else -> {
                                performOnGeneralHttpErrorAndIncrementCounter(startAuthenticationCallback)
                                logger.error("Unknown exception during BackendCommunicator.startNewAuthentication: $exception.message")
                            }
                        }
                    }
                })
        }
    }

    /**
     * The reported accessType must equal the configured type's string exactly. After that, PIN
     * sessions use the ident rules and CAN sessions use the onsite rules for completion
     * conditions.
     */
    private fun isMobileContextSuitableForRightEidAccessType(answer: RestMobileContext) =
        (if (answer.featureContexts?.eid?.accessType == this.eidAccessType.requiredEidAccessType) {
            if (this.eidAccessType == EidAccessType.PIN) {
                areCompletionConditionsSuitableForIdent(answer.completionConditions)
            } else {
                areCompletionConditionsSuitableForOnsite(answer.completionConditions)
            }
        } else {
            logger.error("Invalid MobileContext: Only ${eidAccessType.requiredEidAccessType} supported as eid accessType. Found: " + answer.featureContexts?.eid?.accessType)
            false
        })

    /**
     * At least one inner list must equal one of the five allowed lists exactly, order included,
     * though both orders of each pair are listed. Example: [["DOCUMENT_IMAGES"],["EID"]] passes
     * through ["EID"], while [["EID","DOCUMENT_IMAGES","DOCUMENT_DATA"]] fails because it matches
     * no list exactly. Null becomes an empty set and fails.
     */
    private fun areCompletionConditionsSuitableForIdent(completionConditions: List<List<String>>?): Boolean {
        return if (setOf(
                listOf("EID"),
                listOf("EID", "DOCUMENT_IMAGES"),
                listOf("DOCUMENT_IMAGES", "EID"),
                listOf("DOCUMENT_DATA", "EID"),
                listOf("EID", "DOCUMENT_DATA")
            ).intersect(completionConditions?.toSet() ?: setOf()
            ).isNotEmpty()) {
            true
        } else {
            logger.error("Invalid MobileContext: wrong completion conditions. Received conditions:" + completionConditions)
            false
        }
    }

    /**
     * Looser than the ident rule: any inner list that contains "EID", along with any other
     * entries, is enough. Null or empty fails.
     */
    private fun areCompletionConditionsSuitableForOnsite(completionConditions: List<List<String>>?): Boolean {
        return if (completionConditions?.any { it.contains("EID") } == true) {
            true
        } else {
            logger.error("Invalid MobileContext: wrong completion conditions. Received conditions:" + completionConditions)
            false
        }
    }

    /**
     * Fetches the refresh address after eID authentication and reports the document type. On
     * success the start cache is cleared, so a later start with the same token goes to the
     * network, while mobileSessionToken is kept for uploads and the result call.
     */
    override fun sendEidCompleteCall(
        refreshAddress: RefreshAddress,
        eidCompleteCallback: BackendCommunicator.EidCompleteCallback
    ) {
        restCaller.get(RestEidMobileCompleteContext::class.java, refreshAddress.url, object : RestCaller.AnswerCallback<RestEidMobileCompleteContext>{
            override fun onSuccess(answer: RestEidMobileCompleteContext) {
                callWasSuccessfulResetHttpErrorCounter()
                logger.info("Document Type: " + answer.documentType)
                clearCacheOfLastCall()
                eidCompleteCallback.onSuccess(answer.documentType)
            }

            override fun onError(exception: Exception) {
                logger.error("Exception during RestCall to refresh address", exception)
                when(exception) {
                    is NetworkTimeoutException -> {
                        eidCompleteCallback.onConnectionTimeout()
                    }
                    is UnexpectedBackendResponseException -> {
                        performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                    }
                    is CertificatePinningException -> {
                        eidCompleteCallback.onWrongCertificateHash()
                    }
                    is RestServerResponseError -> {
                        // 20003 is reported as an eID authenticate error, 50004 as an expired
                        // session and 50005 as an invalid document. 30002, 50002, 50003 and any
                        // other code count as general errors.
                        when(exception.code) {
                            BackendError.INVALID_MOBILE_SESSION_TOKEN.code -> {
                               eidCompleteCallback.onEidAuthenticateError()
                            }
                            BackendError.NOT_ENABLED.code -> {
                                performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                            }
                            BackendError.UNKNOWN_EID_SERVER_EXCEPTION.code -> {
                                performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                            }
                            BackendError.REFRESH_ADDR_RESULT_HAS_ERROR.code -> {
                                performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                            }
                            BackendError.ESERVICE_RETURNS_SESSION_INVALID.code -> {
                                eidCompleteCallback.onEidSessionExpired()
                            }
                            BackendError.INVALID_DOCUMENT.code -> {
                                eidCompleteCallback.onInvalidDocument()
                            }
                            else -> {
                                performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                            }
                        }
                    }
                    else -> {
                        logger.error("Unknown exception during BackendCommunicator.sendEidCompleteCall: $exception.message")
                        performOnGeneralHttpErrorAndIncrementCounter(eidCompleteCallback)
                    }
                }
            }
        })
    }

    /**
     * Requires a session token from an earlier suitable start. On success the session data is
     * cleaned up before the result token is handed over, so the caller already sees cleared state.
     * Every backend error code counts as a general error here.
     */
    override fun finishAuthentication(finishAuthenticationCallback: BackendCommunicator.FinishAuthenticationCallback) {
        restCaller.get(
            RestMobileContextResult::class.java,
            MOBILE_RESULT_PATH + mobileSessionToken,
            object : RestCaller.AnswerCallback<RestMobileContextResult> {
                override fun onSuccess(answer: RestMobileContextResult) {
                    callWasSuccessfulResetHttpErrorCounter()
                    logger.info("ResultToken: " + answer.resultToken)
                    cleanUpSessionData()
                    finishAuthenticationCallback.onSuccess(answer.resultToken)
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during RestCall to mobile result", exception)
                    when(exception) {
                        is NetworkTimeoutException -> { finishAuthenticationCallback.onConnectionTimeout() }
                        is UnexpectedBackendResponseException -> {
                            performOnGeneralHttpErrorAndIncrementCounter(finishAuthenticationCallback)
                        }
                        is CertificatePinningException -> { finishAuthenticationCallback.onWrongCertificateHash() }
                        is RestServerResponseError -> {
                            performOnGeneralHttpErrorAndIncrementCounter(finishAuthenticationCallback)
                        }
                        else -> {
                            performOnGeneralHttpErrorAndIncrementCounter(finishAuthenticationCallback)
                            logger.error("Unknown exception during BackendCommunicator.finishAuthentication: $exception.message")
                        }
                    }
                }
            }
        )
    }

    /**
     * Builds one task list with the document data first, when it is present, and then each image
     * in the given order. All tasks are sent in one postMultiple call, which reports a single
     * success or error and forwards progress values unchanged.
     */
    override fun uploadDocuments(
        idDocument: UploadableIdDocumentWithFields?,
        images: List<IdImage>,
        uploadDocumentsCallback: BackendCommunicator.UploadDataProgressCallback
    ) {
        val documentDataAdapter = JsonAdapterBuilder.getJsonAdapter(RestDocumentData::class.java)
        // Holds both JsonUploadTask and BinaryUploadTask entries.
        val postUploadThings = mutableListOf<UploadTask>()
        if (idDocument != null) {
            postUploadThings.add(
                JsonUploadTask(
                    FEATURE_DOCUMENT_DATA_UPLOAD + this.mobileSessionToken,
                    documentDataAdapter.toJson(transformIdDocumentToBackendFormat(idDocument))
                )
            )
        }
        images.forEach { idImage ->
            postUploadThings.add(
                BinaryUploadTask(
                    FEATURE_IMAGE_UPLOAD_PATH + this.mobileSessionToken + "/" + idImage.photoIdentifier,
                    idImage.binaryContent
                )
            )
        }
        restCaller.postMultiple(
            postUploadThings,
            object : RestCaller.PostMultipleCallback {
                override fun onSuccess() {
                    callWasSuccessfulResetHttpErrorCounter()
                    logger.info("All upload documents POST calls completed.")
                    uploadDocumentsCallback.onSuccess()
                }

                override fun onProgressChanged(newProgress: Int) {
                    logger.info("POST chain, new progress " + newProgress)
                    uploadDocumentsCallback.onProgressChanged(newProgress)
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during upload documents POST call: $exception")
                    when(exception) {
                        is NetworkTimeoutException -> { uploadDocumentsCallback.onConnectionTimeout() }
                        is UnexpectedBackendResponseException -> {
                            performOnGeneralHttpErrorAndIncrementCounter(uploadDocumentsCallback)
                        }
                        is CertificatePinningException -> { uploadDocumentsCallback.onWrongCertificateHash() }
                        is RestServerResponseError -> {
                            when(exception.code) {
                                // Only 40001 has its own callback; every other backend code counts
                                // as a general error.
                                BackendError.NO_TRIES_LEFT.code -> { uploadDocumentsCallback.onNoTriesLeft() }
                                else -> {
                                    performOnGeneralHttpErrorAndIncrementCounter(uploadDocumentsCallback)
                                }
                            }
                        }
                        else -> {
                            performOnGeneralHttpErrorAndIncrementCounter(uploadDocumentsCallback)
                            logger.error("Unknown exception during BackendCommunicator.uploadDocuments: $exception.message")
                        }
                    }
                }

            }
        )
    }

    /**
     * The LinkedHashMap keeps the order in which the document's fields are iterated. Each field
     * key becomes its toString form, and each value is split into OCR and user-input parts.
     */
    private fun transformIdDocumentToBackendFormat(idDocument: UploadableIdDocumentWithFields): RestDocumentData {
        val result = RestDocumentData(idDocument.documentType, LinkedHashMap())
        idDocument.fields.forEach { (key, value) ->
            result.additionalData?.put(key.toString(), toRestDataValues(value))
        }
        return result
    }

    /**
     * Either field may be null and is then passed as null into the request body. RestDefectFields
     * takes birth name before nationality, the reverse of this method's parameter order.
     */
    override fun sendDefectFields(
        nationality: IdDocumentFieldContent?,
        birthName: IdDocumentFieldContent?,
        defectFieldsCallback: BackendCommunicator.UploadDataCallback
    ) {
        val nationalityRestDataValues = nationality?.let { toRestDataValues(it) }
        val birthNameRestDataValues = birthName?.let { toRestDataValues(it) }
        val defectFields = RestDefectFields(birthNameRestDataValues, nationalityRestDataValues)
        val defectFieldsAdapter = JsonAdapterBuilder.getJsonAdapter(RestDefectFields::class.java)
        restCaller.post(FEATURE_DEFECT_FIELDS_UPLOAD + mobileSessionToken, defectFieldsAdapter.toJson(defectFields),
            object : RestCaller.AnswerCallback<Unit> {
                override fun onSuccess(answer: Unit) {
                    callWasSuccessfulResetHttpErrorCounter()
                    defectFieldsCallback.onSuccess()
                }

                override fun onError(exception: Exception) {
                    logger.error("Exception during sendDefectFields POST call: " + exception)
                    when(exception) {
                        is NetworkTimeoutException -> { defectFieldsCallback.onConnectionTimeout() }
                        is UnexpectedBackendResponseException -> {
                            performOnGeneralHttpErrorAndIncrementCounter(defectFieldsCallback)
                        }
                        is CertificatePinningException -> { defectFieldsCallback.onWrongCertificateHash() }
                        is RestServerResponseError -> {
                            when(exception.code) {
                                // As in uploads, only 40001 gets a dedicated callback and other
                                // codes count as general errors.
                                BackendError.NO_TRIES_LEFT.code -> { defectFieldsCallback.onNoTriesLeft() }
                                else -> {
                                    performOnGeneralHttpErrorAndIncrementCounter(defectFieldsCallback)
                                }
                            }
                        }
                        else -> {
                            performOnGeneralHttpErrorAndIncrementCounter(defectFieldsCallback)
                            logger.error("Unknown exception during sendDefectFields: $exception.message")
                        }
                    }
                }
            })
    }

    /**
     * Called after each tc-token use to lower the cached tries, which controls whether
     * startNewAuthentication may reuse the cache. It must only be called while eid info is cached,
     * between a suitable start and the next cache clear, because the non-null assertion throws
     * otherwise.
     */
    override fun tcTokenUsed() {
        lastReturnedEidFeatureInfo!!.run { tcTokenTriesLeft = tcTokenTriesLeft - 1 }
    }

    /**
     * Leaves mobileSessionToken, the OCR flag, the completion conditions and the error counter
     * untouched.
     */
    private fun clearCacheOfLastCall() {
        lastQueriedMobileToken = ""
        lastReturnedBusinessUseCase = ""
        lastReturnedDocumentFeatureInfo = null
        lastReturnedEidFeatureInfo = null
        lastReturnedReturnUri = null
        lastReturnedRequiresUserConsent = true
    }

    /**
     * Beyond clearing the cache, this resets the tracking id only when the caller is a
     * RestCallerImpl. It does not cancel the tracking collector.
     */
    override fun cleanUpSessionData() {
        clearCacheOfLastCall()
        (restCaller as? RestCallerImpl)?.resetTrackingId()
    }

    /**
     * The OCR value goes first and the user-input value second, each looked up by its FieldSource.
     */
    private fun toRestDataValues(content: IdDocumentFieldContent) = RestDataValues(
        content[FieldSource.OCR],
        content[FieldSource.USER_INPUT]
    )

    /**
     * Calls the refresh address without a callback and only logs the outcome. A success still
     * resets the shared error counter, but errors never change it.
     */
    override fun callRefreshAddressWithErrorExpected(refreshAddress: RefreshAddress) {
        restCaller.get(RestEidMobileCompleteContext::class.java, refreshAddress.url, object : RestCaller.AnswerCallback<RestEidMobileCompleteContext>{
            override fun onSuccess(answer: RestEidMobileCompleteContext) {
                callWasSuccessfulResetHttpErrorCounter()
                logger.warn("unExpected onSuccess response for RefreshAddress where error was expected")
            }

            override fun onError(exception: Exception) {
                when(exception) {
                    is RestServerResponseError -> {
                        logger.info("Expected Error for Refresh Address Call received: $exception")
                    }
                    else -> {logger.info("Received error when calling RefreshAdress with Error expected: $exception.message")}
                }
            }
        })
    }

    companion object {

        /**
         * Public, unlike the other paths, and appended to the eService base URL rather than sent
         * through the RestCaller.
         */
        const val TC_TOKEN_PATH = "feature/eid/tctoken/"
        private const val MOBILE_START_PATH = "mobile/start/"
        private const val MOBILE_RESULT_PATH = "mobile/result/"
        private const val FEATURE_IMAGE_UPLOAD_PATH = "feature/document/image/"
        private const val FEATURE_DOCUMENT_DATA_UPLOAD = "feature/document/data/"
        private const val FEATURE_DEFECT_FIELDS_UPLOAD = "feature/eid/defect/"

        /**
         * The number of consecutive general errors reported as retryable before callers get the
         * exhausted callback.
         */
        const val HTTP_GENERAL_ERROR_MAX_RETRY_TIMES = 4

        /**
         * These codes are matched against RestServerResponseError.code.
         * COMPLETION_CONDITION_NOT_MET is not checked anywhere in this class.
         */
        enum class BackendError(val code: Int) {
            COMPLETION_CONDITION_NOT_MET(20001),
            INVALID_MOBILE_TOKEN(20002),
            INVALID_MOBILE_SESSION_TOKEN(20003),
            NOT_ENABLED(30002),
            NO_TRIES_LEFT(40001),
            UNKNOWN_EID_SERVER_EXCEPTION(50002),
            REFRESH_ADDR_RESULT_HAS_ERROR(50003),
            ESERVICE_RETURNS_SESSION_INVALID(50004),
            INVALID_DOCUMENT(50005),
            INCOMPATIBLE_CLIENT_VERSION(9999)
        }

        /**
         * Each value's string must match the accessType reported in the backend's eid feature
         * context.
         */
        enum class EidAccessType (val requiredEidAccessType: String) {
            PIN("PIN"), CAN("CAN")
        }
    }
}
