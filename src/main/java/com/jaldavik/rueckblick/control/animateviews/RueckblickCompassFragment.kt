/*
 * Shows a sheet graphic of three stacked image layers, and rotates its outline and layer by an
 * angle taken from the sheet's graphic value. setupGraphicAnimationComponents sets up the layers.
 * The enter and exit methods then gather the base class's headline and subline animators, a zoom
 * per layer and the two rotations into one AnimatorSet that plays them all at once. Zoom start
 * values differ per layer, while the end value is shared.
 */
package com.jaldavik.rueckblick.control.animateviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.model.Sheet
import com.jaldavik.rueckblick.control.util.GraphicLayer
import com.jaldavik.rueckblick.control.util.SheetTransition
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class RueckblickCompassFragment : RueckblickSheetFragment() {
    override fun setupGraphicAnimationComponents() {
        // The placeholder is hidden but keeps its place in the layout, while all three graphic
        // layers are shown.
        placeholderImageView.visibility = View.INVISIBLE
        elementImageView.visibility = View.VISIBLE
        outlineImageView.visibility = View.VISIBLE
        layerImageView.visibility = View.VISIBLE
        elementImageView.setImageResource(R.drawable.rb_geldfluss_element)
        outlineImageView.setImageResource(R.drawable.rb_geldfluss_outline)
        layerImageView.setImageResource(R.drawable.rb_geldfluss_layer)
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animatorList = ArrayList<Animator>()
        val duration = resources.getInteger(R.integer.config_enterAnimTime).toLong()
        animatorList.addAll(generateEnterHeadlineSublineAnimators(sheetTransition, duration))
        animatorList.addAll(generateEnterAnimators(elementImageView, GraphicLayer.ELEMENT, duration))
        animatorList.addAll(generateEnterAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animatorList.addAll(generateEnterAnimators(layerImageView, GraphicLayer.LAYER, duration))
        // This negates the remainder of the graphic value by 360, so a value of 450 gives -90
        // degrees and -30 gives 30. A missing sheet or graphic gives 0, meaning no rotation.
        val amountToRotate = -((sheet?.graphic?.value ?: 0) % 360).toFloat()
        // Only the outline and layer rotate; the element layer only zooms.
        animatorList.addAll(createRotatingAnimators(outlineImageView, 0f, amountToRotate, duration))
        animatorList.addAll(createRotatingAnimators(layerImageView, 0f, amountToRotate, duration))
        val animatorSet = AnimatorSet()
        // All animators start at once and share the same duration, so zoom and rotation finish
        // together.
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    override fun performGraphicExitAnimation(sheetTransition: SheetTransition) {
        val animatorList = ArrayList<Animator>()
        val duration = resources.getInteger(R.integer.config_exitAnimTime).toLong()
        animatorList.addAll(generateExitHeadlineSublineAnimators(sheetTransition, duration))
        animatorList.addAll(generateExitAnimators(elementImageView, GraphicLayer.ELEMENT, duration))
        animatorList.addAll(generateExitAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animatorList.addAll(generateExitAnimators(layerImageView, GraphicLayer.LAYER, duration))
        val amountToRotate = -((sheet?.graphic?.value ?: 0) % 360).toFloat()
        // Runs the enter rotation backwards, from the computed angle back to 0.
        animatorList.addAll(createRotatingAnimators(outlineImageView, amountToRotate, 0f, duration))
        animatorList.addAll(createRotatingAnimators(layerImageView, amountToRotate, 0f, duration))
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
        // Zooms from the layer's start value to the shared end value.
        return createZoomingAnimators(imageView, zoomConfig.first, zoomConfig.second, duration)
    }

    private fun generateExitAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig = getZoomConfig(graphicLayer)
        // The pair is swapped, so exit zooms from the end value back to the layer's start value.
        return createZoomingAnimators(imageView, zoomConfig.second, zoomConfig.first, duration)
    }

    private fun getZoomConfig(graphicLayer: GraphicLayer): Pair<Float, Float> {
        val typedValue = TypedValue()
        // The same TypedValue is reused for the start lookup below, so the end value must be read
        // out before that.
        resources.getValue(R.dimen.config_zoomEndCompass, typedValue, true)
        val endValue = typedValue.float
        val startZoomResId: Int
        when (graphicLayer) {
            GraphicLayer.ELEMENT -> {
                startZoomResId = R.dimen.config_zoomStartElementCompass
            }
            GraphicLayer.OUTLINE -> {
                startZoomResId = R.dimen.config_zoomStartOutlineCompass
            }
            GraphicLayer.LAYER -> {
                startZoomResId = R.dimen.config_zoomStartLayerCompass
            }
        }
        // typedValue.float reinterprets the raw data as a float, so these dimen resources must
        // hold plain float values.
        resources.getValue(startZoomResId, typedValue, true)
        val startValue = typedValue.float
        return Pair(startValue, endValue)
    }

    companion object {
        fun newInstance(sheet: Sheet): RueckblickCompassFragment {
            val fragment = RueckblickCompassFragment()
            val bundle = Bundle()
            // The sheet travels as a JSON string in the fragment arguments under the
            // 'sheetObjectString' key, so it is restored with the arguments when the fragment is
            // recreated.
            bundle.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = bundle
            return fragment
        }
    }
}
