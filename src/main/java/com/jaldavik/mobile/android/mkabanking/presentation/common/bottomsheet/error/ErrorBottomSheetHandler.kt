package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.extension.immutable

/**
 * Transforms errors in [ErrorBottomSheetPresentation] that can be rendered by an
 * [ErrorBottomSheetFragment]
 */
class ErrorBottomSheetHandler(private val converter: ErrorBottomSheetPresentationConverter) {

    /**
     * Private mutable source; observers only get the read-only errorEvent. As a single live event,
     * each error should be delivered once rather than replayed.
     */
    private val liveEvent = SingleLiveEvent<ErrorBottomSheetPresentation>()
    val errorEvent = liveEvent.immutable()

    fun onError(error: Throwable) {
        val errorPresentation = converter.toPresentation(error)
        // A null presentation (no error or a user cancellation) posts nothing, so no sheet opens.
        errorPresentation?.let { liveEvent.postValue(it) }
    }

    /**
     * if an error can't be converted it gets dropped.
     *
     * If converting several errors results in multiple [ErrorBottomSheetPresentation] they are
     * concatenated using double line breaks.
     */
    fun onErrors(errors: Iterable<Throwable>) {
        // Keeps the first title and joins only the message strings. A single presentation passes
        // through unchanged.
        val errorPresentation = errors
            .mapNotNull { converter.toPresentation(it) }
            .reduceOrNull { acc, next ->
                ErrorBottomSheetPresentation(
                    titleRes = acc.titleRes,
                    message = "${acc.message}\n\n${next.message}"
                )
            }
        // An empty list, or one with no convertible error, posts nothing.
        errorPresentation?.let { liveEvent.postValue(it) }
    }

    fun postPresentation(data: ErrorBottomSheetPresentation) {
        liveEvent.postValue(data)
    }
}
