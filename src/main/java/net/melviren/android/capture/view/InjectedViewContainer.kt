package net.melviren.android.capture.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Written for the capture layouts (the SDK's class is missing): a frame that holds the view a
 * client injects in place of a default one (navigation bars, loading indicators).
 */
class InjectedViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
