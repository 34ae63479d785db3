/*
 * Reacts to app bar scrolling by turning the vertical offset into a percentage of the scroll
 * range. When that percentage reaches 30, the title text animates from one dimension to the other
 * and the icon scales to zero; at 30 or below, the reverse animations run. iconVisible records the
 * last state that was shown, so each direction animates once per crossing instead of on every
 * offset callback. It starts as false, so the first callback at or below 30 plays the show
 * animation.
 */
package com.jaldavik.mobile.android.nbf.turnover.list

import android.animation.ValueAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.jaldavik.smob.android.R
import kotlin.math.abs

internal class AccountIdentifierAnimator(
    private val resources: Resources,
    private val icon: View,
    private val title: TextView,
    private val maxScrollSize: Int
) :
    AppBarLayout.OnOffsetChangedListener {

    private var iconVisible = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // A maxScrollSize of 0 means use the app bar's own totalScrollRange; a null app bar then
        // gives a null size, and the next line divides by 1.
        val size = if (maxScrollSize == 0) appBarLayout?.totalScrollRange else maxScrollSize

        // Integer percentage, for example an offset of -150 over a range of 300 gives 50, which is
        // past the 30 threshold.
        val percentage = abs(verticalOffset) * 100 / (size ?: 1)

        if (percentage >= PERCENTAGE_FOR_ANIMATION && iconVisible) {
            animateTextSize(
                resources.getDimension(R.dimen.nbf_textsize_venus),
                resources.getDimension(R.dimen.nbf_textsize_mars)
            )
            iconVisible = false
            animateIcon(icon, false)
        }

        if (percentage <= PERCENTAGE_FOR_ANIMATION && !iconVisible) {
            animateTextSize(
                resources.getDimension(R.dimen.nbf_textsize_mars),
                resources.getDimension(R.dimen.nbf_textsize_venus)
            )
            iconVisible = true
            animateIcon(icon, true)

        }
    }

    private fun animateIcon(view: View, visible: Boolean) {
        // Scales both axes from their current value to 1 or 0 using the ViewPropertyAnimator's
        // default duration.
        view.animate().scaleY(if (visible) 1.0f else 0.0f).scaleX(if (visible) 1.0f else 0.0f)
            .start()
    }

    /**
     * from and to come from getDimension, which returns pixels, so the update sets the size in
     * COMPLEX_UNIT_PX to keep the units consistent.
     */
    private fun animateTextSize(from: Float, to: Float) {
        ValueAnimator.ofFloat(from, to).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { animation ->
                val interpolatedValue = animation.animatedValue as Float
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, interpolatedValue);
            }
            start()
        }
    }

    companion object {
        private const val PERCENTAGE_FOR_ANIMATION = 30
        private const val ANIMATION_DURATION: Long = 200
    }
}
