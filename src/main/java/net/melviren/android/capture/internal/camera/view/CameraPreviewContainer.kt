package net.melviren.android.capture.internal.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain stand-in for the capture SDK's camera preview frame (a camera can't be had here): the
 * layout slot that holds the preview.
 */
class CameraPreviewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
