package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * data structure for content at sheet
 * @property sheetPresentationDuration how long this sheet is shown
 * @property title title of this sheet
 * @property currentStory index of the story this sheet belongs to
 * @property currentSheet index of this sheet within a story
 * @property content content of this sheet
 */
@Serializable
data class ContentData(
    val sheetPresentationDuration: Float,
    val title: String,
    @SerialName("storyIndex")
    var currentStory: Int,
    @SerialName("sheetIndex")
    var currentSheet: Int,
    var content: String
)
