package net.melviren.android.capture.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Written for the camera layout (the SDK's class is missing): the frame of the last photo's
 * thumbnail.
 */
class PhotoThumbnail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
