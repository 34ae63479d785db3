package com.jaldavik.mobile.android.mkabanking.presentation.story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the story container shows: the seconds each sheet stays, the title, the story and sheet
 * to start at, and the stories.
 */
@Parcelize
data class ContentData(
    val sheetPresentationDuration: Float,
    val title: String,
    var currentStory: Int,
    var currentSheet: Int,
    var stories: List<Story>
) : Parcelable
