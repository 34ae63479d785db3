/*
 * Builds the funfact sheet, whose graphic is made of three stacked image views (element, outline
 * and layer) chosen by the sheet's graphic selector. setupGraphicAnimationComponents shows those
 * views and loads their drawables. The enter and exit methods then gather the headline/subline
 * animators and one zoom per image view, and start them all at once in a single AnimatorSet. Each
 * view zooms between its own start scale and a shared end scale, both read from dimen resources by
 * getZoomConfig. The exit zoom plays the enter zoom backwards.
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
import com.jaldavik.rueckblick.control.util.GraphicSelector
import com.jaldavik.rueckblick.control.util.SheetTransition
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This class creates a sheet representing a funfact.
 */
class RueckblickFunfactFragment : RueckblickSheetFragment() {

    override fun setupGraphicAnimationComponents() {
        // The placeholder is set INVISIBLE rather than GONE, so it keeps its space in the layout.
        placeholderImageView.visibility = View.INVISIBLE
        elementImageView.visibility = View.VISIBLE
        outlineImageView.visibility = View.VISIBLE
        layerImageView.visibility = View.VISIBLE

        // Drawable names follow the pattern rb_funfact_<selector>_<part>, so a selector "x" looks
        // up rb_funfact_x_element, rb_funfact_x_outline and rb_funfact_x_layer through
        // GraphicSelector.getResId. If the sheet, its graphic or its selector is null, no image is
        // set, but the three views still stay visible.
        sheet?.graphic?.selector?.let { selector ->
            elementImageView.setImageResource(
                GraphicSelector.getResId("rb_funfact_${selector}_element", R.drawable::class.java)
            )
            outlineImageView.setImageResource(
                GraphicSelector.getResId("rb_funfact_${selector}_outline", R.drawable::class.java)
            )
            layerImageView.setImageResource(
                GraphicSelector.getResId("rb_funfact_${selector}_layer", R.drawable::class.java)
            )
        }
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animators: MutableList<Animator> = mutableListOf()
        // This one duration is passed to every animator in the set, so the text and all three
        // image views zoom over the same length of time.
        val duration: Long = resources.getInteger(R.integer.config_enterAnimTime).toLong()

        animators.addAll(generateEnterHeadlineSublineAnimators(sheetTransition, duration))
        animators.addAll(generateEnterAnimators(elementImageView, GraphicLayer.ELEMENT, duration))
        animators.addAll(generateEnterAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animators.addAll(generateEnterAnimators(layerImageView, GraphicLayer.LAYER, duration))

        val animatorSet: AnimatorSet = AnimatorSet()
        // playTogether starts every collected animator at the same moment, so the order of the
        // addAll calls above does not change timing.
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    override fun performGraphicExitAnimation(sheetTransition: SheetTransition) {
        val animators: MutableList<Animator> = mutableListOf()
        // Exit reads a separate duration resource, so enter and exit can run for different
        // lengths.
        val duration: Long = resources.getInteger(R.integer.config_exitAnimTime).toLong()

        animators.addAll(generateExitHeadlineSublineAnimators(sheetTransition, duration))
        animators.addAll(generateExitAnimators(elementImageView, GraphicLayer.ELEMENT, duration))
        animators.addAll(generateExitAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animators.addAll(generateExitAnimators(layerImageView, GraphicLayer.LAYER, duration))

        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    /**
     * Zooms one image view from its per-layer start scale to the shared end scale.
     * generateExitAnimators uses the same pair in reverse.
     */
    private fun generateEnterAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig: Pair<Float, Float> = getZoomConfig(graphicLayer)
        return this.createZoomingAnimators(imageView, zoomConfig.first, zoomConfig.second, duration)
    }

    private fun generateExitAnimators(
        imageView: ImageView,
        graphicLayer: GraphicLayer,
        duration: Long
    ): List<Animator> {
        val zoomConfig: Pair<Float, Float> = getZoomConfig(graphicLayer)
        // Swapping first and second reverses the enter zoom. For example, a start of 0.8 and an
        // end of 1.0 makes the exit run from 1.0 down to 0.8.
        return this.createZoomingAnimators(imageView, zoomConfig.second, zoomConfig.first, duration)
    }

    /**
     * Pair.first is the start scale, Pair.second is the end scale
     */
    private fun getZoomConfig(graphicLayer: GraphicLayer): Pair<Float, Float> {
        // One TypedValue is reused for both lookups, so end must be copied out of value.float
        // before the second getValue call overwrites it.
        val value = TypedValue()

        // resolveRefs is true, so a dimen that references another resource is followed to its
        // final value.
        resources.getValue(R.dimen.config_zoomEndFunfact, value, true)
        val end: Float = value.float

        // The when is used as an expression and so must cover every GraphicLayer constant. Adding
        // a constant needs a matching start dimen here.
        resources.getValue(
            when (graphicLayer) {
                GraphicLayer.ELEMENT -> R.dimen.config_zoomStartElementFunfact
                GraphicLayer.OUTLINE -> R.dimen.config_zoomStartOutlineFunfact
                GraphicLayer.LAYER -> R.dimen.config_zoomStartLayerFunfact
            }, value, true
        )

        val start: Float = value.float

        return Pair(start, end)
    }

    companion object {
        fun newInstance(sheet: Sheet): RueckblickFunfactFragment {
            val fragment = RueckblickFunfactFragment()
            val args = Bundle()

            // The sheet is stored as a JSON string under the key "sheetObjectString". Whatever
            // reads it back must use the same key and a compatible Sheet serializer.
            args.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = args
            return fragment
        }
    }
}
