/*
 * Draws a horizontal row of step dots joined by lines to show progress through pageCount steps.
 * The init block reads the current step and page count from XML attributes and builds the children
 * once. updateSteps rebuilds the children only when pageCount differs from the count they were
 * last built for; otherwise it restyles the existing dot and line views by child index. Dots
 * before the active step are filled, the active dot uses the current-step drawable and later dots
 * are inactive, while each line is filled only when the step after it has been reached.
 */
package com.jaldavik.smob.android.giroexpress.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.jaldavik.smob.android.R
import sf.TintHelper

class PageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Count the children were last built for; starting at 0 makes the first call with a nonzero
     * pageCount build the views.
     */
    private var shownPageCount: Int = 0

    /**
     * Set only from XML attributes; without attrs it stays 0, so updateSteps loops over an empty
     * range and adds nothing.
     */
    private var pageCount: Int = 0

    private val currentStepRes: Int = R.drawable.nbf_ic_configure_step_empty

    private val filledStepRes: Int = R.drawable.nbf_ic_configure_step_filled

    private val inactiveStepRes: Int = R.drawable.nbf_ic_configure_step_inactive

    private val filledLineColorRes: Int = R.color.nbf_background_05

    private val inactiveLineColorRes: Int = R.color.nbf_border_02

    init {
        this.gravity = Gravity.CENTER
        this.orientation = LinearLayout.HORIZONTAL

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator)
            // Defaults are step 1 of 3 when the attributes are absent.
            val currentPage = typedArray.getInt(R.styleable.PageIndicator_current_step, 1)
            this.pageCount = typedArray.getInt(R.styleable.PageIndicator_page_count, 3)

            updateSteps(currentPage)

            // Recycled after all values are read and the steps are built.
            typedArray.recycle()
        }
    }

    fun updateSteps(activeStep: Int) {
        if (shownPageCount != pageCount) {
            shownPageCount = pageCount
            this.removeAllViews()

            val layoutInflater = LayoutInflater.from(this.context)

            // Builds dot, line, dot, ... with no trailing line; for pageCount 3 that gives five
            // children at indices 0 to 4.
            for (currentPosition in 1..pageCount) {
                val imageView: ImageView = layoutInflater.inflate(R.layout.progress_dot, this, false) as ImageView

                updateDotImage(imageView, currentPosition, activeStep)

                this.addView(imageView)

                if (currentPosition < pageCount) {
                    val lineView: ImageView = layoutInflater.inflate(R.layout.progress_line, this, false) as ImageView

                    // Zero width with weight 1 makes the lines share the leftover width equally
                    // between the dots.
                    val lineLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f).apply {
                        gravity = Gravity.CENTER
                    }

                    lineView.layoutParams = lineLayoutParams

                    updateLineColor(lineView, currentPosition, activeStep)

                    this.addView(lineView)
                }
            }
        } else {
            // Children alternate dot, line, dot, ...
            for (index in 1..pageCount) {

                // Dots sit at even indices, so index 3 reads child 4 and its following line is
                // child 5.
                val imageView: ImageView = this.getChildAt(((index - 1) * 2)) as ImageView

                updateDotImage(imageView, index, activeStep)

                if (index < pageCount) {
                    val lineView: ImageView = this.getChildAt(((index - 1) * 2) + 1) as ImageView

                    updateLineColor(lineView, index, activeStep)
                }
            }
        }
    }

    private fun updateLineColor(lineView: ImageView, currentPosition: Int, activeStep: Int) {
        lineView.setColorFilter(TintHelper.getColorFilter(context, if (activeStep > currentPosition) filledLineColorRes else inactiveLineColorRes))
    }

    private fun updateDotImage(imageView: ImageView, currentPosition: Int, activeStep: Int) {
        // With activeStep 2 of 3, dot 1 is filled, dot 2 shows the current-step drawable and dot 3
        // is inactive.
        imageView.setImageResource(
            if (activeStep > currentPosition) filledStepRes else {
                if (activeStep == currentPosition) {
                    currentStepRes
                } else {
                    inactiveStepRes
                }
            }
        )
    }
}
