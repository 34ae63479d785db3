/*
 * Wraps a PictureSetCallback so that each of its two notifications is sent through a
 * CallbackDispatcher rather than called directly on the caller's thread. Each override captures
 * its arguments in a lambda, and callOnMainThread hands that lambda to the dispatcher.
 */
package de.zalvenex.library.identphoto

import de.zalvenex.eid.callback.CallbackDispatcher
import de.zalvenex.library.api.photo.DocumentType
import de.zalvenex.library.api.photo.IdDocumentPage
import de.zalvenex.library.api.photo.PictureError
import de.zalvenex.library.api.photo.PictureSetCallback

object IdentPhotoMainThreadSwitcher {

    fun wrapPictureSetCallbackCallsInMainThread(callbackDispatcher: CallbackDispatcher,
                                                pictureSetCallback: PictureSetCallback): PictureSetCallback {
        return object : PictureSetCallback {
            override fun onDocumentDetected(documentType: DocumentType, page: IdDocumentPage, description: String) {
                callOnMainThread(callbackDispatcher) { pictureSetCallback.onDocumentDetected(documentType, page, description) }
            }

            override fun onError(error: PictureError) {
                callOnMainThread(callbackDispatcher) { pictureSetCallback.onError(error) }
            }
        }
    }

    /**
     * This only forwards the lambda. The dispatcher decides which thread runs it and when, so the
     * arguments are fixed at the moment the wrapper is called.
     */
    internal fun callOnMainThread(callbackDispatcher: CallbackDispatcher, method: () -> Unit) {
        callbackDispatcher.dispatch(method)
    }

}
