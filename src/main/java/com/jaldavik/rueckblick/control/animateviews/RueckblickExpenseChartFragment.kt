/*
 * Shows a sheet graphic of a fixed outline plus a layer image clipped to a bar, whose length and
 * side follow the sheet's graphic value. Both are zoomed in and out together with the headline and
 * subline. setupGraphicAnimationComponents builds the clipped layer bitmap once: a left or right
 * drawable is rasterized, a white rectangle mask is drawn out from the center, and the two are
 * combined with DST_IN. The enter and exit methods then gather zoom animators for the outline and
 * layer into one AnimatorSet that plays them at once.
 */
package com.jaldavik.rueckblick.control.animateviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.model.Sheet
import com.jaldavik.rueckblick.control.util.GraphicLayer
import com.jaldavik.rueckblick.control.util.SheetTransition
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class RueckblickExpenseChartFragment : RueckblickSheetFragment() {
    override fun setupGraphicAnimationComponents() {
        placeholderImageView.visibility = View.INVISIBLE
        // The element layer stays hidden, so only the outline and layer take part in the
        // animations below.
        elementImageView.visibility = View.INVISIBLE
        outlineImageView.visibility = View.VISIBLE
        layerImageView.visibility = View.VISIBLE
        outlineImageView.setImageResource(R.drawable.rb_peergroup_outline)
        // Rasterizing the drawable calls requireContext, which throws if the fragment is not
        // attached.
        performMaskingForLayerImageView()
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animatorList = ArrayList<Animator>()
        val duration = resources.getInteger(R.integer.config_enterAnimTime).toLong()
        animatorList.addAll(generateEnterHeadlineSublineAnimators(sheetTransition, duration))
        animatorList.addAll(generateEnterAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animatorList.addAll(generateEnterAnimators(layerImageView, GraphicLayer.LAYER, duration))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    override fun performGraphicExitAnimation(sheetTransition: SheetTransition) {
        val animatorList = ArrayList<Animator>()
        val duration = resources.getInteger(R.integer.config_exitAnimTime).toLong()
        animatorList.addAll(generateExitHeadlineSublineAnimators(sheetTransition, duration))
        animatorList.addAll(generateExitAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animatorList.addAll(generateExitAnimators(layerImageView, GraphicLayer.LAYER, duration))
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    private fun generateEnterAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig = getZoomConfig(graphicLayer)
        // Enter zooms from the layer's start value to the shared end value; exit below swaps the
        // pair.
        return createZoomingAnimators(imageView, zoomConfig.first, zoomConfig.second, duration)
    }

    private fun generateExitAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig = getZoomConfig(graphicLayer)
        return createZoomingAnimators(imageView, zoomConfig.second, zoomConfig.first, duration)
    }

    private fun getZoomConfig(graphicLayer: GraphicLayer): Pair<Float, Float> {
        val typedValue = TypedValue()
        // The end value is read before the shared TypedValue is reused for the start value below.
        resources.getValue(R.dimen.config_zoomEndExpenseChart, typedValue, true)
        val endValue = typedValue.float
        val startZoomResId: Int
        when (graphicLayer) {
            GraphicLayer.ELEMENT -> {
                startZoomResId = R.dimen.config_zoomStartElementExpenseChart
            }
            GraphicLayer.OUTLINE -> {
                startZoomResId = R.dimen.config_zoomStartOutlineExpenseChart
            }
            GraphicLayer.LAYER -> {
                startZoomResId = R.dimen.config_zoomStartLayerExpenseChart
            }
        }
        resources.getValue(startZoomResId, typedValue, true)
        val startValue = typedValue.float
        return Pair(startValue, endValue)
    }

    // Clips the left or right layer drawable to a bar whose width follows the sheet's percentage value.
    private fun performMaskingForLayerImageView() {
        try {
            // A graphic value of 40 gives 0.4 and -40 gives -0.4; a missing sheet or graphic gives
            // 0.
            val percentContent = sheet?.graphic?.value?.div(100f) ?: 0f
            // Clamped to [-1, 1], so 250 becomes 1 and the bar never exceeds its full length.
            val normalized = percentContent.coerceAtLeast(-1f).coerceAtMost(1f)
            if (normalized == 0f) {
                // With no percentage, the layer image view gets no bitmap from here.
                return
            }
            // The sign picks the side: negative values use the left drawable, positive values the
            // right one.
            val maskResId = if (normalized < 0) R.drawable.rb_peergroup_layer_left else R.drawable.rb_peergroup_layer_right
            getBitmapFromVectorDrawable(maskResId)?.let { innerMaskSrc ->
                val imageWidth = innerMaskSrc.width
                val imageHeight = innerMaskSrc.height
                val contentPercent = TypedValue()
                // The content percent scales how much of the half width a full bar may use, read
                // from a float dimen for the chosen side.
                resources.getValue(if (normalized < 0) R.dimen.config_expenseChartLeftContentPercent else R.dimen.config_expenseChartRightContentPercent, contentPercent, true)
                val innerMaskDst: Bitmap? = createPercentMaskBitmap(imageWidth, imageHeight, normalized, contentPercent.float)
                val result = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(result)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                // DST_IN keeps the layer pixels already drawn only where the mask is opaque, so
                // everything outside the white bar becomes transparent.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                canvas.drawBitmap(innerMaskSrc, 0f, 0f, null)
                if (innerMaskDst != null) {
                    canvas.drawBitmap(innerMaskDst, 0f, 0f, paint)
                }
                paint.xfermode = null
                paint.style = Paint.Style.STROKE
                layerImageView.setImageBitmap(result)
            }
        } catch (e: OutOfMemoryError) {
            // If a bitmap allocation runs out of memory, the layer keeps whatever image it already
            // had.
            e.printStackTrace()
        }
    }

    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        ContextCompat.getDrawable(requireContext(), drawableId)?.let {
            // Rasterized at the drawable's intrinsic size, which also sets the size of the mask
            // and the result bitmap.
            bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return bitmap
    }

    private fun createPercentMaskBitmap(width: Int, height: Int, percent: Float, percentContent: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        // Integer half width, so an odd width of 201 gives a center of 100.
        val centerX = width / 2
        if (percent < 0) {
            // The bar grows left from the center: with width 200, content percent 0.8 and percent
            // -0.4, left is 100 - 32 = 68 and right is 102.
            val left = (centerX + (centerX * percentContent * percent)).toInt()
            // LINE_THICKNESS_PADDING extends the bar 2 pixels past the center on the other side.
            val right = centerX + LINE_THICKNESS_PADDING
            canvas.drawRect(Rect(left, 0, right, height), paint)
        } else {
            val left = centerX - LINE_THICKNESS_PADDING
            // The bar grows right: the same numbers with percent 0.4 give left 98 and right 132.
            val right = (centerX + (centerX * percentContent * percent)).toInt()
            canvas.drawRect(Rect(left, 0, right, height), paint)
        }
        return bitmap
    }

    companion object {
        private const val LINE_THICKNESS_PADDING = 2

        fun newInstance(sheet: Sheet): RueckblickExpenseChartFragment {
            val fragment = RueckblickExpenseChartFragment()
            val bundle = Bundle()
            bundle.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = bundle
            return fragment
        }
    }
}
