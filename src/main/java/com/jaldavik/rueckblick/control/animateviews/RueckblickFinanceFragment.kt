/*
 * Shows a sheet graphic of an outline and a layer image, with the element layer hidden, and
 * animates both only by zooming. The enter and exit methods gather the base class's headline and
 * subline animators and one zoom per layer into a single AnimatorSet that plays them at once. Each
 * layer has its own start scale from getZoomConfig, and all layers share one end scale.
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

internal class RueckblickFinanceFragment : RueckblickSheetFragment() {
    override fun setupGraphicAnimationComponents() {
        placeholderImageView.visibility = View.INVISIBLE
        // Only the outline and layer get drawables; the element and placeholder stay invisible.
        elementImageView.visibility = View.INVISIBLE
        outlineImageView.visibility = View.VISIBLE
        layerImageView.visibility = View.VISIBLE
        outlineImageView.setImageResource(R.drawable.rb_notgroschen_outline)
        layerImageView.setImageResource(R.drawable.rb_notgroschen_layer)
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animatorList = ArrayList<Animator>()
        // Enter and exit read different integer resources, so the two durations can differ.
        val duration = resources.getInteger(R.integer.config_enterAnimTime).toLong()
        animatorList.addAll(generateEnterHeadlineSublineAnimators(sheetTransition, duration))
        animatorList.addAll(generateEnterAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animatorList.addAll(generateEnterAnimators(layerImageView, GraphicLayer.LAYER, duration))
        val animatorSet = AnimatorSet()
        // playTogether starts every animator at the same moment, and with equal durations they
        // also end together.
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
        // Enter zooms from the layer's start scale to the shared end scale.
        return createZoomingAnimators(imageView, zoomConfig.first, zoomConfig.second, duration)
    }

    private fun generateExitAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig = getZoomConfig(graphicLayer)
        // Exit uses the same pair reversed, ending at the start scale the enter began from.
        return createZoomingAnimators(imageView, zoomConfig.second, zoomConfig.first, duration)
    }

    private fun getZoomConfig(graphicLayer: GraphicLayer): Pair<Float, Float> {
        val typedValue = TypedValue()
        // The end value is read first because the start lookup below overwrites the TypedValue.
        resources.getValue(R.dimen.config_zoomEndFinance, typedValue, true)
        val endValue = typedValue.float
        val startZoomResId: Int
        when (graphicLayer) {
            GraphicLayer.ELEMENT -> {
                startZoomResId = R.dimen.config_zoomStartElementFinance
            }
            GraphicLayer.OUTLINE -> {
                startZoomResId = R.dimen.config_zoomStartOutlineFinance
            }
            GraphicLayer.LAYER -> {
                startZoomResId = R.dimen.config_zoomStartLayerFinance
            }
        }
        // typedValue.float reinterprets the raw data, so the start and end dimens must be stored
        // as floats.
        resources.getValue(startZoomResId, typedValue, true)
        val startValue = typedValue.float
        return Pair(startValue, endValue)
    }

    companion object {
        fun newInstance(sheet: Sheet): RueckblickFinanceFragment {
            val fragment = RueckblickFinanceFragment()
            val bundle = Bundle()
            // The sheet is passed as JSON under the 'sheetObjectString' argument key, and fragment
            // arguments keep it across recreation.
            bundle.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = bundle
            return fragment
        }
    }
}
