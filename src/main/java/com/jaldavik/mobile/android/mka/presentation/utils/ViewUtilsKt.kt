@file:JvmName("ViewUtilsKt")

package com.jaldavik.mobile.android.mka.presentation.utils

import android.view.View

/**
 * Small helper function to convert a boolean to the View visibilities VISIBLE and
 * GONE (default) or INVISIBLE.
 *
 * @receiver View for which to change visibility
 *
 * @param visible Value used for convertion. Is true, the view is visible else not
 * visible (GONE/INVISIBLE).
 *
 * @param invisibleMode By default the view will be set to GONE in the case the visible
 * value is false. If you want to make is only not visible (but still occuppy the space)
 * set this one to #View.INVISIBLE
 *
 */
fun View.visibilityFromBoolean(
    visible: Boolean,
    invisibleMode: Int = View.GONE
) {
    // invisibleMode is applied as given when visible is false, so only GONE or INVISIBLE make
    // sense.
    visibility = if (visible) View.VISIBLE else invisibleMode
}
