/*
 * Parcelable base for a sheet, given by title, subtitle and button string resource ids and a
 * primary or secondary button style.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Parcelable

abstract class Sheet(
    open val titleResId: Int,
    open val subtitleResId: Int,
    open val buttonTextResId: Int,
    open val buttonType: ButtonType
) : Parcelable {
    enum class ButtonType {
        PRIMARY,
        SECONDARY
    }
}
