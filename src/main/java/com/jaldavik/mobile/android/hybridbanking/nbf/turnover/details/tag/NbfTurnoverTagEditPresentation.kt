package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

/**
 * Bundles the current tags with flags for tag adding and input refresh.
 */
internal data class NbfTurnoverTagEditPresentation(
    val currentTags: Collection<String>,
    val canAddTag: Boolean,
    val updateInput: Boolean,
)
