/*
 * Wraps each of the library's callback interfaces in an anonymous implementation that does no work
 * of its own and passes every method, with its arguments unchanged, to the callback it was given.
 * No override calls its delegate directly. Each one packs the call into a lambda and hands it
 * through callOnMainThread to the supplied CallbackDispatcher, so that dispatcher's dispatch
 * decides where and when the delegate runs. A wrapper keeps no state beyond the dispatcher and
 * delegate captured when it is created, and each wrap call builds a new, independent wrapper. A
 * member added to one of these interfaces needs its own override here; otherwise the code won't
 * compile, or, if the member has a default body, that body runs without going through the
 * dispatcher.
 */
package de.zalvenex.library.api.util

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.CheckFailedReason
import de.zalvenex.library.api.RequiredData
import de.zalvenex.library.api.SecretWrong
import de.zalvenex.library.api.StartOnlyBackendCallback
import de.zalvenex.library.api.StartOnlyBackendTerminationReason
import de.zalvenex.library.api.UploadAdditionalDataTerminationReason
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.analytics.AnalyticsCallback
import de.zalvenex.library.api.analytics.EventData
import de.zalvenex.library.api.authentication.AdditionalDataCallback
import de.zalvenex.library.api.authentication.AuthenticationCallback
import de.zalvenex.library.api.authentication.DocumentsCallback
import de.zalvenex.library.api.authentication.PinTerminationReason
import de.zalvenex.library.api.authentication.StartCallback
import de.zalvenex.library.api.authentication.StartTerminationReason
import de.zalvenex.library.api.authentication.document.DocumentBuilder
import java.net.URI

/**
 * As a Kotlin object it holds no fields, so every function's result depends only on its
 * parameters.
 */
object MainThreadSwitcher {
  /**
   * Returns a new AuthenticationCallback whose eleven overrides each hand one call on
   * authenticationCallback to the dispatcher, so no method of this interface reaches the delegate
   * except through dispatch.
   */
  fun wrapAuthenticationCallsInMainThread(
    callbackDispatcher: CallbackDispatcher,
    authenticationCallback: AuthenticationCallback
  ): AuthenticationCallback {
    return object : AuthenticationCallback {


      /**
       * The lambda captures the builder reference, not a copy, so the delegate works on the same
       * DocumentBuilder instance the caller passed in.
       */
      override fun onImagesRequired(documentBuilder: DocumentBuilder) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onImagesRequired(documentBuilder) }
      }

      override fun onEidCardCheckFailed(failedReason: CheckFailedReason) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onEidCardCheckFailed(failedReason) }
      }

      override fun onProcessTerminated(terminationReason: PinTerminationReason) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onProcessTerminated(terminationReason) }
      }

      override fun onSuccess(resultToken: String) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onSuccess(resultToken) }
      }

      override fun onSecretWrong(triesLeft: SecretWrong) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onSecretWrong(triesLeft) }
      }

      override fun onEidCardLost() {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onEidCardLost() }
      }

      override fun onEidCardFound() {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onEidCardFound() }
      }

      override fun onConnectionTimeout() {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onConnectionTimeout() }
      }

      override fun onAdditionalDataRequired(requiredData: RequiredData) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onAdditionalDataRequired(requiredData) }
      }

      /**
       * The percentage is neither clamped nor checked, so a caller sending 150 makes the delegate
       * receive 150.
       */
      override fun onAuthenticationProgress(percentage: Int) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onAuthenticationProgress(percentage) }
      }

      override fun onReturnUrl(uri: URI) {
        callOnMainThread(callbackDispatcher) { authenticationCallback.onReturnUrl(uri) }
      }
    }
  }

  /**
   * Covers all three StartCallback methods. Each one follows the same capture-and-dispatch pattern
   * as the authentication wrapper.
   */
  fun wrapStartCallsInMainThread(callbackDispatcher: CallbackDispatcher, startCallback: StartCallback): StartCallback {
    return object : StartCallback {
      override fun onConnectionTimeout() {
        callOnMainThread(callbackDispatcher) { startCallback.onConnectionTimeout() }
      }

      /**
       * The map and array are captured by reference. If the dispatcher runs the lambda later, any
       * change made to them in between is what the delegate sees.
       */
      override fun onSuccess(businessUseCase: String, certificateInfo: HashMap<String, String>, dataToBeRead: Array<String>) {
        callOnMainThread(callbackDispatcher) { startCallback.onSuccess(businessUseCase, certificateInfo, dataToBeRead) }
      }

      override fun onProcessTerminated(terminationReason: StartTerminationReason) {
        callOnMainThread(callbackDispatcher) { startCallback.onProcessTerminated(terminationReason) }
      }
    }

  }


  /**
   * The single-method interface gets the same treatment, so analytics events also reach their
   * handler only through dispatch.
   */
  fun wrapAnalyticsCallbackCallsInMainThread(
    callbackDispatcher: CallbackDispatcher,
    analyticsCallback: AnalyticsCallback
  ): AnalyticsCallback {
    return object : AnalyticsCallback {
      override fun onAnalyticsEvent(eventData: EventData) {
        callOnMainThread(callbackDispatcher) { analyticsCallback.onAnalyticsEvent(eventData) }
      }
    }
  }

  /**
   * The parameter name differs from the interface name, but the pattern matches the other
   * wrappers: five overrides, each forwarding to the given AdditionalDataCallback.
   */
  fun wrapAdditionalDataCallsInMainThread(
    callbackDispatcher: CallbackDispatcher,
    uploadAdditionalDataCallback: AdditionalDataCallback
  ): AdditionalDataCallback {
    return object : AdditionalDataCallback {
      override fun onImagesRequired(documentBuilder: DocumentBuilder) {
        callOnMainThread(callbackDispatcher) { uploadAdditionalDataCallback.onImagesRequired(documentBuilder) }
      }

      override fun onSuccess(resultToken: String) {
        callOnMainThread(callbackDispatcher) { uploadAdditionalDataCallback.onSuccess(resultToken) }
      }

      /**
       * This is split over several lines only for length. It behaves exactly like the single-line
       * forwards.
       */
      override fun onProcessTerminated(uploadAdditionalDataTerminationReason: UploadAdditionalDataTerminationReason) {
        callOnMainThread(
          callbackDispatcher
        ) { uploadAdditionalDataCallback.onProcessTerminated(uploadAdditionalDataTerminationReason) }
      }

      override fun onConnectionTimeout() {
        callOnMainThread(callbackDispatcher) { uploadAdditionalDataCallback.onConnectionTimeout() }
      }

      override fun onReturnUrl(uri: URI) {
        callOnMainThread(callbackDispatcher) { uploadAdditionalDataCallback.onReturnUrl(uri) }
      }
    }
  }


  /**
   * onError and onProcessTerminated stay separate forwarded calls. The wrapper never merges,
   * filters or reorders them, so the dispatcher alone decides their order.
   */
  fun wrapUploadDocumentsCallsInMainThread(
    callbackDispatcher: CallbackDispatcher,
    documentsCallback: DocumentsCallback
  ): DocumentsCallback {
    return object : DocumentsCallback {
      override fun onSuccess(resultToken: String) {
        callOnMainThread(callbackDispatcher) { documentsCallback.onSuccess(resultToken) }
      }

      override fun onError(error: UploadDocumentsError) {
        callOnMainThread(callbackDispatcher) { documentsCallback.onError(error) }
      }

      override fun onConnectionTimeout() {
        callOnMainThread(callbackDispatcher) { documentsCallback.onConnectionTimeout() }
      }

      override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) {
        callOnMainThread(callbackDispatcher) { documentsCallback.onProcessTerminated(uploadTerminationReason) }
      }

      /**
       * Progress values pass through unchanged here too. The wrapper doesn't drop repeated or
       * decreasing percentages.
       */
      override fun onUploadProgress(percentage: Int) {
        callOnMainThread(callbackDispatcher) { documentsCallback.onUploadProgress(percentage) }
      }

      override fun onReturnUrl(uri: URI) {
        callOnMainThread(callbackDispatcher) { documentsCallback.onReturnUrl(uri) }
      }
    }
  }


  /**
   * This is the smallest multi-method wrapper: three argument-light methods forwarded to
   * startOnlyBackendCallback.
   */
  fun wrapStartOnlyBackendCallbackCallsInMainThread(
    callbackDispatcher: CallbackDispatcher,
    startOnlyBackendCallback: StartOnlyBackendCallback
  ): StartOnlyBackendCallback {
    return object : StartOnlyBackendCallback {
      /**
       * onSuccess carries no arguments, so the lambda captures only the delegate.
       */
      override fun onSuccess() {
        callOnMainThread(callbackDispatcher) { startOnlyBackendCallback.onSuccess() }
      }

      override fun onProcessTerminated(terminationReason: StartOnlyBackendTerminationReason) {
        callOnMainThread(callbackDispatcher) { startOnlyBackendCallback.onProcessTerminated(terminationReason) }
      }

      override fun onConnectionTimeout() {
        callOnMainThread(callbackDispatcher) { startOnlyBackendCallback.onConnectionTimeout() }
      }
    }
  }

  /**
   * Every override goes through here. The lambda given to dispatch only invokes method and adds no
   * try/catch, so an exception thrown by a delegate leaves through whatever runs that lambda.
   * Internal visibility keeps this helper out of the public API while leaving it usable inside the
   * module.
   */
  internal fun callOnMainThread(callbackDispatcher: CallbackDispatcher, method: () -> Unit) {
    callbackDispatcher.dispatch {
      method()
    }
  }
}
