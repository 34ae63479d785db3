/*
 * Serializable value holding two strings, stored under the serial names procedure and media.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TanMedia(
    @SerialName("procedure")
    val procedure: String,
    @SerialName("media")
    val media: String
)
