/*
 * Builds the mascot sheet, which draws its graphic from three image views (element, outline and
 * layer) filled from drawables picked by the sheet's graphic selector. After
 * setupGraphicAnimationComponents has loaded the views, the enter and exit methods combine the
 * headline/subline animators with one zoom per view and run them all together in one AnimatorSet.
 * getZoomConfig supplies each view's start scale and a shared end scale from the mascot dimen
 * resources. Exit swaps the two scales so the enter zoom plays backwards.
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
 * This class creates a sheet representing a mascot.
 */
class RueckblickMascotFragment : RueckblickSheetFragment() {

    override fun setupGraphicAnimationComponents() {
        // INVISIBLE keeps the placeholder's layout space, whereas GONE would remove it.
        placeholderImageView.visibility = View.INVISIBLE
        elementImageView.visibility = View.VISIBLE
        outlineImageView.visibility = View.VISIBLE
        layerImageView.visibility = View.VISIBLE

        // A selector "m" resolves the names rb_mascot_m_element, rb_mascot_m_outline and
        // rb_mascot_m_layer. When the sheet, graphic or selector is null, nothing is loaded,
        // though the views have already been made visible.
        sheet?.graphic?.selector?.let { selector ->
            elementImageView.setImageResource(
                GraphicSelector.getResId("rb_mascot_${selector}_element", R.drawable::class.java)
            )
            outlineImageView.setImageResource(
                GraphicSelector.getResId("rb_mascot_${selector}_outline", R.drawable::class.java)
            )
            layerImageView.setImageResource(
                GraphicSelector.getResId("rb_mascot_${selector}_layer", R.drawable::class.java)
            )
        }
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animators: MutableList<Animator> = mutableListOf()
        // Every animator in this set gets the same enter duration read from config_enterAnimTime.
        val duration: Long = resources.getInteger(R.integer.config_enterAnimTime).toLong()

        animators.addAll(generateEnterHeadlineSublineAnimators(sheetTransition, duration))
        animators.addAll(generateEnterAnimators(elementImageView, GraphicLayer.ELEMENT, duration))
        animators.addAll(generateEnterAnimators(outlineImageView, GraphicLayer.OUTLINE, duration))
        animators.addAll(generateEnterAnimators(layerImageView, GraphicLayer.LAYER, duration))

        val animatorSet: AnimatorSet = AnimatorSet()
        // All animators begin together, whatever order they were added in.
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    override fun performGraphicExitAnimation(sheetTransition: SheetTransition) {
        val animators: MutableList<Animator> = mutableListOf()
        // Exit takes its length from config_exitAnimTime, which can differ from the enter time.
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
     * Zooms one image view from its layer's start scale to the mascot end scale. The exit variant
     * below uses the same pair with the scales swapped.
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
        // Passing second then first reverses the enter zoom. A start of 0.6 and an end of 1.0
        // gives an exit running from 1.0 to 0.6.
        return this.createZoomingAnimators(imageView, zoomConfig.second, zoomConfig.first, duration)
    }

    /**
     * Pair.first is the start scale, Pair.second is the end scale
     */
    private fun getZoomConfig(graphicLayer: GraphicLayer): Pair<Float, Float> {
        // The same TypedValue holds both lookups in turn, so the end scale has to be read into end
        // before the start lookup replaces it.
        val value = TypedValue()

        // With resolveRefs true, a dimen that points at another resource resolves to the final
        // value.
        resources.getValue(R.dimen.config_zoomEndMascot, value, true)
        val end: Float = value.float

        // Because the when is an expression, it must list every GraphicLayer. A new constant needs
        // its own start dimen here.
        resources.getValue(
            when (graphicLayer) {
                GraphicLayer.ELEMENT -> R.dimen.config_zoomStartElementMascot
                GraphicLayer.OUTLINE -> R.dimen.config_zoomStartOutlineMascot
                GraphicLayer.LAYER -> R.dimen.config_zoomStartLayerMascot
            }, value, true
        )

        val start: Float = value.float

        return Pair(start, end)
    }

    companion object {
        fun newInstance(sheet: Sheet): RueckblickMascotFragment {
            val fragment = RueckblickMascotFragment()
            val args = Bundle()

            // The "sheetObjectString" key and the JSON form of Sheet must match whatever reads the
            // arguments back.
            args.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = args
            return fragment
        }
    }
}
