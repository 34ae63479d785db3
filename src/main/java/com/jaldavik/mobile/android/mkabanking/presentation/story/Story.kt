package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One story of the tour: its place among the stories shown together, its sheets in order and the
 * title shown above them.
 */
@Parcelize
data class Story(
    val index: Int,
    val sheets: List<Sheet>,
    val titleResId: Int
) : Parcelable
