/*
 * A SwipeRefreshLayout whose spinner colour and spinner background colour are taken from the
 * shared style colours during construction. The one-argument constructor passes null attributes,
 * so both paths apply the same colours.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavik.mobile.android.nbf_styles.R as nbf_R

class NbfSwipeRefreshLayout(
    context: Context, attrs: AttributeSet?,
) : SwipeRefreshLayout(context, attrs) {

    init {
        applyNbfColors()
    }

    private fun applyNbfColors() {
        setColorSchemeColors(
            ContextCompat.getColor(context, nbf_R.color.nbf_background_02),
        )
        setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(context, nbf_R.color.nbf_secondary_02),
        )
    }

    constructor(context: Context) : this(context, null)
}
