/*
 * Animates ViewPager2 to a page by faking a drag, feeding pixel steps from a ValueAnimator into
 * fakeDragBy between beginFakeDrag and endFakeDrag.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.story.util

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.setCurrentItemAnimated(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    var previousValue = 0
    // Total travel is page width times page distance, e.g. width 1080, from page 1 to 3 animates 0
    // to 2160.
    val currentFakeDragAnimator = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
    currentFakeDragAnimator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // Only the change since the last frame is dragged, because fakeDragBy takes a relative
        // offset.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    currentFakeDragAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // Ending the fake drag lets the pager settle on the reached page.
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            // The fake drag must start before the first fakeDragBy update.
            beginFakeDrag()
        }
    })
    currentFakeDragAnimator.interpolator = interpolator
    currentFakeDragAnimator.duration = duration
    currentFakeDragAnimator.start()
}
