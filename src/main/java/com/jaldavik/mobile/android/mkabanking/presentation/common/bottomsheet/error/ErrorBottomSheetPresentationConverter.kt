package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.presentation.common.MkaErrorConverter

/**
 * converts a [Throwable] into a [ErrorBottomSheetPresentation] if it can be rendered in a Dialog.
 *
 * Rendering is prohibited if there is no error or the error was caused by a cancellation of the user.
 */
class ErrorBottomSheetPresentationConverter(
    private val converter: MkaErrorConverter
) {

    fun toPresentation(error: Throwable): ErrorBottomSheetPresentation? {
        val mkaError = MkaError.convertIfNeeded(error)

        // Branches are checked in order and the first match wins. Http and FiSession therefore get
        // the HTTP title even if they also match WithErrorTitle.
        return when {
            // no error or cancelled by the user
            mkaError is MkaError.NoError ||
                mkaError is MkaError.PinCancellation ||
                mkaError is MkaError.TanCancellation -> null
            mkaError is MkaError.Http -> convertHttp(mkaError)
            mkaError is MkaError.FiSession -> convertFiSession(mkaError)
            // Errors carrying a title get the generic error title. Anything left over falls to the
            // else branch and gets the hint title.
            mkaError is MkaError.WithErrorTitle -> ErrorBottomSheetPresentation(
                titleRes = R.string.mkb_error,
                message = converter.toMessage(mkaError)
            )
            else -> ErrorBottomSheetPresentation(
                titleRes = R.string.mkb_hint,
                message = converter.toMessage(mkaError)
            )
        }
    }

    private fun convertHttp(http: MkaError.Http): ErrorBottomSheetPresentation =
        ErrorBottomSheetPresentation(
            titleRes = R.string.mkb_http_error_title,
            message = converter.toHttpMessage(http)
        )

    private fun convertFiSession(error: MkaError.FiSession) =
        ErrorBottomSheetPresentation(
            titleRes = R.string.mkb_http_error_title,
            message = converter.toFiSessionMessage(error)
        )
}
