package com.jaldavik.smob.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import app.strings.O
import kotlin.math.roundToInt

/**
 * Select AutoFitSurfaceView aspect ratio: While preparing the preview, the
 * most suitable AutoFitSurfaceView size should be selected, pass the selected
 * size to AutoFitSurfaceView to set aspect ratio
 */
class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attributeSet, defStyle) {

    companion object {
        private val TAG: String = O.a(6152)
    }

    private var aspectRatio = 0f

    /**
     * Sets the aspect ratio for this view. The size of the view will be
     * measured based on the ratio calculated from the parameters.
     *
     * @param width  Horizontal size
     * @param height Vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is rejected too, because an aspectRatio of 0 means that no ratio has been set.
        require(!(width <= 0 || height <= 0)) { "Size cannot be negative" }
        // Stored as width / height, so setAspectRatio(1920, 1080) gives 1.7778.
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // With no ratio set, the view takes exactly the size the parent offers.
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            var newWidth: Int
            var newHeight: Int
            // The ratio is inverted when the view is taller than wide, so it matches the
            // orientation of the offered area.
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            // Both branches keep each side at least as large as offered, so the view fills the
            // area and may overflow it rather than leave bars. Example: ratio 1.7778 on a
            // 1080x2000 spec gives 0.5625, and 1080 < 1125, so the result is 1125x2000.
            if (width < height * actualRatio) {
                newHeight = height
                newWidth = (height * actualRatio).roundToInt()
            } else {
                newWidth = width
                newHeight = (width / actualRatio).roundToInt()
            }
            setMeasuredDimension(newWidth, newHeight)
        }
    }
}
