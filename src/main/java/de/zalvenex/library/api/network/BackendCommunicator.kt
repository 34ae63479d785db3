/*
 * Declares the backend operations of an authentication session, each reporting its outcome
 * asynchronously through a callback interface rather than a return value. Every callback interface
 * extends BasicHttpErrorsCallback, so transport failures reach the same four handlers whatever the
 * call. A successful start delivers a BackendSessionConfig describing which document and eID
 * features the session allows.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.documents.IdDocumentFieldContent
import de.zalvenex.library.api.documents.IdImage
import de.zalvenex.library.api.documents.UploadableIdDocumentWithFields
import de.zalvenex.library.api.model.RefreshAddress
import java.net.URI

interface BackendCommunicator : RefreshAddressWithErrorCaller {

    /**
     * Results arrive only through the callback: onSuccess carries the session configuration, while
     * the other methods report rejected tokens, requirements or client versions.
     */
    fun startNewAuthentication(
        mobileToken: String,
        startAuthenticationCallback: StartAuthenticationCallback,
        reuseExistingSession: Boolean,
    )

    /**
     * Both fields default to null so either can be sent alone; the callback then has to be passed
     * by name.
     */
    fun sendDefectFields(
        nationality: IdDocumentFieldContent? = null,
        birthName: IdDocumentFieldContent? = null,
        defectFieldsCallback: UploadDataCallback,
    )

    fun tcTokenUsed()

    /**
     * The progress callback extends UploadDataCallback, so it also receives onNoTriesLeft and
     * onSuccess.
     */
    fun uploadDocuments(
        idDocument: UploadableIdDocumentWithFields?,
        images: List<IdImage>,
        uploadDocumentsCallback: UploadDataProgressCallback,
    )

    fun sendEidCompleteCall(
        refreshAddress: RefreshAddress,
        eidCompleteCallback: EidCompleteCallback,
    )

    fun finishAuthentication(finishAuthenticationCallback: FinishAuthenticationCallback)

    fun cleanUpSessionData()

    /**
     * Shared failure handlers inherited by every callback interface below, either directly or
     * through UploadDataCallback.
     */
    interface BasicHttpErrorsCallback {
        fun onGeneralHttpError()
        fun onConnectionTimeout()
        fun onExhaustedGeneralHttpError()
        fun onWrongCertificateHash()
    }

    data class BackendSessionConfig(
        val businessUseCase: String,
        val documentFeatureInfo: DocumentFeatureInfo?,
        val eidFeatureInfo: EidFeatureInfo?,
        val isOcrFeatureEnabled: Boolean?,
        val completionsConditions: List<List<String>>?,
        val returnUrl: URI?,
        val requiresUserConsent: Boolean,
    )

    interface FinishAuthenticationCallback : BasicHttpErrorsCallback {
        fun onSuccess(resultToken: String?)
    }

    interface EidCompleteCallback : BasicHttpErrorsCallback {
        fun onInvalidDocument()
        fun onEidAuthenticateError()
        fun onEidSessionExpired()
        fun onSuccess(documentType: String?)
    }

    interface UploadDataCallback : BasicHttpErrorsCallback {
        fun onNoTriesLeft()

        /**
         * The Throws annotation lets Java implementations throw InterruptedException; Kotlin
         * callers are not forced to catch it.
         */
        @Throws(InterruptedException::class)
        fun onSuccess()
    }

    interface UploadDataProgressCallback : UploadDataCallback {
        fun onProgressChanged(newProgress: Int)
    }

    interface StartAuthenticationCallback : BasicHttpErrorsCallback {
        fun onSuccess(sessionConfiguration: BackendSessionConfig)
        fun onInvalidProcessRequirements()
        fun onInvalidMobileToken()
        fun onNewMobileTokenNeeded()
        fun onIncompatibleClientVersion()
    }
}
