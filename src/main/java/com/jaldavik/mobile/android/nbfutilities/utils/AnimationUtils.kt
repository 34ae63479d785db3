package com.jaldavik.mobile.android.nbfutilities.utils

import android.view.View

object AnimationUtils {

    private const val COLLAPSED_ICON_ROTATION_DEGREE = 0.0f
    private const val EXPANDED_ICON_ROTATION_DEGREE = -180.0f

    @JvmStatic
    fun toggleWidgetGroup(isExpanded: Boolean, indicatorView: View, contentView: View) {

        val rotation = if (isExpanded) {
            EXPANDED_ICON_ROTATION_DEGREE
        } else {
            COLLAPSED_ICON_ROTATION_DEGREE
        }
        // Rotation is absolute, so repeating a call with the same state leaves the indicator
        // unchanged.
        indicatorView.animate().rotation(rotation).start()

        contentView.animate()
            .withStartAction {
                // Visibility changes when the animation starts, so on collapse the content is
                // already GONE during the 250 ms fade.
                contentView.visibility = if (isExpanded) View.VISIBLE else View.GONE
            }.alpha(if (isExpanded) 1f else 0f)
            .setDuration(250)
            .start()
    }
}
