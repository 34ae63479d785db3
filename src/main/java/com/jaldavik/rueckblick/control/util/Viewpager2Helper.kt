/*
 * Moves a ViewPager2 to another page by driving a fake drag from a ValueAnimator, so the caller
 * sets duration and easing. The animator's start listener opens the drag, each update pushes an
 * incremental offset, and the end listener closes it so the pager settles on a page.
 */
package com.jaldavik.rueckblick.control.util

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

/**
 * pagePxWidth defaults to the pager's current width, so an unmeasured pager with width 0 computes
 * zero distance and does not move.
 */
fun ViewPager2.setCurrentItemAnimated(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // The distance counts whole pages, for example width 1080 moving from item 1 to 3 gives 2160;
    // moving backwards gives a negative value.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // fakeDragBy takes relative offsets, so only the change since the previous frame is
        // passed.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // The sign is flipped because a negative drag offset advances toward higher items.
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // beginFakeDrag must come before any fakeDragBy call; starting it here puts it ahead
            // of the first update.
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            // Ending the fake drag releases the pager so it settles onto a page.
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}
