/*
 * Builds a sheet that shows only a headline and subline. All four image views are removed from the
 * layout, and the enter and exit animations run just the headline/subline animators. As with the
 * graphic sheets, newInstance passes the sheet to the fragment as JSON in its arguments.
 */
package com.jaldavik.rueckblick.control.animateviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import com.jaldavik.rueckblick.control.R
import com.jaldavik.rueckblick.control.model.Sheet
import com.jaldavik.rueckblick.control.util.SheetTransition
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * This class creates a sheet without animating a graphic.
 */
class RueckblickNoGraphicFragment : RueckblickSheetFragment() {

    override fun setupGraphicAnimationComponents() {
        // GONE, unlike the INVISIBLE placeholder of the graphic sheets, removes the views from the
        // layout so they take up no space.
        placeholderImageView.visibility = View.GONE
        elementImageView.visibility = View.GONE
        outlineImageView.visibility = View.GONE
        layerImageView.visibility = View.GONE
    }

    override fun performGraphicEnterAnimation(sheetTransition: SheetTransition) {
        val animators: List<Animator> = this.generateEnterHeadlineSublineAnimators(
            sheetTransition, resources.getInteger(R.integer.config_enterAnimTime).toLong()
        )

        val animatorSet: AnimatorSet = AnimatorSet()
        // The headline and subline animators start together and run for config_enterAnimTime. Exit
        // below uses config_exitAnimTime instead.
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    override fun performGraphicExitAnimation(sheetTransition: SheetTransition) {
        val animators: List<Animator> = this.generateExitHeadlineSublineAnimators(
            sheetTransition, resources.getInteger(R.integer.config_exitAnimTime).toLong()
        )

        val animatorSet: AnimatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    companion object {
        fun newInstance(sheet: Sheet): RueckblickNoGraphicFragment {
            val fragment = RueckblickNoGraphicFragment()
            val args = Bundle()

            // This uses the same "sheetObjectString" key as the other sheet fragments.
            args.putString("sheetObjectString", Json.encodeToString(sheet))
            fragment.arguments = args
            return fragment
        }
    }
}
