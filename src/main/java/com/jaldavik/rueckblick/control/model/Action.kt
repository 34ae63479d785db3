package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "actionId" maps to id. titleId uses its own name.
 */
@Serializable
data class Action (
    /*The unique id of the action. */
    @SerialName(value = "actionId")
    val id: String,

    /*The id of the action's title. */
    val titleId: Int
)
