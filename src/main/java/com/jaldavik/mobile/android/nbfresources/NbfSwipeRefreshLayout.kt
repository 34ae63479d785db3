/*
 * A SwipeRefreshLayout that sets its refresh-indicator colors from the styles module once, when it
 * is constructed.
 */
package com.jaldavik.mobile.android.nbfresources

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavik.mobile.android.nbf_styles.R as NbfStylesR
import androidx.core.content.ContextCompat as ResourceColors

class NbfSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        applyColors()
    }

    private fun applyColors() {
        // Sets the color of the spinning progress indicator.
        setColorSchemeColors(ResourceColors.getColor(context, NbfStylesR.color.nbf_background_02))
        // Sets the background color of the circle behind the spinner.
        setProgressBackgroundColorSchemeColor(ResourceColors.getColor(context, NbfStylesR.color.nbf_secondary_02))
    }
}
