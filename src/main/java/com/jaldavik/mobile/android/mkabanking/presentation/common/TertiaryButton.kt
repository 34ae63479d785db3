/*
 * Material button that always draws its text underlined, set once on its paint.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class TertiaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        // Setting the flag on the paint underlines every text the button shows later.
        paint.isUnderlineText = true
    }
}
