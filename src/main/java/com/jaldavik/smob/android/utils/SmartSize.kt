package com.jaldavik.smob.android.utils

import android.util.Size

/**
 * Class to help work with [Size] objects, using the longer side and the shorter side
 */
class SmartSize(width: Int, height: Int) {
    var size = Size(width, height)
    /**
     * long and short are computed once, so reassigning size does not update them.
     */
    var long = Math.max(size.width, size.height)
    var short = Math.min(size.width, size.height)

    /**
     * Prints long before short whatever the orientation: 1080x1920 gives "SmartSize(1920x1080)".
     */
    override fun toString() = "SmartSize(${long}x${short})"
}
