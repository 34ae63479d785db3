/*
 * Button styled from the NbfImageButton theme attribute, with fixed horizontal padding.
 */
package com.jaldavik.mobile.android.nbfcomponents.buttons

import android.content.Context
import android.util.AttributeSet

import com.jaldavik.mobile.android.nbfcomponents.R

class TranslucentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NbfImageButton
) : BaseButton(context, attrs, defStyleAttr) {

    init {
        // Runs after the superclass applies the style, so nbf_spacing_L replaces any left and
        // right padding from it, while top and bottom padding stay.
        resources.getDimensionPixelSize(R.dimen.nbf_spacing_L).apply {
            setPadding(this, paddingTop, this, paddingBottom)
        }
    }
}
