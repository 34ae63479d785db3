package net.melviren.android.capture.review

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Written for the zoom-in preview layout (the SDK's class is missing): the frame of the rotatable,
 * zoomable page image.
 */
class RotatableTouchImageViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
