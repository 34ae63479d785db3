/*
 * Holds a minimum and maximum PIN length, parcelable so it can be passed in Android bundles.
 */
package com.jaldavik.mobile.android.mkabanking.domain.userinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PinRules(
    val lengthMin: Int,
    val lengthMax: Int
) : Parcelable
