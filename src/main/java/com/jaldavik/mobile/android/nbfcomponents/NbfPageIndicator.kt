/*
 * Draws a horizontal row of step icons joined by connector lines, with the step count and current
 * step read from XML attributes when the view is built. Children alternate icon, line, icon, so
 * icon i sits at child index (i-1)*2 and the line after it at (i-1)*2+1. updateSteps inflates the
 * children only when stepCount differs from lastStepCount; otherwise it restyles the existing
 * children in place. Each icon and line gets its look by comparing its index with the current
 * step.
 */
package com.jaldavik.mobile.android.nbfcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

/**
 * A class for updating the page indicator layout which should show the page icons and lines between the pages
 * which should be connected with these icons.
 *
 * @constructor for setting up the page indicator. In this constructor default values should always be set.
 */
class NbfPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {
    private var stepCount: Int = 0
    /**
     * Starts at 0, so the first updateSteps call with a non-zero stepCount always takes the
     * inflate branch.
     */
    private var lastStepCount: Int = 0


    private val indicatorActiveId = R.drawable.nbf_ic_configure_step_active
    private val indicatorDoneId = R.drawable.nbf_ic_configure_step_filled
    private val indicatorInactiveId = R.drawable.nbf_ic_configure_step_inactive

    private val lineActiveColor = R.color.nbf_background_05
    private val lineInactiveColor = R.color.nbf_border_02

    init {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.NbfPageIndicator)
            // Steps are 1-based; without the attributes the defaults are step 1 of 3.
            val currentStep = typedArray.getInt(R.styleable.NbfPageIndicator_current_step, 1)
            stepCount = typedArray.getInt(R.styleable.NbfPageIndicator_page_count, 3)

            updateSteps(currentStep)
            typedArray.recycle()
        }
    }

    private fun updateSteps(currentStep: Int) {
        // A page_count of 0 gives the empty range 1..0, so no children are built.
        if (lastStepCount != stepCount) {
            lastStepCount = stepCount
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            // With stepCount 3 this adds icon, line, icon, line, icon, which is 5 children and one
            // line fewer than icons.
            for (i in 1..stepCount) {
                val stepImage = inflater.inflate(R.layout.progress_dot, this, false) as ImageView
                setImageResourceForStepIndex(stepImage, i, currentStep)

                addView(stepImage)
                if (i < stepCount) {
                    val stepLine = inflater.inflate(R.layout.progress_line, this, false) as ImageView
                    // Zero width with weight 1 makes the lines share the space left after the
                    // icons equally.
                    val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F)
                    layoutParams.gravity = Gravity.CENTER
                    stepLine.layoutParams = layoutParams
                    setColorFilterForStepLineIndex(stepLine, i, currentStep)
                    addView(stepLine)
                }
            }
        } else {
            for (i in 1..stepCount) {
                // Relies on the alternating child order from the inflate branch; for example, i=2
                // reads icon child 2 and line child 3.
                val stepImage = getChildAt((i - 1) * 2) as ImageView
                setImageResourceForStepIndex(stepImage, i, currentStep)

                if (i < stepCount) {
                    val stepLine = getChildAt((i - 1) * 2 + 1) as ImageView
                    setColorFilterForStepLineIndex(stepLine, i, currentStep)
                }
            }
        }
    }

    private fun setImageResourceForStepIndex(stepImage: ImageView, stepIndex: Int, currentStep: Int) {
        stepImage.setImageResource(
            when {
                // With currentStep 2 of 3, step 1 is done, step 2 is active and step 3 is
                // inactive.
                currentStep > stepIndex -> indicatorDoneId
                currentStep == stepIndex -> indicatorActiveId
                else -> indicatorInactiveId
            }
        )
    }

    private fun setColorFilterForStepLineIndex(stepLine: ImageView, stepIndex: Int, currentStep: Int) {
        stepLine.setColorFilter(
            ContextCompat.getColor(
                context, when {
                    // The line after step i is active only once step i is passed; with currentStep
                    // 2 the first line is active and the second is inactive.
                    currentStep > stepIndex -> lineActiveColor
                    else -> lineInactiveColor
                }
            )
        )
    }

}
