/*
 * Holds a bottom sheet's title resource and either a message resource or ready-made text, and is
 * Parcelable so it can travel in navigation arguments.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorBottomSheetPresentation(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int? = null,
    val message: String? = null
) : Parcelable {

    /**
     * Text-only form: messageRes stays null.
     */
    constructor(
        @StringRes titleRes: Int,
        message: String
    ) : this(
        titleRes,
        messageRes = null,
        message
    )

    /**
     * Resource-only form: message stays null.
     */
    constructor(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int
    ) : this(
        titleRes,
        messageRes,
        message = null
    )
}
