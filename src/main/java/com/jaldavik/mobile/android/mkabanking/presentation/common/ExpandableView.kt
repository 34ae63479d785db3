/*
 * A vertical LinearLayout that puts a toggle row first and treats whatever sits in the second
 * child slot as collapsible content. Tapping anywhere flips the expanded flag and starts a
 * ValueAnimator that moves progress between 0 and 1. progress rotates the toggle icon, and
 * animator listeners switch the content's visibility at the start or end of the animation. During
 * init, three chained pre-draw passes pick up the content view and record the view's height with
 * the content hidden and then shown. The last of these passes applies the visibility that matches
 * the current expanded flag.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import com.jaldavik.mobile.android.mkabanking.R
import com.jaldavik.mobile.android.mkabanking.databinding.MkbExpandableViewDefaultHeaderBinding
import com.jaldavik.mobile.android.mkabanking.databinding.MkbExpandableViewToggleBinding
import kotlin.math.abs
import kotlin.math.roundToLong

class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Content view that will be expanded or collapsed
     */
    private var contentView: View? = null
    /**
     * Holds the running toggle animation, which is cancelled before a new one is created so that
     * only one drives progress.
     */
    private var animator: Animator? = null

    /**
     * Binding of the toggle view's layout
     */
    var expandableViewToggleBinding: MkbExpandableViewToggleBinding
    var expandableViewDefaultHeaderBinding: MkbExpandableViewDefaultHeaderBinding? = null

    /**
     * True if currently opened
     */
    private var expanded: Boolean = false
    /**
     * 0 means collapsed and 1 means expanded. The value can stop partway when a toggle interrupts
     * an animation, and the next animator starts from there.
     */
    private var progress: Float = 0f
    private var expandedTitle: String? = null
    private var collapsedTitle: String? = null
    /**
     * Duration of a full 0-to-1 run in milliseconds. Shorter runs are scaled down in proportion to
     * the distance left to travel.
     */
    private var animationDuration: Long = 0L
    /**
     * Called after every tap toggle, but not by setInitialExpandedState.
     */
    var onToggled: () -> Unit = {}
    private var originalHeight: Int = 0
    private var expandedHeight: Int = 0

    init {
        orientation = VERTICAL

        // Attached at once (true), so the toggle row becomes child 0 and the content declared in
        // XML ends up at index 1.
        expandableViewToggleBinding = MkbExpandableViewToggleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        setOnClickListener { toggle() }
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ExpandableView)?.let {
                setBackgroundResource(it.getResourceId(R.styleable.ExpandableView_android_background, android.R.color.transparent))
                expanded = it.getBoolean(R.styleable.ExpandableView_isExpanded, false)
                progress = if (expanded) 1f else 0f
                expandedTitle = it.getString(R.styleable.ExpandableView_expandedTitle)
                collapsedTitle = it.getString(R.styleable.ExpandableView_collapsedTitle)
                // Falls back to 250 ms when the attribute is not set.
                animationDuration = it.getInt(R.styleable.ExpandableView_animationDuration, DEFAULT_ANIMATION_DURATION)
                    .toLong()
                it.recycle()
            }
        }

        // Inflated without attaching it, then added into the customizable header slot, where
        // setCustomizedHeader may later replace it.
        expandableViewDefaultHeaderBinding =
            MkbExpandableViewDefaultHeaderBinding.inflate(
                LayoutInflater.from(context),
                expandableViewToggleBinding.llCustomizableHeader,
                false
            )

        expandableViewToggleBinding.llCustomizableHeader.addView(expandableViewDefaultHeaderBinding!!.root)
        updateTitle()
        updateIcon()

        // Each nested listener runs before a later draw. Content visibility is applied from
        // expanded only in the innermost pass, so setInitialExpandedState must be called before
        // then to affect the content.
        OneShotPreDrawListener.add(this) {
            contentView = getChildAt(1)
            contentView?.visibility = View.GONE
            OneShotPreDrawListener.add(this) {
                originalHeight = height
                contentView?.visibility = View.VISIBLE
                OneShotPreDrawListener.add(this) {
                    expandedHeight = height
                    contentView?.visibility = if (expanded) View.VISIBLE else GONE
                }
            }
        }
    }

    val isExpanded: Boolean
        get() {
            return expanded
        }

    /**
     * Called on every frame. It stores the animated value, requests a layout and rotates the icon
     * by 180 times progress.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        progress = valueAnimator.animatedValue as Float
        requestLayout()
        updateIcon()
    }

    private fun createAnimator(): Animator {
        val initialValue = progress
        val finalValue = if (expanded) 1f else 0f
        // Example: with 250 ms and a collapse from progress 0.4 to 0, the distance is 0.4, which
        // gives 100 ms.
        val animationDuration = (animationDuration * abs(finalValue - initialValue)).roundToLong()

        val toggleAnimator = ValueAnimator.ofFloat(initialValue, finalValue)
        toggleAnimator.addUpdateListener(updateListener)
        toggleAnimator.duration = animationDuration
        toggleAnimator.interpolator = AccelerateDecelerateInterpolator()

        // When expanding, the content is shown as the animation starts; when collapsing, it stays
        // visible until the animation ends.
        if (expanded) {
            toggleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    contentView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        } else {
            toggleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    contentView?.visibility = View.GONE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }

        return toggleAnimator
    }

    private fun updateTitle() {
        expandableViewDefaultHeaderBinding?.tvTitle?.text = if (expanded) expandedTitle else collapsedTitle
    }

    private fun updateIcon() {
        expandableViewToggleBinding.ivIcon.rotation = 180 * progress
    }

    private fun toggle() {
        expanded = !expanded

        // Cancelling also fires the old animator's end listeners, which read expanded after it has
        // already been flipped.
        animator?.cancel()
        animator = createAnimator()
        animator?.start()
        // This listener is added after start(). At the end it applies the final visibility and
        // requests a layout.
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                contentView?.visibility = if (expanded) View.VISIBLE else GONE
                requestLayout()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
        // The title switches as soon as the toggle happens, not when the animation finishes.
        updateTitle()
        onToggled.invoke()
    }

    /**
     * Sets the state without animating. It leaves the title as it was and does not call onToggled.
     */
    fun setInitialExpandedState(expanded: Boolean) {
        this.expanded = expanded
        this.progress = if (expanded) 1f else 0f
        updateIcon()
    }

    /**
     * Removes the default header from the slot, but updateTitle keeps writing to that default
     * binding, which is no longer displayed.
     */
    fun setCustomizedHeader(customizedHeader: View) {
        expandableViewToggleBinding.llCustomizableHeader.removeAllViews()
        expandableViewToggleBinding.llCustomizableHeader.addView(customizedHeader)
    }

    companion object {
        /**
         * Milliseconds.
         */
        private const val DEFAULT_ANIMATION_DURATION = 250
    }
}
