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
                // On expand the content becomes VISIBLE when the animation starts; on collapse it
                // becomes GONE only after the 250 ms fade ends.
                if (isExpanded) contentView.visibility = View.VISIBLE
            }.withEndAction {
                if (!isExpanded) contentView.visibility = View.GONE
            }.alpha(if (isExpanded) 1f else 0f)
            .setDuration(250)
            .start()
    }
}
