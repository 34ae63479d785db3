package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.CanReceiver
import de.zalvenex.library.api.Stoppable
import de.zalvenex.library.api.WrongAdditionalDataProvidedException
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.authentication.document.IdDocument

/**
 * The main interface of the authentication library.
 *
 * This interface provides the methods needed for the authentication.
 * */
interface Authentication : CanReceiver, Stoppable {
    /**
     * Use this method to perform the PIN authentication.
     *
     * @throws StartNotSucceededException when the start has not succeeded
     */
    @Throws(StartNotSucceededException::class)
    fun pinAuthentication(
        pin: Pin,
        authenticationCallback: AuthenticationCallback
    )

    /**
     * Use this method to start the authentication process.
     */
    fun start(
        mobileTokenString: String,
        startCallback: StartCallback,
        analyticsCallback: AnalyticsCallback? = null
    )

    /**
     * Use this method to upload additional data, if that is needed.
     *
     * @throws WrongAdditionalDataProvidedException when the provided additional data is wrong
     * @throws PinAuthenticationNotSucceededException when the PIN authentication has not succeeded
     * @throws StartNotSucceededException when the start has not succeeded
     */
    @Throws(
        WrongAdditionalDataProvidedException::class,
        PinAuthenticationNotSucceededException::class,
        StartNotSucceededException::class
    )
    fun uploadAdditionalData(
        birthName: String? = null,
        nationality: String? = null,
        additionalDataCallback: AdditionalDataCallback
    )

    /**
     * Use this method to upload required documents, if they are needed.
     *
     */
    fun uploadDocuments(document: IdDocument, uploadDocumentsCallback: DocumentsCallback)
}
