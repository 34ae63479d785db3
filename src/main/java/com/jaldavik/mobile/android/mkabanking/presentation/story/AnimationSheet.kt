package com.jaldavik.mobile.android.mkabanking.presentation.story

import kotlinx.parcelize.Parcelize

/**
 * A sheet playing a Lottie animation (a raw resource) above its texts.
 */
@Parcelize
data class AnimationSheet(
    val animationResId: Int,
    override val titleResId: Int,
    override val subtitleResId: Int,
    override val buttonTextResId: Int,
    override val buttonType: ButtonType
) : Sheet(titleResId, subtitleResId, buttonTextResId, buttonType)
