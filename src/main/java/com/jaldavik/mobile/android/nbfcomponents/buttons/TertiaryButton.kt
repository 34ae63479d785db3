/*
 * Tertiary button variant styled from the NbfTertiaryButton theme attribute, whose label is always
 * drawn underlined through its text paint.
 */
package com.jaldavik.mobile.android.nbfcomponents.buttons

import android.content.Context
import android.util.AttributeSet

import com.jaldavik.mobile.android.nbfcomponents.R

class TertiaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.NbfTertiaryButton
) : BaseButton(context, attrs, defStyleAttr) {

    init {
        paint.isUnderlineText = true
    }
}
