/*
 * Wraps each of six listener interfaces (eID, document, analytics, return URL, authentication and
 * defect fields) in a delegating object. Every override of that object hands the original call to
 * a CallbackDispatcher instead of invoking the listener directly on the caller's thread. Each
 * wrapper captures only the dispatcher and the delegate it was built from, and keeps no other
 * state. Every route ends in callOnMainThread, so the dispatcher alone decides when and where the
 * delegate runs. A wrapper method may return before the delegate has been called.
 */
package de.zalvenex.library.onsite.util

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.ReturnUrlCallback
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.onsite.AuthenticationCallback
import de.zalvenex.library.onsite.InterruptReason
import de.zalvenex.library.onsite.TerminationReason
import de.zalvenex.library.onsite.UserConsent
import de.zalvenex.library.onsite.defectfields.DefectFieldsCallback
import de.zalvenex.library.onsite.defectfields.DefectFieldsUploader
import de.zalvenex.library.onsite.defectfields.IdDocumentWithDefectFields
import de.zalvenex.library.onsite.document.DocumentBuilder
import de.zalvenex.library.onsite.document.DocumentCallback
import de.zalvenex.library.onsite.document.DocumentUploader
import de.zalvenex.library.onsite.document.IdDocument
import de.zalvenex.library.onsite.document.ValidationError
import de.zalvenex.library.onsite.eid.CanConsumer
import de.zalvenex.library.onsite.eid.CanRequiredReason
import de.zalvenex.library.onsite.eid.EidCallback
import java.net.URI

/**
 * A stateless singleton: each wrap function builds a new anonymous object, so wrapping the same
 * listener twice gives two independent wrappers, and wrapping a wrapper dispatches each call
 * twice.
 */
internal object OnsiteMainThreadSwitcher {
    /**
     * Returns an EidCallback whose ten overrides each forward one event, with the same arguments,
     * through callOnMainThread to eidCallback.
     */
    fun wrapEidCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        eidCallback: EidCallback,
    ): EidCallback =
        object : EidCallback {
            override fun onCanRequired(
                reason: CanRequiredReason,
                canConsumer: CanConsumer,
            ) {
                callOnMainThread(callbackDispatcher) {
                    // The CanConsumer is forwarded as received, so the delegate answers the CAN
                    // request through the same consumer object from inside the dispatched block.
                    eidCallback.onCanRequired(reason, canConsumer)
                }
            }

            override fun onEidCardFound() {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onEidCardFound()
                }
            }

            override fun onEidCardLost() {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onEidCardLost()
                }
            }

            override fun onAuthenticationCompleted() {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onAuthenticationCompleted()
                }
            }

            override fun onProcessTerminated(terminationReason: TerminationReason) {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onProcessTerminated(terminationReason)
                }
            }

            // The resume lambda is passed through uncalled; resuming the interrupted process is
            // left entirely to the delegate when its dispatched call runs.
            override fun onProcessInterrupted(
                reason: InterruptReason,
                resume: () -> Unit,
            ) {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onProcessInterrupted(reason, resume)
                }
            }

            // Every progress update becomes its own dispatched task, so a run of updates from 0 to
            // 100 queues one block per value, and the percentage is not checked or clamped here.
            override fun onScanningProgress(percentage: Int) {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onScanningProgress(percentage)
                }
            }

            override fun onReadyToScan() {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onReadyToScan()
                }
            }

            override fun onAskForUserConsent(userConsent: UserConsent) {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onAskForUserConsent(userConsent)
                }
            }

            override fun onNfcWasTurnedOn() {
                callOnMainThread(callbackDispatcher) {
                    eidCallback.onNfcWasTurnedOn()
                }
            }
        }

    /**
     * Returns a DocumentCallback whose seven overrides each forward to documentCallback through
     * the dispatcher, with arguments unchanged.
     */
    fun wrapDocumentCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        documentCallback: DocumentCallback,
    ): DocumentCallback =
        object : DocumentCallback {
            override fun onDocumentRequired(
                documentBuilder: DocumentBuilder,
                documentUploader: DocumentUploader,
            ) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onDocumentRequired(documentBuilder, documentUploader)
                }
            }

            // The lambda below captures references to all four arguments, so if validationErrors
            // is a mutable list changed after this call, the delegate sees its contents as they
            // are when the dispatched block runs.
            override fun onDocumentInvalid(
                documentBuilder: DocumentBuilder,
                lastUploadTryDocument: IdDocument,
                validationErrors: List<ValidationError>,
                retryUploader: DocumentUploader,
            ) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onDocumentInvalid(
                        documentBuilder,
                        lastUploadTryDocument,
                        validationErrors,
                        retryUploader,
                    )
                }
            }

            // Like the eID progress, each upload percentage is dispatched separately and forwarded
            // unmodified.
            override fun onUploadProgress(percentage: Int) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onUploadProgress(percentage)
                }
            }

            override fun onAskForUserConsent(userConsent: UserConsent) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onAskForUserConsent(userConsent)
                }
            }

            override fun onAuthenticationCompleted() {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onAuthenticationCompleted()
                }
            }

            override fun onProcessTerminated(terminationReason: TerminationReason) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onProcessTerminated(terminationReason)
                }
            }

            override fun onProcessInterrupted(
                reason: InterruptReason,
                resume: () -> Unit,
            ) {
                callOnMainThread(callbackDispatcher) {
                    documentCallback.onProcessInterrupted(reason, resume)
                }
            }
        }

    /**
     * Single-method wrapper: each analytics event is dispatched on its own, carrying the same
     * EventData instance.
     */
    fun wrapAnalyticsCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        analyticsCallback: AnalyticsCallback,
    ): AnalyticsCallback =
        object : AnalyticsCallback {
            override fun onAnalyticsEvent(eventData: EventData) {
                callOnMainThread(callbackDispatcher) {
                    analyticsCallback.onAnalyticsEvent(eventData)
                }
            }
        }

    /**
     * Forwards the URI object as received; no parsing or validation happens before dispatch.
     */
    fun wrapReturnUrlCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        returnUrlCallback: ReturnUrlCallback,
    ): ReturnUrlCallback =
        object : ReturnUrlCallback {
            override fun onReturnUrl(uri: URI) {
                callOnMainThread(callbackDispatcher) {
                    returnUrlCallback.onReturnUrl(uri)
                }
            }
        }

    /**
     * Returns an AuthenticationCallback with four forwarding overrides, the same four events that
     * the eID and document wrappers also forward.
     */
    fun wrapAuthenticationCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        authenticationCallback: AuthenticationCallback,
    ): AuthenticationCallback =
        object : AuthenticationCallback {
            override fun onAskForUserConsent(userConsent: UserConsent) {
                callOnMainThread(callbackDispatcher) {
                    authenticationCallback.onAskForUserConsent(userConsent)
                }
            }

            override fun onAuthenticationCompleted() {
                callOnMainThread(callbackDispatcher) {
                    authenticationCallback.onAuthenticationCompleted()
                }
            }

            override fun onProcessTerminated(terminationReason: TerminationReason) {
                callOnMainThread(callbackDispatcher) {
                    authenticationCallback.onProcessTerminated(terminationReason)
                }
            }

            // As in the other wrappers, resume is handed on without being invoked.
            override fun onProcessInterrupted(
                reason: InterruptReason,
                resume: () -> Unit,
            ) {
                callOnMainThread(callbackDispatcher) {
                    authenticationCallback.onProcessInterrupted(reason, resume)
                }
            }
        }

    /**
     * The single dispatch point for every wrapper above: method is wrapped in a lambda and passed
     * to callbackDispatcher.dispatch. Its visibility is internal, so other code in the module can
     * route its own blocks the same way. An exception thrown by method arises inside the
     * dispatched block, not in the wrapper's caller, unless the dispatcher runs the block inline.
     */
    internal fun callOnMainThread(callbackDispatcher: CallbackDispatcher, method: () -> Unit) {
        callbackDispatcher.dispatch {
            method()
        }
    }

    /**
     * Built with a block body and an explicit return, but it follows the same forwarding pattern
     * as the expression-bodied wrappers.
     */
    fun wrapDefectFieldsCallbackCallsInMainThread(
        callbackDispatcher: CallbackDispatcher,
        defectFieldsCallback: DefectFieldsCallback
    ): DefectFieldsCallback {
        return object : DefectFieldsCallback {
            override fun onDefectFieldsRequired(
                document: IdDocumentWithDefectFields,
                documentUploader: DefectFieldsUploader
            ) {
                // The document and its uploader are forwarded together, so the delegate uploads
                // through the uploader it was handed inside the dispatched call.
                callOnMainThread(callbackDispatcher) {
                    defectFieldsCallback.onDefectFieldsRequired(
                        document,
                        documentUploader
                    )
                }
            }
        }
    }
}
