package com.jaldavik.mobile.android.mkabanking.presentation.story

import kotlinx.parcelize.Parcelize

/**
 * A sheet showing a drawable above its texts.
 */
@Parcelize
data class ImageSheet(
    val drawableResId: Int,
    override val titleResId: Int,
    override val subtitleResId: Int,
    override val buttonTextResId: Int,
    override val buttonType: ButtonType
) : Sheet(titleResId, subtitleResId, buttonTextResId, buttonType)
