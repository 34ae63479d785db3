/*
 * Offers two divider styles, each pairing a background drawable with a height dimension.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.jaldavik.mobile.android.hybridbanking.R

/**
 * Both values are resource ids, not pixel sizes or images.
 */
enum class NbfDivider(@DrawableRes val backgroundResId: Int, @DimenRes val heightResId: Int) {
    SOLID(R.drawable.nbf_divider, R.dimen.nbf_divider_height_default),
    DASHED(R.drawable.nbf_dashed_divider, R.dimen.nbf_dashed_divider_height_default)
}
