package com.jaldavik.rueckblick.control.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class defines the layout for the info overlays
 *
 * <h3>info-headline</h3>
 * defines the headline displayed in info overlay
 * <h3>info-subline</h3>
 * defines the subline displayed in info overlay
 */
@Serializable
data class InfoOverlay(
    @SerialName("info-headline")
    val infoHeadline: Headline,
    @SerialName("info-subline")
    val infoSubline: Subline
)
