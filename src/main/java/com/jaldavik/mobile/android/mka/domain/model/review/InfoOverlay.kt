package com.jaldavik.mobile.android.mka.domain.model.review

/**
 * An InfoOverlay may be part of the [Sheet] entity
 * @param infoHeadline: the headline of the overlay
 * @param infoSubline: the subline of the overlay
 *
 * An InfoOverlay is optional within a [Sheet]
 */
data class InfoOverlay(
    val infoHeadline: Headline,
    val infoSubline: Subline
)
